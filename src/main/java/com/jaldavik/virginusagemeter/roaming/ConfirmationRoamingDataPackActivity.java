/*
 * Confirms a roaming data pack choice before it is requested. onCreate reads the plan id, name and
 * detail from the launch arguments, shows name and detail, and wires the terms checkbox and
 * buttons. purchaseRoamingDataPack checks the roaming status kept in PreferenceStore, then the
 * terms checkbox, and only then sends the request through the view model, moving to the success
 * screen or showing an error. When roaming is off, a dialog offers to load roaming data;
 * setLoading stores the resulting status and, when passed true, runs the purchase again.
 */
package com.jaldavik.virginusagemeter.roaming;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.common.ErrorResponse;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.RoamingDataPackActivityBinding;
import com.jaldavik.virginusagemeter.datapack.DataPackSuccessActivity;
import com.jaldavik.virginusagemeter.network.models.RoamingDataPackModel;
import com.jaldavik.virginusagemeter.presenter.RoamingDataPackManageViewModel;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;

import java.io.Serializable;

/**
 * Binds the roaming data pack model, its manage view model and the generated layout binding;
 * binding is cast to that binding type wherever its views are used.
 */
public class ConfirmationRoamingDataPackActivity extends BaseActivity<RoamingDataPackModel, RoamingDataPackManageViewModel, RoamingDataPackActivityBinding> {

    /**
     * Filled from the launch arguments in onCreate; planId goes into the request and planName into
     * the failure analytics message.
     */
    private String planDetail;
    private String planName;
    private String planId;

    protected TextInputLayout termsLayout;
    protected CheckBox termsCheckBox;

    @Override
    public int getScreenNameRes() {
        return R.string.internationalroaming_chooseplan_and;
    }


    @Override
    public int getTitleResId() {
        return R.string.roaming_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.roaming_data_pack_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Accounts that are not the primary contact get the secondary flag on the binding, which
        // the layout can use to change what it shows.
        if (!Util.isPrimaryContact(PreferenceStore.getSelectedAccountId())) {
            ((RoamingDataPackActivityBinding) binding).setShowSecondary(true);
        }
        // The casts expect the launcher to have put Strings in the first three argument slots; any
        // other type throws ClassCastException here.
        planId = (String) getArgument(DataView.Arg.FIRST);
        planName = (String) getArgument(DataView.Arg.SECOND);
        planDetail = (String) getArgument(DataView.Arg.THIRD);
        ((RoamingDataPackActivityBinding) binding).setText(planName + decrypt(new char[]{}).intern() + planDetail);
        termsLayout = ((RoamingDataPackActivityBinding) binding).checkboxInputLayout;
        termsCheckBox = ((RoamingDataPackActivityBinding) binding).termsCheckBox;
        // Changing the checkbox either way clears the error that purchaseRoamingDataPack sets when
        // terms are unticked.
        termsCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> termsLayout.setErrorEnabled(false));
        setContentVisible(true);
        ((RoamingDataPackActivityBinding) binding).submitButton.setOnClickListener(this::purchaseRoamingDataPack);
        ((RoamingDataPackActivityBinding) binding).seeFullTermsText.setOnClickListener(v -> {
            Analytics.trackStateWithData(R.string.myapp_and_internationalroaming_chooseplan_seeterms);
            openLinkRes(R.string.url_international_roaming_terms);
        });

    }

    /**
     * Checks run in a fixed order: roaming status first, then the terms checkbox, then the
     * request; each failed check returns early.
     */
    public void purchaseRoamingDataPack(View v) {

        // Roaming has to be turned on before a roaming data pack can be purchased

        if (PreferenceStore.getRoamingStatus() != InternationalRoamingActivity.RoamingStatus.STATUS_ON.getValue()) {
             {
                // The confirm button asks the view model to load roaming data with true; cancel
                // only records analytics. The purchase is not resumed here but in setLoading.
                CustomDialog.showTwoButtons(this, R.string.roaming_off_heading, R.string.roaming_off_message, (view) -> {
                            ((RoamingDataPackManageViewModel) getViewModel()).loadRoamingData(ConfirmationRoamingDataPackActivity.this, true);

                }, v1 -> Analytics.trackStateWithData(R.string.myapp_and_internationalroaming_chooseplan_getpack_cancel),R.string.roaming_turn_on_confirm_button);
                return;
            }
        }

        if (!termsCheckBox.isChecked()) {
            // Disabling first drops any earlier error state before the terms error is enabled and
            // set again.
            termsLayout.setErrorEnabled(false);
            termsLayout.setErrorEnabled(true);
            termsLayout.setError(getString(R.string.error_tnc));
            return;
        }
        ((RoamingDataPackManageViewModel) getViewModel()).removeDataPack(planId, new Feedback<RoamingDataPackModel>() {
            @Override
            public void onSuccess(RoamingDataPackModel result) {
                hideLoadingDialog();
                if (result.getSuccess()) {
                    // The added status text is stored in PreferenceStore before moving to the
                    // success screen.
                    PreferenceStore.setPrimaryText(getString(R.string.roaming_pack_status_added));
                    Analytics.trackStateWithData(R.string.myapp_and_internationalroaming_transaction_chooseplan_getpack_success);
                    navigateTo(DataPackSuccessActivity.class);
                } else {
                    Analytics.trackEvent(R.string.ec_rdp, R.string.ea_rdp_selected_add_proceed, R.string.el_fail, Util.getString(R.string.em_rdp_add_proceed, planName));
                    Analytics.trackStateWithData(R.string.myapp_and_internationalroaming_transaction_chooseplan_getpack_failure);
                    // Passing false gives an incident-style dialog with no back action.
                    showPurchaseError(result, false);
                }
            }

            @Override
            public void onError(Throwable t) {
                Analytics.trackEvent(R.string.ec_rdp, R.string.ea_rdp_selected_add_proceed, R.string.el_fail, Util.getString(R.string.em_rdp_add_proceed, planName));
                Analytics.trackStateWithData(R.string.myapp_and_internationalroaming_transaction_chooseplan_getpack_failure);
                hideLoadingDialog();
                // Network or parsing failures go to the shared handler with false as its last
                // argument.
                Util.handleError(ConfirmationRoamingDataPackActivity.this, t, false);
            }

        });
    }

    @Override
    public void setLoading(boolean loading) {
        // This flag is set to true for the selected account on every call, whatever the argument.
        PreferenceStore.setFlagForId4(PreferenceStore.getSelectedAccountId(), true);
        // true stores STATUS_ON and false stores STATUS_OFF, so after a true call the roaming
        // check in purchaseRoamingDataPack passes.
        int value = loading ? InternationalRoamingActivity.RoamingStatus.STATUS_ON.getValue()
                : InternationalRoamingActivity.RoamingStatus.STATUS_OFF.getValue();
        PreferenceStore.setRoamingStatus(value);
        if (loading) {
            // The purchase is run again with the submit button as its view; the terms check still
            // applies.
            purchaseRoamingDataPack(((RoamingDataPackActivityBinding) binding).submitButton);
        }
    }

    private void showPurchaseError(RoamingDataPackModel result, boolean purchase) {
        // Errors without a description are passed on to the shared error handling
        if (result.getErrors() != null && TextUtils.isEmpty(result.getErrors().get(0).getDescription())) {
            Util.showErrors(this, result.getErrors(), !purchase, purchase);
            return;
        }
        String title = null;
        String desc = null;
        View.OnClickListener listener = null;
        boolean isIncident = !purchase;
        // No error list or a null description falls back to the generic oops title and message.
        if (result.getErrors() == null || result.getErrors().get(0).getDescription() == null) {
            title = getString(R.string.error_title_oops);
            desc = getString(R.string.error_general);
            if (purchase) {
                listener = v -> onBackPressed();
            }
        } else {
            // The title comes from mapping the first error's name through ErrorResponse; the
            // server description is shown as given.
            title = Util.getErrorTitle(ErrorResponse.fromName(result.getErrors().get(0).getName()));
            desc = result.getErrors().get(0).getDescription();
            if (purchase) {
                listener = v -> onBackPressed();
            }
        }
        // With purchase false the listener stays null and isIncident is true, which is the only
        // way this method is called in this class.
        CustomDialog.showConfirm(this, title, desc, listener, isIncident);
    }

    /**
     * Public with a View parameter so it can act as a click handler; it records analytics and then
     * opens the CIS roaming link.
     */
    public void onRoamingCISClick(View v) {
        Analytics.trackStateWithData(R.string.myapp_and_internationalroaming_chooseplan_cis, new Serializable[0]);
        openLinkRes(R.string.url_cis_roaming);
    }

    private static long xorKey;

    static {
        initXorKey();
    }

    static void initXorKey() {
        xorKey = 5940993167503910753L;
    }

    /**
     * The first element is the key; each later element i is XORed with i times the key and with
     * xorKey, so the result is one char shorter than the input.
     */
    private static String decrypt(char[] charArray) {
        char key = charArray[0];
        char[] dest = new char[charArray.length - 1];
        int i = 1;
        while (i < charArray.length) {
            dest[i - 1] = (char) (charArray[i] ^ i * key ^ xorKey);
            i++;
        }
        return new String(dest);
    }
}
