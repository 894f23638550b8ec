/*
 * Mutable holder for the values a usage widget shows: plan name, a data label and value, percent
 * used, days left, an update time and a refresh interval. Every field is a plain getter/setter
 * pair with no checks.
 */
package com.jaldavik.virginusagemeter.widget;

public class WidgetData {

    private int refreshMinutes;
    private String planName;
    private String dataLabel;
    /**
     * Kept as text, so any unit or formatting comes from whoever calls setDataValue.
     */
    private String dataValue;
    /**
     * Stored as given; nothing here limits it to 0–100.
     */
    private int percentUsed;
    private int daysLeft;
    /**
     * A ready-made string rather than a timestamp; nothing here parses it.
     */
    private String updatedAt;

    public String getDataLabel() {
        return dataLabel;
    }

    public void setDataLabel(String dataLabel) {
        this.dataLabel = dataLabel;
    }

    public String getDataValue() {
        return dataValue;
    }

    public void setDataValue(String dataValue) {
        this.dataValue = dataValue;
    }

    public int getPercentUsed() {
        return percentUsed;
    }

    public void setPercentUsed(int percentUsed) {
        this.percentUsed = percentUsed;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(int daysLeft) {
        this.daysLeft = daysLeft;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getRefreshMinutes() {
        return refreshMinutes;
    }

    public void setRefreshMinutes(int minutes) {
        this.refreshMinutes = minutes;
    }
}
