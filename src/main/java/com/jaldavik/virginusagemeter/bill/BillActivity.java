/*
 * Runs the bill payment screen. When PaymentData arrives, showBill builds the list of due and
 * overdue bills, binds the data and wires the links and the amount field, once per activity
 * instance. A pay click leads to submitPayment, which builds a gateway URL from the account id,
 * the amount, a fresh transaction id and two resource strings, then opens BillWebActivity. The
 * activity's binding is shared state read by the click and layout callbacks. Literal strings come
 * from the static helpers at the end, which read static fields set in the static initializer, and
 * most view-helper overrides delegate to DataViewHelper.
 */
package com.jaldavik.virginusagemeter.bill;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragmentActionHelper;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.PaymentGatewayViewBinding;
import com.jaldavik.virginusagemeter.models.BillHistoryDisplayModel;
import com.jaldavik.virginusagemeter.models.PaymentData;
import com.jaldavik.virginusagemeter.network.models.BillHistoryModel;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.presenter.PaymentDataViewModel;
import com.jaldavik.virginusagemeter.util.CMS;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Type arguments tie the screen to PaymentData as its data, PaymentDataViewModel as its presenter
 * and PaymentGatewayViewBinding as the binding cast throughout.
 */
public class BillActivity extends BaseActivity<PaymentData, PaymentDataViewModel, PaymentGatewayViewBinding> {


    /**
     * Set only at the end of a showBill run that completes, so a run that throws leaves it false
     * and a later delivery tries again.
     */
    private boolean billLoaded; // Prevents duplicate loading

    @Override
    protected int getLayoutRes() {
        try {

            return R.layout.payment_gateway_view;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.payment_billPayTitle;
    }

    @Override
    public int getScreenNameRes() {
        return R.string.myapp_paybill_and;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Always reports no content.
     */
    public boolean hasContent() {
        return false;
    }

    @Override
    public void onDataReceived(PaymentData data) {
        showBill((PaymentData) data);
    }

    /**
     * Each step writes into the binding, so the binding must already exist when data is delivered.
     * The guard makes later deliveries ignored, even ones carrying newer data.
     */
    public void showBill(PaymentData data) {
        try {
            // Prevent duplicate loading of the layout
            if (billLoaded) {
                return;
            }

            // Populate Bill History
            populateBillHistory(data);
            // Set up the binding for the screen.
            ((PaymentGatewayViewBinding) binding).setPaymentData(data);

            // Set up click listeners for links
            setupClickListeners();

            // Set up the amount field's behavior
            setupAmountField(((PaymentGatewayViewBinding) binding).amountEdit);
            ((PaymentGatewayViewBinding) binding).setButtonEnabled(true);

            ((PaymentGatewayViewBinding) binding).payButton.setOnClickListener(BillActivity$$Lambda$1.lambdaFactory$(this, data));
            // Registered after billLoaded is checked, so the global layout listener is added once
            // per instance rather than once per delivery.
            registerLayoutListener();

            // Record that we've loaded the data successfully
            billLoaded = true;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Converts each qualifying BillHistoryModel into a display row and hands the whole list to a
     * new BillHistoryAdapter in one call.
     */
    private void populateBillHistory(PaymentData data) {
        List<BillHistoryDisplayModel> listBillHistory = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                Util.getString(R.string.common_date_format), Locale.ENGLISH);
        // With null data or a null history payload no adapter is set, so the list keeps whatever
        // it showed before.
        if (data != null && data.getBillHistoryPayload() != null) {
            for (BillHistoryModel billHistory : data.getBillHistoryPayload()
                    .getBillHistoryModelList()) {

                long originalmillie = billHistory.getDueDate();
                // Adds 1000 × 60 × 60 × 24 = 86,400,000 ms, one day; for example a due date of
                // 1,700,000,000,000 becomes 1,700,086,400,000. The shifted value is used only in
                // the direct-debit text below.
                long millie = originalmillie + 1000 * 60 * 60 * 24;

                // Only overdue and due bills are listed
                if (billHistory.getPaymentStatus()
                        .equals(getString(R.string.payment_status_overdue))
                        || billHistory.getPaymentStatus()
                        .equals(getString(R.string.payment_status_due))) {

                    BillHistoryDisplayModel billHistoryDisplayModel = new BillHistoryDisplayModel();
                    if (billHistory.getPaymentStatus()
                            .equals(getString(R.string.payment_status_overdue))) {
                        billHistoryDisplayModel.setBillStatus(
                                getString(R.string.bill_card_label_overdue));
                    } else {
                        // A due, not overdue, bill shows the remaining-days text taken from the
                        // PaymentData rather than from this row.
                        billHistoryDisplayModel.setBillStatus(data.getRemainingDays());
                    }
                    billHistoryDisplayModel.setBillAmountDisplay(
                            UsageStringFormatter.formatAmount(billHistory.getOutstanding()).toString());
                    // The flag is looked up for the currently selected account, so the same
                    // history can render differently after switching accounts.
                    if (PreferenceStore.isFlagForId(PreferenceStore.getSelectedAccountId())) {
                        if (billHistory.getPaymentStatus()
                                .equals(getString(R.string.payment_status_due))) {
                            billHistoryDisplayModel.setBillDateInfo(
                                    Util.getString(
                                            R.string.payment_direct_debit_overdue,
                                            simpleDateFormat.format(millie)));
                        } else {
                            billHistoryDisplayModel.setBillDateInfo(
                                    Util.getString(
                                            R.string.payment_direct_debit_overdue,
                                            simpleDateFormat.format(millie)));
                        }
                    } else {
                        // Without the flag the raw due date is shown, with no one-day shift.
                        billHistoryDisplayModel.setBillDateInfo(
                                simpleDateFormat.format(
                                        originalmillie));
                    }
                    listBillHistory.add(billHistoryDisplayModel);
                }
            }
            ((PaymentGatewayViewBinding) binding).setBillAdapter(
                    new BillHistoryAdapter(this, listBillHistory));
        }
    }

    /**
     * The analytics state is recorded each time this runs, which happens once per successful
     * showBill.
     */
    private void setupClickListeners() {
        // Other options link
        Analytics.trackStateWithData(R.string.myapp_and_wantmoreoptions);
        ((PaymentGatewayViewBinding) binding).bottomSection.paymentLink1.setOnClickListener(BillActivity$$Lambda$2.lambdaFactory$(this));
        ((PaymentGatewayViewBinding) binding).bottomSection.paymentLink2.setOnClickListener(BillActivity$$Lambda$3.lambdaFactory$(this));
        ((PaymentGatewayViewBinding) binding).bottomSection.paymentLink3.setOnClickListener(BillActivity$$Lambda$4.lambdaFactory$(this));
    }

    /**
     * Drops the first character of the field, its fixed leading text, and passes the rest as the
     * amount. For example, a field holding a one-character prefix followed by 25.00 submits
     * "25.00".
     */
    static void onPaymentClick(BillActivity activity, PaymentData data, View v) {
        activity.submitPayment(data.getVirginAccountId(),
                String.valueOf(((PaymentGatewayViewBinding) activity.binding).amountEdit.getText())
                        .substring(1));
    }

    /**
     * Opens the link stored in CMS under PAYMENT_LINK_FIRST, then records the view-bill analytics
     * state.
     */
    static void onViewClick(BillActivity activity, View v) {
        activity.getDataActivity().openLink(CMS.getValue(CMS.Key.PAYMENT_LINK_FIRST));
        Analytics.trackStateWithData(R.string.myapp_and_wantmoreoptions_viewbill);
    }

    static void onTopClick(BillActivity activity, View v) {
        activity.getDataActivity().openLink(CMS.getValue(CMS.Key.PAYMENT_LINK_SECOND));
    }

    /**
     * Opens the link stored in CMS under PAYMENT_LINK_THIRD, then records the direct-debit
     * analytics state.
     */
    static void onBottomClick(BillActivity activity, View v) {
        activity.getDataActivity().openLink(CMS.getValue(CMS.Key.PAYMENT_LINK_THIRD));
        Analytics.trackStateWithData(R.string.myapp_and_wantmoreoptions_setupdirectdebit);
    }

    private void setupAmountField(EditText amountEditText) {
        try {

            // Pre-fills the field with its starting text and then moves the cursor to the end, so
            // typed characters go after it.
            amountEditText.setText(decryptXor(new char[]{}).intern());

            Selection.setSelection(amountEditText.getText(), amountEditText.getText().length());

            // Enables the pay button only while the entered amount is positive
            amountEditText.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(
                        CharSequence charSequence,
                        int i,
                        int i1,
                        int i2) {
                    // We care nothing for the result of this event
                }

                @Override
                public void onTextChanged(
                        CharSequence charSequence,
                        int i,
                        int i1,
                        int i2) {
                    // We care nothing for the result of this event
                }

                // Calling setText inside afterTextChanged fires this callback again. The reset
                // text contains the required marker, so the nested call skips the reset and only
                // updates the button state.
                @Override
                public void afterTextChanged(Editable editable) {
                    // Reset the field when its fixed leading text was removed
                    if (!editable.toString().contains(
                            decryptChars(1, 118, new char[]{'\0'}, 1, true).intern())) {

                        amountEditText.setText(decryptChars(1, 118, new char[]{'\0'}, 1, true).intern());
                        Selection.setSelection(amountEditText.getText(), amountEditText.getText
                                ().length());
                    }
                    // The amount follows the first character of the field
                    PaymentGatewayViewBinding binding = (PaymentGatewayViewBinding) BillActivity.this.binding;
                    // A length of one means only the leading character is present, so there is no
                    // amount and the button is disabled.
                    if (editable.toString().length() > 1) {
                        binding.setButtonEnabled(isPositiveAmount(editable.toString()
                                .substring(1)));
                    } else {
                        binding.setButtonEnabled(false);
                    }
                }
            });
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Strips one substring by replacing it, then parses the rest as a double. For example, "12.50"
     * gives 12.5 and true, while "0", "-3" or unparsable text give false. "NaN" parses, but NaN >
     * 0 is false, so it also returns false.
     */
    private boolean isPositiveAmount(String amountString) {
        boolean isValid = false;

        double dbl;
        try {
            dbl = Double.parseDouble(amountString.replace(
                    decryptStringAlt(null, new byte[]{-127}, 127, null).intern(),
                    decryptXor(new char[]{}).intern()));
        } catch (NumberFormatException e) {
            return isValid;
        }
        if (dbl > 0) {

            isValid = true;
        }

        return isValid;
    }

    /**
     * Five values go into ContentValues, a key-value map, so two puts with equal keys would keep
     * only the later value.
     */
    private void submitPayment(String accountId, String amount) {
        Analytics.trackStateWithData(R.string.myapp_and_paywithcreditcard);
        ContentValues contentValues = new ContentValues();
        // A random UUID per submission, so two taps on pay produce two different transaction ids.
        String trxnId = UUID.randomUUID().toString();
        contentValues.put(decryptXor(new char[]{}).intern(), accountId);
        contentValues.put(decryptStringAlt(null, new byte[]{}, 127, null).intern(), amount);
        contentValues.put(decryptStringAlt(null, new byte[]{}, 127, null).intern(), trxnId);
        contentValues.put(decryptXor(new char[]{}).intern(), getString(R.string.payment_provide));
        contentValues.put(decryptXor(new char[]{}).intern(), getString(R.string
                .payment_urlGatewaySuccess));

        // The URL carries the account id and the amount as query parameters built by
        // buildQueryString.
        String url = buildQueryString(contentValues);

        openWebPayment(url, amount);
    }

    /**
     * Passes both the URL and the amount to BillWebActivity as intent extras under the keys given
     * here.
     */
    private void openWebPayment(String url, String amount) {
        Intent intent = new Intent(this, BillWebActivity.class);
        intent.putExtra("", url);
        intent.putExtra(decryptStringAlt(null, new byte[]{}, 127, null).intern(), amount);
        startActivity(intent);
    }

    /**
     * Starts from the primary API URL plus the payment path resource, then appends key, separator,
     * URL-encoded value and trailing separator for each entry. Parameter order follows the entry
     * set's iteration, not the order of the puts.
     */
    private String buildQueryString(ContentValues contentValues) {
        StringBuilder strBuilder = new StringBuilder(
                VMAFactory.apiUrlPrimary + getString(R.string.payment_url));
        try {
            // submitPayment always puts at least one entry, so the last character removed after
            // the loop comes from the appended parameters rather than from the base URL.
            for (Map.Entry<String, Object> param : contentValues.valueSet()) {
                strBuilder.append(param.getKey());
                strBuilder.append(decryptStringAlt(null, new byte[]{}, 127, null).intern());
                strBuilder.append(URLEncoder.encode(param.getValue().toString(),
                        decryptStringAlt(null, new byte[]{}, 127, null).intern()));
                strBuilder.append(decryptStringAlt(null, new byte[]{}, 127, null).intern());
            }
            // Drop the separator after the last parameter
            strBuilder.replace(strBuilder.length() - 1, strBuilder.length(), "");
        } catch (UnsupportedEncodingException e) {
            // On this exception the method still returns the URL as built up to the failing
            // parameter.
            e.printStackTrace();
        }
        return strBuilder.toString();
    }


    /**
     * The listener stays attached for the life of the view tree and runs onLayoutReady on every
     * global layout pass.
     */
    private void registerLayoutListener() {
        // Hide the footer while the soft keyboard covers a large part of the screen
        ((PaymentGatewayViewBinding) binding).getRoot().getViewTreeObserver()
                .addOnGlobalLayoutListener(BillActivity$$Lambda$5.lambdaFactory$(this));
    }

    /**
     * getWindowVisibleDisplayFrame fills rect with the visible window area, so the root view's
     * height minus rect.bottom is the height hidden at the bottom of the screen.
     */
    static void onLayoutReady(BillActivity activity) {
        Rect rect = new Rect();
        ((PaymentGatewayViewBinding) activity.binding).getRoot().getWindowVisibleDisplayFrame(rect);
        int height = ((PaymentGatewayViewBinding) activity.binding).getRoot().getRootView().getHeight();
        int coveredHeight = height - rect.bottom;
        LinearLayout footer = (LinearLayout) ((PaymentGatewayViewBinding) activity.binding).bottomSection.getRoot();
        // Threshold is 15% of the root height. For example, with height 2000 and rect.bottom 1200
        // the covered height is 800, which exceeds 300, so the footer is hidden; with rect.bottom
        // 1950 it is 50 and the footer stays visible.
        footer.setVisibility(coveredHeight > height * 0.15 ? View.GONE : View.VISIBLE);
    }

    /**
     * The first element is a seed. Every later element i is XORed with i × seed and with xorKey,
     * and the results form the string in order.
     */
    private static String decryptXor(char[] encoded) {
        char seed = encoded[0];
        char[] result = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            result[i - 1] = (char) (int) (encoded[i] ^ i * seed ^ xorKey);
        }
        return new String(result);
    }

    /**
     * The flags set in initCipherState select the source array: byteIndices when useTableA is set,
     * else charIndices when useAltSource is set, else quizIndices. The index arrays are read from
     * last to first, so output order is reversed relative to input.
     */
    private static String decryptStringAlt(char[] charIndices, byte[] byteIndices, int flag,
            int[] quizIndices) {
        char[] table = charTable;
        int mod = charOffset;

        if (useTableA) {
            char[] pool = new char[byteIndices.length];
            for (int ri = 0; ri < byteIndices.length; ri++) {
                // Each byte index is shifted up by flag before the charTable lookup, and
                // charOffset is then subtracted from the character found.
                pool[ri] = (char) (table[byteIndices[byteIndices.length - 1 - ri] + flag] - mod);
            }
            return new String(pool);
        }
        if (useAltSource) {
            char[] pool = new char[charIndices.length];
            for (int ci = 0; ci < charIndices.length; ci++) {
                // Unlike the byte branch, flag is subtracted from the index here before the
                // lookup.
                pool[ci] = (char) (table[charIndices[charIndices.length - 1 - ci] - flag] - mod);
            }
            return new String(pool);
        }
        char[] pool = new char[quizIndices.length];
        for (int ti = 0; ti < quizIndices.length; ti++) {
            pool[ti] = (char) (table[quizIndices[quizIndices.length - 1 - ti] - flag] - mod);
        }
        return new String(pool);
    }

    /**
     * Produces mod characters: each is flag plus the input char minus keyOffset. The result is
     * then rotated left by split positions and optionally reversed. For example, with mod 5, split
     * 2 and reverse true, intermediate chars abcde rotate to cdeab and reverse to baedc.
     */
    private static String decryptChars(int mod, int flag, char[] charIndices, int split,
            boolean reverse) {
        char[] pool = new char[mod];
        for (int ix = 0; ix < mod; ix++) {
            pool[ix] = (char) (flag + charIndices[ix]);
            pool[ix] -= keyOffset;
        }

        // Rotate left by the split position
        if (split > 0) {
            // Split positions of 0 skip the rotation; a split equal to mod copies the whole array
            // to head and leaves order unchanged.
            char[] head = Arrays.copyOfRange(pool, 0, split);
            char[] tail = Arrays.copyOfRange(pool, split, mod);
            System.arraycopy(tail, 0, pool, 0, mod - split);
            System.arraycopy(head, 0, pool, mod - split, split);
        }

        if (reverse) {
            char[] reversed = new char[mod];
            for (int ix = 0; ix < mod; ix++) {
                reversed[ix] = pool[mod - ix - 1];
            }
            pool = reversed;
        }
        return new String(pool);
    }

    static int stateA2;

    static int stateB2;

    /**
     * xorKey, charTable, charOffset, useTableA and useAltSource are assigned only in
     * initCipherState; keyOffset has its own initializer.
     */
    private static long xorKey;
    private static char[] charTable;
    private static int charOffset;
    private static boolean useTableA;

    private static int keyOffset = 82;

    private static boolean useAltSource;

    /**
     * Must run before any string helper is called; the static initializer calls it during class
     * initialization, before any instance method can run.
     */
    static void initCipherState() {

        xorKey = -1615357959470635716L;
        useAltSource = true;
        useTableA = true;
        charTable = new char[]{};
        charOffset = 284;
    }

    static {
        // keyOffset's initializer appears earlier in the class body, so it is already set when
        // this block runs.
        BillActivity.initCipherState();

        stateA2 = 0;
        stateB2 = 1;
    }


    /**
     * The title text comes from DataViewHelper rather than directly from getTitleResId.
     */
    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }


    @Override
    public void onFragmentDetached(Fragment fragment) {
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    /**
     * Sets text on a view from a string resource through DataViewHelper; setViewText below does
     * the same for a literal string.
     */
    @Override
    public void setViewAttribute(View view, int id, int resId) {
        try {
            DataViewHelper.setTextResource(this, view, id, resId);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void setViewText(View view, int id, String text) {
        try {
            DataViewHelper.setTextString(this, view, id, text);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void setLoading(boolean loading) {
        DataViewHelper.setProgressVisible(this, loading);
    }

    @Override
    public View findView(View view, int resId) {
        try {
            return ViewHandlerKt.findView(this, view, resId);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean cancelable) {
        return DataViewHelper.createLoadingDialog(this, cancelable);
    }

    /**
     * The index selects which type argument is returned; the lookup is done by DataViewHelper.
     */
    @Override
    public Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }

    /**
     * The click handlers use this to call openLink, so their link navigation goes through whatever
     * DataViewHelper returns.
     */
    @Override
    public DataActivity getDataActivity() {
        try {
            return DataViewHelper.getActivity(this);
        } catch (Exception e) {
            throw e;
        }
    }
}
