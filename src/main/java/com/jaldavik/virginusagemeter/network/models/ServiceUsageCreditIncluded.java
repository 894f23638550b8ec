/*
 * Holds the included, prorated and rollover credit amounts of a service. Gson fills them in from a
 * usage response, and they are read back only through getters.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceUsageCreditIncluded implements Serializable
{

	private double included;
	private double prorated;
	private double rollover;
	/**
	 * The combined figure is taken from the response as is. It is not computed here from the
	 * prorated and rollover values.
	 */
	@SerializedName(value = "total_prorated_and_rollover")
	private double totalProratedAndRollover;

	public double getIncluded()
	{
		return included;
	}

	public double getProrated()
	{
		return prorated;
	}

	public double getRollover()
	{
		return rollover;
	}

	public double getTotalProratedAndRollover()
	{
		return totalProratedAndRollover;
	}
}
