package au.com.velnelor.express.common.auth.service;

final class AuthenticateTask implements Runnable {

    private ServiceAuth auth;
    private String pin;
    private String msisdn;

    @Override public void run() {
        auth.authenticate(msisdn, pin);
    }
}
