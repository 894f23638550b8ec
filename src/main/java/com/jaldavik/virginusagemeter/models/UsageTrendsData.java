/*
 * Holds three usage-trend values as text: average daily use, average daily amount left and total
 * used. The three-argument constructor passes each value through its setter, while the no-argument
 * one leaves all three null.
 */
package com.jaldavik.virginusagemeter.models;

import java.io.Serializable;

public class UsageTrendsData implements Serializable {

    /**
     * Kept as strings, so no arithmetic or unit handling is done on them here.
     */
    private String avgDailyUsed;
    private String avgDailyLeft;
    private String totalUsed;

    public UsageTrendsData(){

    }

    public UsageTrendsData(String avgDailyUsed, String avgDailyLeft, String totalUsed){
        setAvgDailyUsed(avgDailyUsed);
        setAvgDailyLeft(avgDailyLeft);
        setTotalUsed(totalUsed);
    }

    public String getAvgDailyUsed() {
        return avgDailyUsed;
    }

    public void setAvgDailyUsed(String avgDailyUsed) {
        try {
            this.avgDailyUsed = avgDailyUsed;
        } catch (Exception e){
            throw e;
        }
    }

    public String getAvgDailyLeft() {
        return avgDailyLeft;
    }

    public void setAvgDailyLeft(String avgDailyLeft) {
        try {
            this.avgDailyLeft = avgDailyLeft;
        } catch (Exception e){
            throw e;
        }
    }

    public String getTotalUsed() {
        return totalUsed;
    }

    public void setTotalUsed(String totalUsed) {
        this.totalUsed = totalUsed;
    }
}
