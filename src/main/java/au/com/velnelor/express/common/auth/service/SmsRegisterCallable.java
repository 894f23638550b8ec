/*
 * Success handler for a Void response. It calls ServiceAuth.registerSmsReceiver, which starts SMS
 * listening and the timeout.
 */
package au.com.velnelor.express.common.auth.service;

import au.com.velnelor.express.common.retrofit.Callable;

final class SmsRegisterCallable implements Callable<Void> {

    private ServiceAuth auth;

    SmsRegisterCallable(ServiceAuth auth) {
        this.auth = auth;
    }

    @Override public void accept(Void aVoid) {
        auth.registerSmsReceiver(aVoid);
    }
}
