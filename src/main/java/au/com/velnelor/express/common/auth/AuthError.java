/*
 * An Error that records a cause, the simple name of the originating class and extra info strings;
 * a null origin makes the constructor throw a NullPointerException.
 */
package au.com.velnelor.express.common.auth;

import java.io.Serializable;

public class AuthError extends Error implements Serializable{

    private final String origin;
    private final String[] info;
    private Throwable throwable;

    public AuthError(Throwable throwable, Class origin, String... info) {
        this.throwable = throwable;
        this.origin = origin.getSimpleName();
        this.info = info;
    }
}
