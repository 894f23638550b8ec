/*
 * Charge group with a description and a list of charges, here named recurringList, plus the
 * inherited total.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.util.ArrayList;
import java.util.List;

public class NonRecurringCharges extends AbstractCharges {

	private static final long serialVersionUID = -6797719072272945794L;
	private String description;
	private List<UsageCharge> recurringList = new ArrayList<UsageCharge>();
}
