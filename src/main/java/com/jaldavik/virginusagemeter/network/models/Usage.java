/*
 * Top-level Gson model of one usage response. It holds account details plus nested objects for
 * balance, prepaid balance, breakdown, gifting, data and roaming usage, the latest bill and the
 * service. Gson fills the private fields by reflection, and callers read them back through
 * getters, since the class has no setters.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Usage implements Serializable
{
	/**
	 * An explicit no-argument constructor lets Gson create instances through it rather than
	 * allocating them without running any constructor.
	 */
	public Usage()
	{
	}

	@SerializedName(value = "__type")
	private String type;
	@SerializedName(value = "is_primary_contact")
	private boolean isPrimaryContact;
	@SerializedName(value = "first_name")
	private String firstName;
	/**
	 * Fields without an annotation, such as this one, are matched by their Java name under Gson's
	 * default naming.
	 */
	private Balance balance;
	@SerializedName(value = "prepaid_balance")
	private PrepaidBalance prepaidBalance;
	private Breakdown breakdown;
	@SerializedName(value = "gifting_available_data")
	private GiftingData giftingData;
	@SerializedName(value = "data_usage")
	private DataUsage dataUsage;
	@SerializedName(value = "service_excluded_usage")
	private ServiceExcludedUsage serviceExcludedUsage;
	@SerializedName(value = "latest_bill")
	private LatestBill latestBill;
	private Service service;
	@SerializedName(value = "roaming_usage")
	private RoamingUsage roamingUsage;

	public
	LatestBill getLatestBill()
	{
		return latestBill;
	}

	public boolean isPrimaryContact()
	{
		return isPrimaryContact;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public Service getService()
	{
		return service;
	}

	public Balance getBalance()
	{
		return balance;
	}

	public Breakdown getBreakdown()
	{
		return breakdown;
	}

	public DataUsage getDataUsage()
	{
		return dataUsage;
	}

	public RoamingUsage getRoamingUsage()
	{
		return roamingUsage;
	}

	public GiftingData getGiftingData()
	{
		return giftingData;
	}

	public PrepaidBalance getPrepaidBalance()
	{
		return prepaidBalance;
	}
}
