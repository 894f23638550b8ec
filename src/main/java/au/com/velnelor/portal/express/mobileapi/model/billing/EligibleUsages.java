/*
 * Charge group for eligible usage: a description, a list of charges, a subtotal, and a nested
 * DiscountUsages created with the instance, plus the inherited total.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.util.ArrayList;
import java.util.List;

public class EligibleUsages extends AbstractCharges {

	private static final long serialVersionUID = -7743028426629521434L;
	private String description;
	private List<UsageCharge> eligibleList = new ArrayList<UsageCharge>();
	private DiscountUsages discountUsages = new DiscountUsages();
	private String subTotal;

}
