/*
 * Serializable single charge line: a description, the amount as text, a display form of that
 * amount, and a unit.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.io.Serializable;

public class UsageCharge implements Serializable {

	private static final long serialVersionUID = -5340936753805835277L;
	private String description;
	private String amount;
	private String amountDisplay;
	private String unit;

	@Override
	public String toString() {
		// Prints description, amount and unit only; amountDisplay is not included in the output.
		StringBuilder builder = new StringBuilder();
		builder.append("UsageCharge [description=").append(description)
				.append(", amount=").append(amount).append(", unit=")
				.append(unit).append("]");
		return builder.toString();
	}
}
