/*
 * Charge group for discounts: a description and a list of UsageCharge entries, plus the inherited
 * total.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.util.ArrayList;
import java.util.List;

public class DiscountUsages extends AbstractCharges {
	private static final long serialVersionUID = -4235523441568156001L;
	private String description;
	private List<UsageCharge> discountList = new ArrayList<UsageCharge>();

}
