package au.com.velnelor.express.common.retrofit;

/**
 * Thrown when the backend has no usage data for the service.
 */
public class EmptyUsageException extends Exception {
    public EmptyUsageException() {
        super();
    }
}
