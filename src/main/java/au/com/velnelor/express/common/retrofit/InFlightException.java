package au.com.velnelor.express.common.retrofit;

/**
 * Thrown when the backend is still processing an earlier request.
 */
public class InFlightException extends Exception {
    public InFlightException() {
        super();
    }
}
