/*
 * An unchecked exception whose message is the name of its Reason, so a null reason makes
 * getMessage throw a NullPointerException.
 */
package au.com.velnelor.express.common.auth;

public class AuthException extends RuntimeException {

    private final Reason reason;

    public AuthException(Reason reason) {
        this.reason = reason;
    }

    @Override public String getMessage() {
        return reason.name();
    }

    public enum Reason {

        MISSING_PERMISSION,
        PIN_INVALID,
        SIM_CARD_NOT_FOUND,
        SMS_NOT_RECEIVED
    }

}
