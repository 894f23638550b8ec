/*
 * Serializable entry for one usage category, as listed by CategoryDataUsageSummary: name,
 * description, amount used as text and a float percentage.
 */
package au.com.velnelor.portal.express.mobileapi.model.bigdata;

import java.io.Serializable;

public class UsageCategory implements Serializable {
	private String name;
	private String description;
	private String dataUsageAmount;
	private float percentage;

	@Override
	public String toString() {
		return "UsageCategory : [name = " + name + ", description = "
				+ description + ", dataUsageAmount = " + dataUsageAmount
				+ ", percentage = " + percentage + "]";
	}
}
