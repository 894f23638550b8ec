/*
 * Serializable usage line item made of a description, a unit, a BigDecimal amount and a
 * preformatted display string for that amount.
 */
package au.com.velnelor.portal.express.mobileapi.model.common;

import java.io.Serializable;
import java.math.BigDecimal;

public class UsageComponent implements Serializable {

    private static final long serialVersionUID = -432672274427288981L;

    private String description;

    private String unit;

    private BigDecimal amount;

    private String amountDisplay;


    public UsageComponent() {

    }


    @Override
    public String toString() {
        // Prints description, unit and amount, and leaves amountDisplay out. BigDecimal.toString
        // can use exponent notation, for example 1E+3 for a negative scale.
        final StringBuilder builder = new StringBuilder();
        builder.append("UsageComponent [description=").append(description)
                .append(", unit=").append(unit).append(", amount=")
                .append(amount).append("]");
        return builder.toString();
    }

}
