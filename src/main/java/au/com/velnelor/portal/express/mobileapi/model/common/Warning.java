/*
 * Serializable warning entry made of a name, description, value, unit type and an expiration
 * warning, all kept as strings.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;

public class Warning implements Serializable {

    private static final long serialVersionUID = 8900728552829608898L;

    private String name;
    private String description;
    private String value;
    private String unitType;
    private String expirationWarning;

    public Warning() {
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // Prints name, value, unitType and description in that order, which differs from
        // declaration order. expirationWarning is not printed.
        builder.append("Warning [name=").append(name).append(", value=")
                .append(value).append(", unitType=").append(unitType)
                .append(", description=").append(description).append("]");
        return builder.toString();
    }
}
