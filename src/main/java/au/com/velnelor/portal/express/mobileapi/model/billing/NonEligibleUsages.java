/*
 * Charge group for non-eligible usage: a description, a list of charges that starts empty, and a
 * nested DiscountUsages built with the instance.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.util.ArrayList;
import java.util.List;

public class NonEligibleUsages extends AbstractCharges {

	private static final long serialVersionUID = -5057472750398836537L;
	private String description;
	private List<UsageCharge> nonEligibleList = new ArrayList<UsageCharge>();
	private DiscountUsages discountUsages = new DiscountUsages();

}
