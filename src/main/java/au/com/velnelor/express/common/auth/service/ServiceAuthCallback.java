/*
 * Receives events from one authentication flow: progress steps, the acquired token, the typed
 * result, or an error from any step.
 */
package au.com.velnelor.express.common.auth.service;

import android.accounts.Account;

import au.com.velnelor.express.common.auth.AuthError;
import au.com.velnelor.express.common.auth.AuthProgress;

public interface ServiceAuthCallback<Data> {

    void onProgress(AuthProgress progress);

    void onAuthenticated(Account account, String accessToken, String tokenId);

    void onResult(Data result);

    void onError(AuthError failure);

}
