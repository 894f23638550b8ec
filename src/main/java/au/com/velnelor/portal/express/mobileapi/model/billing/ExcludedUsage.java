/*
 * Charge group holding only a list of excluded usage charges, which starts empty, plus the
 * inherited total.
 */
package au.com.velnelor.portal.express.mobileapi.model.billing;

import java.util.ArrayList;
import java.util.List;

public class ExcludedUsage extends AbstractCharges {

	private static final long serialVersionUID = 8377795582540570759L;
	private List<UsageCharge> excludedList = new ArrayList<UsageCharge>();
}
