package au.com.velnelor.express.common.auth.account;

import android.util.Log;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.auth.Auth;
import au.com.velnelor.express.common.auth.AuthError;
import au.com.velnelor.express.common.auth.AuthRequest;
import au.com.velnelor.express.common.model.AuthToken;
import au.com.velnelor.express.common.retrofit.Callable;
import au.com.velnelor.express.common.retrofit.Factory;
import au.com.velnelor.express.common.service.AuthService;
import au.com.velnelor.portal.express.mobileapi.model.common.MyAccountUser;

import com.google.gson.GsonBuilder;

import retrofit2.Call;

/**
 * This class is responsible for the different steps required to authenticate with an account.
 */
public final class AccountAuth extends Auth {

    private static final String tag = AccountAuth.class.getSimpleName();

    private AccountAuth() {
        throw new UnsupportedOperationException();
    }

    /**
     * Handle the auth token received from the authentication server successfully.
     */
    static void handleToken(AuthRequest request, final AccountAuthCallback callback,
                            AuthToken token) {
        if (token != null) {
            // Authenticate with account type.
            if ("ACCOUNT".equals(request.getScope())) {
                callback.onAccountToken(getAccount(), token.getAccessToken());
                // Continue fetching the user details after finishing authentication.
                Call<MyAccountUser> call = Factory.accountsService().getUser();
                Factory.enqueue(call, new Callable<MyAccountUser>() {
                    @Override public void accept(MyAccountUser user) {
                        onUserReceived(callback, user);
                    }
                }, new Callable<Throwable>() {
                    @Override public void accept(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                });
            } else {
                callback.onStarted();
                Common.setTempAccount(new TempAccount(token.getAccessToken(),  token.getRefreshToken()));
                // Continue fetching the user details after finishing authentication.
                Call<MyAccountUser> call = Factory.accountsService().getUser();
                Factory.enqueue(call, new Callable<MyAccountUser>() {
                    @Override public void accept(MyAccountUser user) {
                        finishWithUser(callback, user);
                    }
                }, new Callable<Throwable>() {
                    @Override public void accept(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                });
            }
        }
    }

    /**
     * Handle the user details received from the accounts server and return result.
     */
    static void onUserReceived(AccountAuthCallback callback, MyAccountUser user) {
        saveUser(user);
        callback.onSuccess();
    }

    /**
     * Finish the authentication process with the user details returned from the server.
     *
     * @param callback The callback notified once the user has been stored.
     * @param user     The MyAccountUser object.
     */
    private static void finishWithUser(AccountAuthCallback callback, MyAccountUser user) {
        Common.getTempAccount().setUser(user);
        callback.onSuccess();
    }

    /**
     * Handle any errors received during the authentication process to the caller.
     *
     * @param callback The callback containing the method receiving the exception.
     */
    static void handleError(AccountAuthCallback callback, AuthRequest request, Throwable t) {
        Log.e(tag, "Unable to get account auth token", t);
        callback.onAuthError(new AuthError(t, AuthService.class, request.toString()));
    }

    /**
     * Save the user locally.
     */
    private static void saveUser(MyAccountUser user) {
        setUserData2(Key.MY_ACCOUNT_USER, new GsonBuilder().create().toJson(user));
    }

    /** Remove the user and the other relevant data locally. */
    public static void logout() {
        Common.getConfig().clearSession();
        Common.setTempAccount(null);
    }

}
