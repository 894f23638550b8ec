/*
 * Charge group for recurring charges: a description and a list of UsageCharge entries that starts
 * empty, plus the inherited total.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.util.ArrayList;
import java.util.List;

public class RecurringCharges extends AbstractCharges {

	private static final long serialVersionUID = 5357171076081624368L;
	private String description;
	private List<UsageCharge> recurringList = new ArrayList<UsageCharge>();

}
