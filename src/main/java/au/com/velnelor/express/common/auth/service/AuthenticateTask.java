/*
 * Runnable that calls ServiceAuth.authenticate with the stored MSISDN and PIN, so that blocking
 * flow can be handed to another thread.
 */
package au.com.velnelor.express.common.auth.service;

final class AuthenticateTask implements Runnable {

    private ServiceAuth auth;
    private String pin;
    private String msisdn;

    AuthenticateTask(ServiceAuth auth, String msisdn, String pin) {
        this.auth = auth;
        this.msisdn = msisdn;
        this.pin = pin;
    }

    @Override public void run() {
        auth.authenticate(msisdn, pin);
    }
}
