package au.com.velnelor.express.common.retrofit;

/**
 * Thrown when the service's usage is being migrated.
 */
public class UsageMigrationException extends Exception {
    public UsageMigrationException() {
        super();
    }
}
