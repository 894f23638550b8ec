package au.com.velnelor.express.common.auth;

/**
 * Thrown when the backend rejects the access token as invalid.
 */
public class NotAuthorizedException extends Exception {
    public NotAuthorizedException() {
        super();
    }
}
