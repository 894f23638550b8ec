/*
 * Describes one add-on component from the usage response and derives display figures from it. Gson
 * fills the annotated fields, and callers then attach a used amount and a fallback cycle length
 * with setActualUsed and setDaysInBilling. getUsagePercent compares used with included kilobytes.
 * getBillingCycleDays derives the cycle length from the start and end timestamps, or falls back to
 * the stored day count. getCycleElapsedPercent builds on that length and the days left until
 * expiry.
 */
package com.jaldavik.virginusagemeter.network.models;

import android.text.Spannable;

import com.google.gson.annotations.SerializedName;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.DataValue;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;

import java.io.Serializable;

public class ValueAddSubComponents implements Serializable
{
	@SerializedName(value = "actual_usage_kb")
	private Integer actualUsageKb;

	@SerializedName(value = "description")
	private String description;

	@SerializedName(value = "display_name")
	private String displayName;

	@SerializedName(value = "end_date")
	private Long endDate;

	@SerializedName(value = "excess_data_usage_rate")
	private Double excessDataUsageRate;

	@SerializedName(value = "family_key")
	private String familyKey;

	@SerializedName(value = "id")
	private String id;

	@SerializedName(value = "included_usage_kb")
	private Integer includedUsageKb;

	@SerializedName(value = "is_bill_cycle_aligned")
	private Boolean isBillCycleAligned;

	@SerializedName(value = "is_carried_forward_on_RPC")
	private Boolean isCarriedForwardOnRPC;

	@SerializedName(value = "price")
	private Double price;

	@SerializedName(value = "start_date")
	private Long startDate;

	@SerializedName(value = "status_key")
	private String statusKey;

	@SerializedName(value = "type_key")
	private String typeKey;

	@SerializedName(value = "validity_information")
	private String validityInformation;

	@SerializedName(value = "zone_key")
	private String zoneKey;

	@SerializedName(value = "expiry_in_days")
	private Integer expiryInDays;

	private DataValue actualUsed;

	/**
	 * Cycle length that getBillingCycleDays uses only when both the start and end dates are zero.
	 */
	private long daysInBilling;

	/**
	 * Formats the value stored by setActualUsed with the data-used string resource. It returns
	 * only the plain text, so any span styling the formatter applied is dropped.
	 */
	public String getActualUsedText()
	{
		Spannable spannable = UsageStringFormatter.formatData(actualUsed, R.string.usage_details_data_used_format);
		return spannable.toString();
	}

	public void setActualUsed(DataValue actualUsed)
	{
		this.actualUsed = actualUsed;
	}

	public long getDaysInBilling()
	{
		return daysInBilling;
	}

	public void setDaysInBilling(long daysInBilling)
	{
		this.daysInBilling = daysInBilling;
	}

	public Integer getActualUsageKb()
	{
		return actualUsageKb;
	}

	public void setActualUsageKb(Integer actualUsageKb)
	{
		this.actualUsageKb = actualUsageKb;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public Long getEndDate()
	{
		return endDate;
	}

	public void setEndDate(Long endDate)
	{
		this.endDate = endDate;
	}

	public Double getExcessDataUsageRate()
	{
		return excessDataUsageRate;
	}

	public String getFamilyKey()
	{
		return familyKey;
	}

	public String getId()
	{
		return id;
	}

	public Integer getIncludedUsageKb()
	{
		return includedUsageKb;
	}

	public void setIncludedUsageKb(Integer integer)
	{
		includedUsageKb = integer;
	}

	public Boolean isBillCycleAligned()
	{
		return isBillCycleAligned;
	}

	public Boolean isCarriedForwardOnRPC()
	{
		return isCarriedForwardOnRPC;
	}

	public Double getPrice()
	{
		return price;
	}

	public void setPrice(Double price)
	{
		this.price = price;
	}

	public Long getStartDate()
	{
		return startDate;
	}

	public void setStartDate(Long startDate)
	{
		this.startDate = startDate;
	}

	public String getStatusKey()
	{
		return statusKey;
	}

	public void setStatusKey(String statusKey)
	{
		this.statusKey = statusKey;
	}

	public String getTypeKey()
	{
		return typeKey;
	}

	public String getValidityInformation()
	{
		return validityInformation;
	}

	public void setValidityInformation(String validityInformation)
	{
		this.validityInformation = validityInformation;
	}

	public String getZoneKey()
	{
		return zoneKey;
	}

	public Integer getExpiryInDays()
	{
		return expiryInDays;
	}

	public void setExpiryInDays(Integer expiryInDays)
	{
		this.expiryInDays = expiryInDays;
	}

	/**
	 * Both kilobyte counts are unboxed, so they must be non-null before this is called.
	 */
	public int getUsagePercent()
	{
		// casting to double because we dont want to lose the fraction value
		double includedUsageKb = getIncludedUsageKb();
		double actualUsageKb = getActualUsageKb();
		// Example: 1536 of 2048 KB gives 0.75, which rounds to 75. An included amount of zero
		// returns 0 rather than an infinite or undefined ratio.
		return includedUsageKb == 0 ? 0 : (int)( Math.round((actualUsageKb / includedUsageKb) * 100) );
	}

	public long getBillingCycleDays()
	{

		// Timestamps are treated as milliseconds and divided by 86,400,000, with any part day
		// rounded up. For example, a span of 2,600,000,000 ms is 30.09 days and becomes 31. Both
		// dates are unboxed, so they must be non-null.
		return (getStartDate() != 0 || getEndDate() != 0) ? Math.round(Math.ceil((getEndDate() - getStartDate()) / (60 * 60 * 24 * 1000d))) : getDaysInBilling();
	}

	public int getCycleElapsedPercent()
	{

		// A zero-length cycle counts as fully elapsed. Otherwise elapsed days times 100 is divided
		// as whole numbers, which truncates before Math.round sees the value: 31 days with 10 left
		// gives 2100 / 31 = 67. expiryInDays must be non-null.
		return (getBillingCycleDays() == 0) ? 100 : Math.round((getBillingCycleDays() - getExpiryInDays()) * 100L / getBillingCycleDays());
	}
}
