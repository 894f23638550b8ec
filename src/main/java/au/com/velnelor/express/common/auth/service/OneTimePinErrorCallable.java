/*
 * Error handler for the one-time PIN request. It passes the stored string and the failure to
 * ServiceAuth.onOneTimePinError, which logs them and reports to customerCallback.
 */
package au.com.velnelor.express.common.auth.service;

import au.com.velnelor.express.common.retrofit.Callable;

final class OneTimePinErrorCallable implements Callable<Throwable> {

    private ServiceAuth auth;

    private String pin;

    OneTimePinErrorCallable(ServiceAuth auth, String pin) {
        this.auth = auth;
        this.pin = pin;
    }

    @Override public void accept(Throwable t) {
        auth.onOneTimePinError(pin, t);
    }
}
