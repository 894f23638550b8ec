/*
 * Gson model of an add-on's used and included amounts in kilobytes. Boxed Integers let an absent
 * key stay null instead of becoming zero.
 */
package com.jaldavik.virginusagemeter.network.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValueAdd implements Serializable
{


	@SerializedName(value = "actual_usage_kb")
	private Integer actualUsageKb;
	@SerializedName(value = "included_usage_kb")
	private Integer includedUsageKb;

	public Integer getActualUsageKb()
	{
		return actualUsageKb;
	}

	public Integer getIncludedUsageKb()
	{
		return includedUsageKb;
	}
}
