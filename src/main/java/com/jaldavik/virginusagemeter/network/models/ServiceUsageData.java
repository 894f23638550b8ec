/*
 * Gson model carrying a single excess usage amount that is read back after parsing.
 */
package com.jaldavik.virginusagemeter.network.models;

import java.io.Serializable;

public class ServiceUsageData implements Serializable
{


	private double excess;

	public double getExcess()
	{
		return excess;
	}
}
