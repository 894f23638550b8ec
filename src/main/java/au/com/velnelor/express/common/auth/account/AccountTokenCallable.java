/*
 * Success handler for an asynchronous account token call. It keeps the originating request and
 * callback and passes the received token to AccountAuth.handleToken, which does nothing when the
 * token is null.
 */
package au.com.velnelor.express.common.auth.account;

import au.com.velnelor.express.common.auth.AuthRequest;
import au.com.velnelor.express.common.model.AuthToken;
import au.com.velnelor.express.common.retrofit.Callable;

final class AccountTokenCallable implements Callable<AuthToken> {

    private AuthRequest request;

    private AccountAuthCallback callback;

    AccountTokenCallable(AuthRequest request, AccountAuthCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override public void accept(AuthToken response) {
        AccountAuth.handleToken(request, callback, response);
    }
}
