/*
 * Holds one day's usage: its day count and data amount as text, a percentage, the date and a
 * per-domain breakdown list.
 */
package com.jaldavik.virginusagemeter.network.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DailyUsageModel implements Serializable {

    private String dayCount, dataUsageAmount;

    private float percentage;

    private Date date;

    private List<DailyUsagePercentageModel> dailyUsagePercentageModelList;
}
