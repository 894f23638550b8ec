/*
 * Serializable record of login attempts for one user name: an int count and a map from Integer
 * keys to Date values.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class WAMLoginAttempts implements Serializable {

    private static final long serialVersionUID = -8393064835607881566L;

    private int attempts;
    private String userName;
    /**
     * The map starts as null, so toString prints attemptMap=null until one is assigned.
     */
    private Map<Integer, Date> attemptMap;

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("WAMLoginAttempts [attempts=").append(attempts)
                .append(", userName=").append(userName).append(", attemptMap=")
                .append(attemptMap).append("]");
        return builder.toString();
    }
}
