package au.com.velnelor.express.common.retrofit;

/**
 * Thrown when an outage exception is encountered.
 */
public class OutageException extends Exception {
    public OutageException() {
        super();
    }
}
