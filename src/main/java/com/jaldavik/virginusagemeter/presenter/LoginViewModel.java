/*
 * Checks a number and PIN, refuses a number that is already stored, and otherwise calls the auth
 * service's login. A successful reply is saved as an account, stored with Util.storeLogin, and
 * reported to the attached BaseLoginFragment. A stored number or a refused reply is posted through
 * postError as ServiceNumberExisted or LoginResponseError, and a failed call posts its own error.
 */
package com.jaldavik.virginusagemeter.presenter;

import android.database.Cursor;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataViewModel;
import com.jaldavik.virginusagemeter.login.BaseLoginFragment;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;
import com.jaldavik.virginusagemeter.network.request.BaseRequest;
import au.com.velnelor.express.common.retrofit.Feedback;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.services.AccountsService;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.regex.Pattern;

import retrofit2.Response;

import au.com.velnelor.express.views.validation.Matches;

/**
 * Logs a service in with its number and PIN; the login fragments bind to it.
 */
public class LoginViewModel extends DataViewModel<Void> {

    /**
     * Normalised numbers must be 04 followed by eight digits, for example 0412345678.
     */
    private static final Matches PHONE_NUMBER = () -> Pattern.compile("04\\d{8}");
    /**
     * A PIN is four to eight digits; for example, 1234 passes and 123 does not.
     */
    private static final Matches PIN = () -> Pattern.compile("\\d{4,8}");

    public boolean isValidPhoneNumber(String phoneNumber) {
        // The number is normalised before matching, as login also normalises it before use.
        return PHONE_NUMBER.matches(Util.normalizePhoneNumber(phoneNumber));
    }

    public boolean isValidPin(String pin) {
        return PIN.matches(pin);
    }

    public void login(String phoneNumber, String pin) {
        // A cursor with any row means the number is already stored, so the login is refused with
        // ServiceNumberExisted before any network call; try-with-resources closes the cursor and
        // skips closing when it is null.
        try (Cursor stored = AccountsService.queryIdsByServiceNumber(Util.normalizePhoneNumber(phoneNumber))) {
            if (stored != null && stored.moveToFirst()) {
                postError(new ServiceNumberExisted());
                return;
            }
        }
        JsonObject body = new BaseRequest(Util.getContext()).buildPayload(Util.getString(R.string.dva_type),
                Util.getString(R.string.provider), Util.normalizePhoneNumber(phoneNumber), pin);
        executeWithFeedback(VMAFactory.getAuthService().login(body), new Feedback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                onLoginResponse(response, pin);
            }

            @Override
            public void onError(Throwable t) {
                postError(t);
            }
        }, false);
    }

    void onLoginResponse(LoginResponse response, String pin) {
        // A null success flag is treated the same as false.
        if (!Boolean.TRUE.equals(response.getSuccess())) {
            postError(new LoginResponseError(response));
            return;
        }
        // The account is stored and selected, then its data is kept as a background refresh keeps it.
        Response<LoginResponse> reply = Response.success(response);
        // Both calls take a retrofit Response, which is why the body is wrapped in a successful
        // one; the new account's id is passed on to storeLogin.
        long accountId = AccountsService.saveLoginAccount(reply, pin);
        Util.storeLogin(reply, accountId);
        // The view may be gone by the time this runs, so the posted step does nothing without one;
        // otherwise the attached view is treated as a BaseLoginFragment.
        handler.post(() -> {
            if (getView() == null) {
                return;
            }
            ((BaseLoginFragment) getView()).hideLoadingDialog();
            ((BaseLoginFragment) getView()).onLoginSuccess(true);
        });
    }

    public static class ServiceNumberExisted extends Exception {
    }

    public static class PrepaidNotSupported extends Exception {
    }

    /**
     * Keeps the unsuccessful reply for whichever code handles the posted error.
     */
    public static class LoginResponseError extends Exception {
        private final LoginResponse response;

        public LoginResponseError(LoginResponse response) {
            this.response = response;
        }

        public LoginResponse getResponse() {
            return response;
        }
    }
}
