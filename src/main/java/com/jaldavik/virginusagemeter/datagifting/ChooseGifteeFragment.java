/*
 * Shows a screen where the user picks who receives a data gift, either by typing a name and number
 * or by choosing a device contact behind the READ_CONTACTS runtime permission. Two text watchers
 * keep phoneFormatValid and mobileValid up to date, and the binding's valid flag is true only when
 * both are. Proceed reformats the name, waits 500 ms, then sends the name to the view model's
 * fetchGiftee. The reply either shows a profanity dialog, calls registerWithActivity, shows the
 * server's first error, or goes to the generic error path. Intent strings, the contact projection
 * and the validation patterns are built at runtime by two static decoders whose keys the static
 * initializer sets.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.databinding.DataGiftingChooseGifteeFragmentBinding;
import com.jaldavik.virginusagemeter.network.models.DataGiftingModel;
import com.jaldavik.virginusagemeter.util.PhoneFilter;
import android.telephony.PhoneNumberFormattingTextWatcher;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;

import java.io.Serializable;
import java.util.Arrays;

import app.crypto.CharPermutation;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ChooseGifteeFragment extends DataFragment<DataGiftingModel, ChooseGifteeViewModel, DataGiftingChooseGifteeFragmentBinding> {
    /**
     * Used twice in decodeString: as the seed for CharPermutation.permute and as a per-index
     * multiplier in the XOR.
     */
    private static long decodeKey;
    /**
     * Subtracted from every char in decodeStringSegment, so the net shift per char is offset minus
     * decodeShift.
     */
    private static int decodeShift;
    /**
     * Set by the name field's watcher, not the number field's, and combined with mobileValid each
     * time either field changes.
     */
    boolean phoneFormatValid;
    boolean mobileValid;
    /**
     * Set true by either watcher and cleared on view creation, after a contact load and on error;
     * proceed logs a manual-entry event only while it is true.
     */
    boolean userTyped;
    /**
     * Starts true in onViewCreated and is cleared only by the never-ask-again handler, which
     * silences the plain denial event in onRequestPermissionsResult.
     */
    private boolean contactsAllowed;

    static {
        // Runs at class load, so both keys are set before any decoder call during field or view
        // setup.
        initDecodeKeys();
    }

    /**
     * The argument order must match the getters: FIRST amount, SECOND label, THIRD service id; the
     * int is autoboxed to Integer, which getGiftAmount casts back.
     */
    public static ChooseGifteeFragment newInstance(int giftAmount, String giftAmountLabel, String serviceId) {
        return (ChooseGifteeFragment) new ChooseGifteeFragment()
                .withArguments(new Serializable[]{giftAmount, giftAmountLabel, serviceId});
    }

    @Override
    public void onDataReceived(DataGiftingModel data) {
        // Every data delivery clears the valid flag through onGifteeLoaded, whatever the model
        // holds.
        onGifteeLoaded((DataGiftingModel) data);
    }

    @Override
    public int getTitleResId() {
        return R.string.datagifting_chooserecipent_and;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_gifting_choose_giftee_fragment;
    }

    public int getGiftAmount() {
        return (Integer) getArgument(DataView.Arg.FIRST);
    }

    public String getGiftAmountLabel() {
        return (String) getArgument(DataView.Arg.SECOND);
    }

    public String getServiceId() {
        return (String) getArgument(DataView.Arg.THIRD);
    }

    // Decodes an obfuscated string: the first four decoded chars form the XOR key for the rest.
    private static String decodeString(char[] encoded) {
        char[] decoded = CharPermutation.permute(decodeKey, encoded);
        // Key chars and payload come from the same permuted array, so the output is four chars
        // shorter than the input.
        char[] key = Arrays.copyOfRange(decoded, 0, 4);
        char[] chars = Arrays.copyOfRange(decoded, 4, decoded.length);
        for (int i = 0; i < chars.length; i++) {
            // The int XOR is widened to long by i * decodeKey and the char cast keeps only the low
            // 16 bits; index i uses key[i % 4], so positions 0, 4 and 8 share key[0].
            chars[i] = (char) (chars[i] ^ key[i % 4] ^ i * decodeKey);
        }
        return new String(chars);
    }

    // Decodes an obfuscated string by shifting each char, rotating left and optionally reversing.
    private static String decodeStringSegment(int length, int offset, char[] encoded, int rotation, boolean reverse) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is encoded[i] + offset - decodeShift, cast back to char, so the sum wraps
            // modulo 65536.
            chars[i] = (char) (offset + encoded[i]);
            chars[i] = (char) (chars[i] - decodeShift);
        }
        // Rotates left by rotation places: "abcde" with rotation 2 becomes "cdeab". Rotation may
        // not exceed length, or the second copyOfRange throws.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }
        // Reversal runs after rotation, so "cdeab" becomes "baedc".
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    public String getGifteeName() {
        return ((DataGiftingChooseGifteeFragmentBinding) binding).gifteeName.getText().toString();
    }

    public String getGifteePhoneNumber() {
        // The result is normalized, so it can differ from the formatted text shown in the field.
        return Util.normalizePhoneNumber(((DataGiftingChooseGifteeFragmentBinding) binding).gifteeNumber.getText().toString());
    }

    @OnShowRationale(Manifest.permission.READ_CONTACTS)
    void showContactsRationale(PermissionRequest request) {
        // The request passed in lets the rationale dialog either continue or cancel the permission
        // prompt.
        Util.showRationale(getActivity(), R.string.permission_read_contacts_rationale, request);
    }

    @OnNeverAskAgain(Manifest.permission.READ_CONTACTS)
    void onContactsPermissionDenied() {
        CustomDialog.showFormattedMessage(getActivity(), R.string.permission_title_never_ask,
                R.string.permission_read_contacts_permission_denied, new Object[0]);
        Analytics.trackEvent(R.string.ec_dg_choose_giftee,
                R.string.ea_dg_choose_giftee_contact_list_permission,
                R.string.el_fail,
                Util.getString(R.string.em_dg_contact_permission_denied_never_ask, new Object[0]));
        // This handler can run from inside the dispatcher call in onRequestPermissionsResult, so
        // the flag is already false before that method's checks.
        contactsAllowed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher runs first so never-ask-again handling can clear contactsAllowed before
        // the checks below.
        ChooseGifteeFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if (grantResults.length != 1) {
            return;
        }
        // -1 is PackageManager.PERMISSION_DENIED; a granted result returns without logging.
        if (grantResults[0] != -1) {
            return;
        }
        if (!contactsAllowed) {
            return;
        }
        Analytics.trackEvent(R.string.ec_dg_choose_giftee,
                R.string.ea_dg_choose_giftee_contact_list_permission,
                R.string.el_fail,
                Util.getString(R.string.em_dg_contact_permission_denied, new Object[0]));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userTyped = false;
        contactsAllowed = true;
        setupNameInput();
        setupPhoneInput();
        ((DataGiftingChooseGifteeFragmentBinding) binding).proceedButton.setOnClickListener(v -> {
            if (userTyped) {
                Analytics.trackEventWithTitle(R.string.ec_dg_choose_giftee,
                        R.string.ea_dg_choose_giftee_manual_entry);
            }
            ((DataGiftingChooseGifteeFragmentBinding) binding).gifteeName.setText(Util.formatName(
                    ((DataGiftingChooseGifteeFragmentBinding) binding).gifteeName.getText().toString()));
            // The Handler binds to the click thread's looper; submit runs 500 ms after the
            // reformatted name has been set.
            new Handler().postDelayed(() -> submitGifteeName(), 500L);
        });
        ((DataGiftingChooseGifteeFragmentBinding) binding).selectContactButton.setOnClickListener(v -> {
            Analytics.trackStateWithData(R.string.myapp_and_datagifting_chooserecipent_selectcontact);
            // The generated dispatcher performs the READ_CONTACTS check or request for this
            // fragment.
            ChooseGifteeFragmentPermissionsDispatcher.openContactsWithPermissionCheck(this);
        });
        setupKeyboardListener();
    }

    // Hides the bottom container while the soft keyboard takes up the screen.
    private void setupKeyboardListener() {
        ((DataGiftingChooseGifteeFragmentBinding) binding).getRoot().getViewTreeObserver()
                .addOnGlobalLayoutListener(() -> {
                    Rect rect = new Rect();
                    ((DataGiftingChooseGifteeFragmentBinding) binding).getRoot().getWindowVisibleDisplayFrame(rect);
                    int height = ((DataGiftingChooseGifteeFragmentBinding) binding).getRoot().getRootView().getHeight();
                    // Hides the container when more than 15% of the root height lies below the
                    // visible frame: with height 2000 and rect.bottom 1100, 900 > 300 hides it;
                    // with rect.bottom 1950, 50 < 300 shows it.
                    if (height - rect.bottom > height * 0.15) {
                        ((DataGiftingChooseGifteeFragmentBinding) binding).bottomContainer.setVisibility(View.GONE);
                    } else {
                        ((DataGiftingChooseGifteeFragmentBinding) binding).bottomContainer.setVisibility(View.VISIBLE);
                    }
                });
    }

    public void onGifteeLoaded(DataGiftingModel model) {
        ((DataGiftingChooseGifteeFragmentBinding) binding).setValid(false);
    }

    private void setupNameInput() {
        ((DataGiftingChooseGifteeFragmentBinding) binding).gifteeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The name text, not the number, is matched against the pattern in
                // isPhoneFormatValid.
                phoneFormatValid = isPhoneFormatValid(editable);
                ((DataGiftingChooseGifteeFragmentBinding) binding).setValid(phoneFormatValid && mobileValid);
                userTyped = true;
                // Fires on every name edit, including programmatic setText calls.
                Analytics.trackStateWithData(R.string.myapp_and_datagifting_chooserecipent_inputcontact);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    private void setupPhoneInput() {
        ((DataGiftingChooseGifteeFragmentBinding) binding).gifteeNumber
                .addTextChangedListener(new PhoneNumberFormattingTextWatcher(decodeString(new char[]{}).intern()));
        ((DataGiftingChooseGifteeFragmentBinding) binding).gifteeNumber
                .setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new PhoneFilter()});
        ((DataGiftingChooseGifteeFragmentBinding) binding).gifteeNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public synchronized void afterTextChanged(Editable editable) {
                mobileValid = isMobileNumber(editable);
                ((DataGiftingChooseGifteeFragmentBinding) binding).setValid(phoneFormatValid && mobileValid);
                userTyped = true;
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    void launchContactPicker() {
        // Logged as a permission success because this method runs only once READ_CONTACTS is
        // granted.
        Analytics.trackEventWithDefaults(R.string.ec_dg_choose_giftee,
                R.string.ea_dg_choose_giftee_contact_list_permission,
                R.string.el_success);
        // The action is decoded at runtime and the data URI is the Contacts table; 1001 is the
        // request code onActivityResult matches.
        Intent intent = new Intent(decodeStringSegment(26, 114, new char[]{}, 7, true).intern(),
                ContactsContract.Contacts.CONTENT_URI);
        intent.setType(decodeStringSegment(31, 118, new char[]{}, 3, true).intern());
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so a cancelled picker returns here.
        if (resultCode != -1) {
            return;
        }
        if (requestCode != 1001) {
            return;
        }
        loadContactFromUri(data.getData());
    }

    private void loadContactFromUri(Uri uri) {
        Cursor cursor = null;
        String name = null;
        String number = null;
        // Two runtime-decoded column names; indexes 0 and 1 below read them as name and number, so
        // their order matters.
        String[] projection = {decodeStringSegment(12, 125, new char[]{}, 7, false).intern(),
                decodeStringSegment(5, 111, new char[]{}, 2, true).intern()};
        try {
            cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                // Only the first row is read.
                cursor.moveToFirst();
                name = cursor.getString(0);
                number = cursor.getString(1);
            }
        } catch (Exception e) {
            Analytics.trackError(R.string.ec_dg_choose_giftee,
                    R.string.ea_dg_choose_giftee_contact_selected,
                    R.string.el_unknown_failure, e,
                    Util.getString(R.string.em_dg_contact_selection_failed, new Object[0]));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Cleared before the setText calls below, whose watchers run afterwards.
        userTyped = false;
        Analytics.trackEventWithDefaults(R.string.ec_dg_choose_giftee,
                R.string.ea_dg_choose_giftee_contact_selected,
                R.string.el_success);
        ((DataGiftingChooseGifteeFragmentBinding) binding).gifteeName.setText(Util.formatName(name));
        ((DataGiftingChooseGifteeFragmentBinding) binding).gifteeNumber.setText(Util.formatPhoneNumber(number));
    }

    private boolean isPhoneFormatValid(Editable editable) {
        // Empty or null text is invalid before any pattern is applied.
        if (TextUtils.isEmpty(editable)) {
            return false;
        }
        // String.matches needs the whole text to match the decoded pattern, not a substring.
        return editable.toString().matches(decodeString(new char[]{}).intern());
    }

    private boolean isMobileNumber(Editable editable) {
        String number = Util.normalizePhoneNumber(editable.toString());
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        // After normalization the number must be exactly 10 characters: 9 or 11 fail here.
        if (number.length() != 10) {
            return false;
        }
        // The last test is a two-character prefix decoded at runtime.
        return number.startsWith(decodeStringSegment(2, 70, new char[]{}, 1, false).intern());
    }

    final void submitGifteeName() {
        ((ChooseGifteeViewModel) getViewModel())
                .fetchGiftee(((DataGiftingChooseGifteeFragmentBinding) binding).gifteeName.getText().toString(), new Feedback() {
            @Override
            public void onSuccess(Object result) {
                onGifteeResult((DataGiftingModel) result);
            }

            public void onGifteeResult(DataGiftingModel model) {
                ChooseGifteeFragment.this.hideLoadingDialog();
                // Branch order: success with payload, then failure with an error list, then
                // everything else falls to onError.
                if (model != null && model.getSuccess() && model.getPayload() != null) {
                    if (model.getPayload().isProfanityText()) {
                        CustomDialog.showFormattedMessage(ChooseGifteeFragment.this.getActivity(),
                                R.string.data_gifting_profanity_fail_title,
                                R.string.data_gifting_profanity_fail_message,
                                new Object[0]);
                        Analytics.trackEvent(R.string.ec_dg_choose_giftee,
                                R.string.ea_dg_choose_giftee_proceed,
                                R.string.el_fail,
                                Util.getString(R.string.em_dg_profanity_failed, new Object[0]));
                        return;
                    }
                    // Reached only when the server reports success, a payload and no profanity
                    // flag.
                    ChooseGifteeFragment.this.registerWithActivity(new View[0]);
                    return;
                }
                if (model != null && !model.getSuccess() && model.getErrors() != null) {
                    ChooseGifteeFragment.this.logSubmitFailure();
                    // Only the first server error's name and description are shown.
                    CustomDialog.showMessage(ChooseGifteeFragment.this.getActivity(),
                            model.getErrors().get(0).getName(),
                            model.getErrors().get(0).getDescription());
                    return;
                }
                // A null model, a success without payload, or a failure without errors all end
                // here, so the loading dialog is hidden and the generic handler runs.
                onError(new Exception());
            }

            @Override
            public void onError(Throwable e) {
                ChooseGifteeFragment.this.hideLoadingDialog();
                ChooseGifteeFragment.this.showError(e);
            }
        });
    }

    public void showError(Throwable e) {
        // Clearing userTyped keeps the next proceed from logging a manual entry unless the user
        // edits again.
        userTyped = false;
        logSubmitFailure();
        Util.handleError(getActivity(), e);
    }

    private void logSubmitFailure() {
        // Every failed proceed shares this event and message label, profanity or not.
        Analytics.trackEvent(R.string.ec_dg_choose_giftee,
                R.string.ea_dg_choose_giftee_proceed,
                R.string.el_fail,
                Util.getString(R.string.em_dg_profanity_failed, new Object[0]));
    }

    /**
     * Package-private and called from the static block; calling it again writes the same values.
     */
    static void initDecodeKeys() {
        decodeKey = -6537729713079598438L;
        decodeShift = 20;
    }
}
