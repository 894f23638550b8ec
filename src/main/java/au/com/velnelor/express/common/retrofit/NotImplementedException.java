package au.com.velnelor.express.common.retrofit;

/**
 * Thrown when the backend does not implement the request for the service.
 */
public class NotImplementedException extends Exception {
    public NotImplementedException() {
        super();
    }
}
