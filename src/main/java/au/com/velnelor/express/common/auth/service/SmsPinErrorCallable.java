/*
 * Error handler that passes a failed SMS PIN request to ServiceAuth.onSmsPinError, which reports
 * it to msisdnCallback.
 */
package au.com.velnelor.express.common.auth.service;

import au.com.velnelor.express.common.retrofit.Callable;

final class SmsPinErrorCallable implements Callable<Throwable> {

    private ServiceAuth auth;

    SmsPinErrorCallable(ServiceAuth auth) {
        this.auth = auth;
    }

    @Override public void accept(Throwable throwable) {
        auth.onSmsPinError(throwable);
    }
}
