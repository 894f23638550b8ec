package au.com.velnelor.express.common.auth.account;

import android.accounts.Account;

import au.com.velnelor.express.common.auth.AuthError;

/**
 * This interface is the callbacks received during the authentication process and containing the
 * results.
 */
public interface AccountAuthCallback {

    /**
     * Notification that authentication has started and will be underway soon.
     */
    void onStarted();

    /**
     * Notification that authentication has completed successfully.
     */
    void onSuccess();

    /**
     * Notification that the AuthToken has been acquired. This is followed by onSuccess or
     * onFailure once the user details have been fetched.
     */
    void onAccountToken(Account account, String accessToken);

    /**
     * @param t The Throwable with details of the error encountered.
     */
    void onFailure(Throwable t);

    /**
     * @param failure The AuthError object with details of the error encountered.
     */
    void onAuthError(AuthError failure);

}
