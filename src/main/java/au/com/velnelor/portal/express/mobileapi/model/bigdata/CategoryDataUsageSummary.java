/*
 * Serializable summary of one service's data usage over a period, split into usage categories,
 * with the total amount held as text.
 */
package au.com.velnelor.portal.express.mobileapi.model.bigdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CategoryDataUsageSummary implements Serializable {
	private UsagePeriod period;
	private List<UsageCategory> categories;
	private String totalUsageAmount;
	private String serviceId;

	/**
	 * Starts with an empty list so toString can call toArray without a null check.
	 */
	public CategoryDataUsageSummary() {
		categories = new ArrayList<UsageCategory>();
	}

	@Override
	public String toString() {
		return "CategoryDataUsageSummary : [serviceId = " + serviceId
				+ ", period = " + period + ", categories = "
				+ Arrays.toString(categories.toArray())
				+ ", totalUsageAmount = " + totalUsageAmount + "]";
	}
}
