/*
 * Error handler for an asynchronous account auth call. It keeps the request and callback and
 * passes any failure to AccountAuth.handleError, which logs it and calls onAuthError.
 */
package au.com.velnelor.express.common.auth.account;

import au.com.velnelor.express.common.auth.AuthRequest;
import au.com.velnelor.express.common.retrofit.Callable;

final class AccountErrorCallable implements Callable<Throwable> {

    private AuthRequest request;

    private AccountAuthCallback callback;

    AccountErrorCallable(AuthRequest request, AccountAuthCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override public void accept(Throwable t) {
        AccountAuth.handleError(callback, request, t);
    }
}
