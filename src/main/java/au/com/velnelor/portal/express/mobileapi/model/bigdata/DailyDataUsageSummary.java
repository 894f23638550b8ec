/*
 * Serializable per-service summary of data usage for a period. It keeps a list of daily usages
 * plus a total and three scale amounts, all stored as text rather than numbers.
 */
package au.com.velnelor.portal.express.mobileapi.model.bigdata;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DailyDataUsageSummary implements Serializable {
	private String serviceId;
	private UsagePeriod period;
	private List<DailyUsage> dailyUsages;
	private String zeroScaleAmount;
	private String middleScaleAmount;
	private String fullScaleAmount;
	private String totalUsageAmount;

	/**
	 * The list is created here so toString can render it without a null check; with no days added
	 * it prints as [].
	 */
	public DailyDataUsageSummary() {
		dailyUsages = new ArrayList<DailyUsage>();
	}

	@Override
	public String toString() {
		return "DailyDataUsageSummary - [serviceId: " + serviceId
				+ ", period: " + period + ", dailyUsages: "
				+ Arrays.toString(dailyUsages.toArray())
				+ ", zeroScaleAmount: " + zeroScaleAmount
				+ ", middleScaleAmount: " + middleScaleAmount
				+ ", fullScaleAmount: " + fullScaleAmount
				+ ", totalUsageAmount: " + totalUsageAmount + "]";
	}
}
