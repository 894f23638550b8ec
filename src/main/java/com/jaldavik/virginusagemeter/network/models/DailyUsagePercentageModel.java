/*
 * Holds one domain's share of usage as a percentage and a value.
 */
package com.jaldavik.virginusagemeter.network.models;

import java.io.Serializable;

public class DailyUsagePercentageModel implements Serializable {

    private String domainName;

    private float percentage;

    private float value;
}
