/*
 * Drives a shared login form for two layouts. It takes its widgets from whichever generated
 * binding the subclass inflated, wires the link and submit clicks, and checks the phone number,
 * PIN and terms checkbox. A valid form sends a normalized number and the PIN to the
 * LoginViewModel. onViewCreated must run before any handler fires, because bindViews fills the
 * widget fields that every listener reads. The submitted flag, set by the first submit, gates the
 * live re-checking in the text watchers. Failures return through showError, which picks a dialog
 * by error type and then clears the host's loading state.
 */
package com.jaldavik.virginusagemeter.login;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.common.DataViewModel;
import com.jaldavik.virginusagemeter.common.ErrorResponse;
import com.jaldavik.virginusagemeter.databinding.LoginFragmentAddServiceBinding;
import com.jaldavik.virginusagemeter.databinding.LoginFragmentLauncherBinding;
import com.jaldavik.virginusagemeter.login.error.LoginErrorFragmentDialog;
import com.jaldavik.virginusagemeter.presenter.LoginViewModel;
import com.jaldavik.virginusagemeter.util.PhoneFilter;
import android.telephony.PhoneNumberFormattingTextWatcher;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;

/**
 * The view model returned by getDataViewModel must be a LoginViewModel, because bindViews casts it
 * without a check, and the binding must be one of the two generated login bindings.
 */
public abstract class BaseLoginFragment<Void, ViewModel extends DataViewModel<Void>, Binding extends ViewDataBinding>
        extends DataFragment<Void, ViewModel, Binding> {

    /**
     * Mixed into every character by decode, together with the per-index seed term.
     */
    private static final long DECODE_KEY = -1411730751821730671L;

    /**
     * titleResId is the analytics title used by the forgotPinLink click. mode holds a string
     * resource id that acts only as a flag: when it equals myapp_manageservices_addservice_and,
     * the add-service layout is active and add-service analytics states are sent.
     */
    int titleResId, mode;
    protected EditText phoneEditText;
    protected EditText pinEditText;
    protected TextInputLayout phoneErrorLayout;
    protected TextInputLayout pinErrorLayout;
    protected TextInputLayout termsErrorLayout;
    protected Button submitButton;
    protected TextView termsLink;
    protected TextView helpLink;
    protected TextView forgotPinLink;
    protected CheckBox termsCheckBox;
    private LoginViewModel viewModel;
    /**
     * Stays false until the first submit click, and while false the text watchers skip all
     * validation.
     */
    private boolean submitted;

    /**
     * phoneNumber and pin are set only when a submit passes validation, and phoneNumber then holds
     * the normalized form passed to login.
     */
    protected String phoneNumber;
    protected String pin;

    @Override
    protected int getLayoutId() {
        // The base value is 0, and a subclass that inflates its own layout overrides it.
        return 0;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base setup so that getDataViewModel and binding are ready to read.
        bindViews();
    }

    private void bindViews() {
        viewModel = (LoginViewModel) getDataViewModel();
        // If the binding is neither type, every widget field stays null and the listener wiring
        // below throws a NullPointerException.
        if (binding instanceof LoginFragmentLauncherBinding) {
            LoginFragmentLauncherBinding launcherBinding = (LoginFragmentLauncherBinding) binding;
            // In the launcher form, mode never matches the add-service id, so only the
            // forgotPinLink event is tracked, under the login title.
            titleResId = R.string.ec_login;
            mode = R.string.ea_login_proceed;
            phoneEditText = launcherBinding.phoneNumberEditText;
            pinEditText = launcherBinding.pinEditText;
            submitButton = launcherBinding.submitButton;
            // termsLink takes the forgot-PIN text and forgotPinLink takes the terms text, and each
            // handler below follows its field, so termsLink opens the forgot-PIN URL.
            termsLink = launcherBinding.forgotPinText;
            helpLink = launcherBinding.helpText;
            forgotPinLink = launcherBinding.termsText;
            termsCheckBox = launcherBinding.termsCheckBox;
            phoneErrorLayout = launcherBinding.phoneNumberLayout;
            pinErrorLayout = launcherBinding.pinLayout;
            termsErrorLayout = launcherBinding.termsLayout;
        }else if (binding instanceof LoginFragmentAddServiceBinding) {
            LoginFragmentAddServiceBinding addServiceBinding = (LoginFragmentAddServiceBinding)binding;
            titleResId = R.string.ec_manage_service_add;
            mode = R.string.myapp_manageservices_addservice_and;
            pinEditText = addServiceBinding.edittextLoginPassword;
            phoneEditText = addServiceBinding.edittextLoginNumber;
            submitButton = addServiceBinding.buttonLogin;
            termsLink = addServiceBinding.buttonLoginForgotPassword;
            helpLink = addServiceBinding.buttonLoginHelp;
            forgotPinLink = addServiceBinding.textViewLoginTnC;
            termsCheckBox = addServiceBinding.checkBoxTermsAndConditions;
            phoneErrorLayout = addServiceBinding.tilLoginNumber;
            pinErrorLayout = addServiceBinding.tilLoginPin;
            termsErrorLayout = addServiceBinding.tilCheckbox;
        }
        // Formats digits as the user types, for the region named by the string decode returns.
        phoneEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher(decode(new char[]{}).intern()));
        // The field is capped at 12 characters and PhoneFilter also applies, and any later
        // setFilters call would replace both filters.
        phoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12), new PhoneFilter()});
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches submit, and the add-service form logs its analytics state before
                // submitting.
                if (mode == R.string.myapp_manageservices_addservice_and) {
                    Analytics.trackStateWithData(R.string.myapp_and_manageservices_addservice);
                    registerWithActivity();
                } else {
                    registerWithActivity();
                }
            }
        });
        termsLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == R.string.myapp_manageservices_addservice_and) {
                    Analytics.trackStateWithData(R.string.myapp_and_manageservices_addservice_forgotpin);
                }
                getHostActivity().openLinkRes(R.string.url_forgot_pin);
            }
        });
        helpLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mode == R.string.myapp_manageservices_addservice_and) {
                    Analytics.trackStateWithData(R.string.myapp_and_manageservices_addservice_help);
                }
                getHostActivity().openLinkRes(R.string.url_help);
            }
        });

        forgotPinLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the event under the title of whichever form is active.
                Analytics.trackEventWithTitle(titleResId, R.string.ea_common_tol);
                getHostActivity().openLinkRes(R.string.url_tnc);
            }
        });
        setUpListeners();
    }

    // Decodes an obfuscated string: the first char seeds the XOR mask applied to the rest.
    private static String decode(char[] encoded) {
        // Needs at least one element, the seed, so an array of n chars yields a string of n - 1
        // chars. For example, a 3-element array gives 2 chars. The char cast keeps only the low 16
        // bits of each long result.
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) (encoded[i] ^ i * seed ^ DECODE_KEY);
        }
        return new String(decoded);
    }

    @Override
    public void registerWithActivity(final View... views) {
        // Calls the base version with no views, so the views argument is not used here.
        super.registerWithActivity();
        // Set before validation so that even a failed attempt turns on live checking in the text
        // watchers.
        submitted = true;
        if (isFormValid()) {
            phoneNumber = phoneEditText.getText().toString();
            pin = pinEditText.getText().toString();
            // Normalized after reading, so the view model gets the number without the formatting
            // the watcher inserted.
            phoneNumber = Util.normalizePhoneNumber(phoneNumber);
            viewModel.login(phoneNumber, pin);
        } else {
            // The three checks are independent, so every invalid field gets its own message on the
            // same attempt.
            if (!isPhoneNumberValid()) {
                phoneErrorLayout.setErrorEnabled(false);
                phoneErrorLayout.setErrorEnabled(true);
                phoneErrorLayout.setError(getText(R.string.error_mobile_number).toString());
            }
            if (!isPinValid()) {
                pinErrorLayout.setErrorEnabled(false);
                pinErrorLayout.setErrorEnabled(true);
                pinErrorLayout.setError(getText(R.string.error_pin).toString());
            }
            if (!termsCheckBox.isChecked()) {
                termsErrorLayout.setErrorEnabled(false);
                termsErrorLayout.setErrorEnabled(true);
                termsErrorLayout.setError(getString(R.string.error_tnc));
            }
        }
    }

    @Override
    public void showError(Throwable error) {
        // A duplicate service number only shows a message dialog with no extra action.
        if (error instanceof LoginViewModel.ServiceNumberExisted) {
            if (mode == R.string.myapp_manageservices_addservice_and) {
                Analytics.trackStateWithData(R.string.myapp_and_manageservices_addservice_error);
            }
            CustomDialog.showFormattedMessage(getActivity(), R.string.error_number_already_exist_title,
                    R.string.error_number_already_exits, new Object[0]);
        } else if (error instanceof LoginViewModel.PrepaidNotSupported) {
            if (mode == R.string.myapp_manageservices_addservice_and) {
                Analytics.trackStateWithData(R.string.myapp_and_manageservices_addservice_error);
            }
            // The positive button opens the prepaid page and the second listener is null.
            CustomDialog.showTwoButtons(getActivity(), R.string.error_title_could_not_login, R.string.error_prepaid_not_allowed,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getHostActivity().openLinkRes(R.string.url_prepaid);
                        }
                    }, null, R.string.prepaid_service_dialog_button);
        } else if (error instanceof LoginViewModel.LoginResponseError) {
            LoginViewModel.LoginResponseError loginResponseError = ((LoginViewModel.LoginResponseError) error);
            // Only the first server error picks the message, and an empty list falls to the base
            // handler without sending any analytics state.
            if (!loginResponseError.getResponse().getErrors().isEmpty()) {
                ErrorResponse errorResponse = ErrorResponse.fromName(
                        loginResponseError.getResponse().getErrors().get(0).getName());
                if(mode == R.string.myapp_manageservices_addservice_and) {
                    Analytics.trackStateWithData(R.string.myapp_and_manageservices_addservice_error);
                }
                // INCOMPATIBLE_SERVICE gets a dialog whose button opens the account page, and
                // every other code goes to LoginErrorFragmentDialog.
                if (ErrorResponse.INCOMPATIBLE_SERVICE.equals(errorResponse)) {
                    CustomDialog.showWithButtonText(getActivity(), Util.getErrorTitle(errorResponse),
                            Util.getErrorMessage(errorResponse),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getHostActivity().openLinkRes(R.string.url_my_account);
                                }
                            },
                            Util.getString(R.string.common_myaccount, new Object[0]), true);
                } else {
                    new LoginErrorFragmentDialog(getActivity(), errorResponse).showErrorDialog();
                }
            } else {
                super.showError(error);
            }
        } else {
            // Any error type not matched above is tracked in add-service mode and then handled by
            // the base class.
            if (mode == R.string.myapp_manageservices_addservice_and) {
                Analytics.trackStateWithData(R.string.myapp_and_manageservices_addservice_error);
            }
            super.showError(error);
        }
        // Runs after every branch, so the loading state clears whichever dialog or base handler
        // showed the error.
        getHostActivity().setLoading(false);
    }

    /**
     * Called by LoginViewModel once the service has logged in.
     */
    public void onLoginSuccess(boolean success) {
    }

    private boolean isFormValid() {
        // Short-circuits on the first failing condition, so registerWithActivity checks each one
        // again to show the right messages.
        return isPhoneNumberValid() && isPinValid() && termsCheckBox.isChecked();
    }

    /**
     * Protected so subclasses can add listeners, but an override that skips super leaves the form
     * without live re-checking.
     */
    protected void setUpListeners() {

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Before the first submit, typing never shows or clears an error.
                if (!submitted) {
                    return;
                }
                // Error state follows validity on every edit, so correcting the number clears the
                // message at once.
                phoneErrorLayout.setErrorEnabled(!isPhoneNumberValid());
                if (phoneErrorLayout.isErrorEnabled()) {
                    phoneErrorLayout.setError(getString(R.string.error_mobile_number));
                    // In add-service mode the same state is logged on every edit after a submit,
                    // whether the number is valid or not.
                    if (mode == R.string.myapp_manageservices_addservice_and) {
                        Analytics.trackStateWithData(R.string.myapp_and_manageservices_addservice_inputnumbers);
                    }
                } else {
                    if (mode == R.string.myapp_manageservices_addservice_and) {
                        Analytics.trackStateWithData(R.string.myapp_and_manageservices_addservice_inputnumbers);
                    }
                }
            }
        });
        pinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count,
                                          final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                if (!submitted) {
                    return;
                }
                // Same rule as the phone watcher, re-checked on each edit after a submit, but with
                // no analytics.
                pinErrorLayout.setErrorEnabled(!isPinValid());
                if (pinErrorLayout.isErrorEnabled()) {
                    pinErrorLayout.setError(getString(R.string.error_pin));
                }
            }
        });

        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // Any change of the checkbox, including unchecking it, clears the terms error,
                // which comes back only on the next failed submit.
                termsErrorLayout.setErrorEnabled(false);
            }
        });
    }

    private boolean isPhoneNumberValid() {
        // The rules live in the view model, which receives the field text as displayed, with any
        // formatting characters, while login receives the normalized number.
        return viewModel.isValidPhoneNumber(phoneEditText.getEditableText().toString());
    }

    private boolean isPinValid() {
        // Reads the current PIN text on every call, so the result always reflects the latest edit.
        return viewModel.isValidPin(pinEditText.getEditableText().toString());
    }
}
