/*
 * Reads a postpaid balance row through an Android Cursor and derives usage figures from it. Column
 * values are divided by 100, the used total adds included and rollover usage when their values are
 * non-zero, and day counts from the stored start and end timestamps drive the daily averages.
 * buildUsageTrends formats the used total and both averages into a UsageTrendsData. Every getter
 * reads the cursor's current row, so the caller must position the cursor first and keep it open.
 */
package com.jaldavik.virginusagemeter.data;

import android.database.Cursor;

import com.jaldavik.virginusagemeter.models.UsageTrendsData;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class PostpaidBalanceHelper {
    /**
     * Supplied by the constructor and never moved or closed here, so the caller controls its row
     * position and lifetime.
     */
    private Cursor cursor;

    public boolean hasExcludedUsage() {
        // A null column and a zero amount both count as having no excluded usage.
        return !cursor.isNull(DBSchema.PostpaidBalance.EXCLUDED_USAGE_CENTS_TOTAL.getColumnIndex()) && getExcludedUsage() != 0.0;
    }

    public double getExcludedUsage() {
        return cursor.getDouble(DBSchema.PostpaidBalance.EXCLUDED_USAGE_CENTS_TOTAL.getColumnIndex())/100;
    }

    public float getTotalValue() {
        return cursor.getFloat(DBSchema.PostpaidBalance.TOTAL_VALUE_CENTS.getColumnIndex())/100;
    }

    public boolean hasIncludedValue() {
        return (!cursor.isNull(DBSchema.PostpaidBalance.INCLUDED_VALUE_CENTS.getColumnIndex()) && (cursor.getLong(DBSchema.PostpaidBalance.INCLUDED_VALUE_CENTS.getColumnIndex()) != 0));
    }

    public float getIncluded() {
        return cursor.getFloat(DBSchema.PostpaidBalance.INCLUDED_VALUE_CENTS.getColumnIndex())/100;
    }

    public float getProratedValue() {
        return cursor.getFloat(DBSchema.PostpaidBalance.PRORATED_VALUE_CENTS.getColumnIndex())/100;
    }

    public float getIncludedUsage() {
        return cursor.getFloat(DBSchema.PostpaidBalance.INCLUDED_USAGE_CENTS.getColumnIndex())/100;
    }

    public boolean hasRolloverValue() {
        return (!cursor.isNull(DBSchema.PostpaidBalance.ROLLOVER_VALUE_CENTS.getColumnIndex()) && (cursor.getLong(DBSchema.PostpaidBalance.ROLLOVER_VALUE_CENTS.getColumnIndex()) != 0));
    }

    public float getRolloverValue() {
        return cursor.getFloat(DBSchema.PostpaidBalance.ROLLOVER_VALUE_CENTS.getColumnIndex()) / 100;
    }

    public float getRolloverUsage() {
        return cursor.getFloat(DBSchema.PostpaidBalance.ROLLOVER_USAGE_CENTS.getColumnIndex()) / 100;
    }

    public float getUsedTotal(){
        float total = 0;
        // Usage counts only when its bucket's value is non-null and non-zero; for example,
        // included value 0 with included usage 5.00 adds nothing.
        if(hasIncludedValue()){
            total += getIncludedUsage();
        }

        if(hasRolloverValue()){
            total += getRolloverUsage();
        }

        return total;
    }

    public double getRemainingValue() {
        return getTotalValue() - getUsedTotal();
    }

    public int getUsedPercent() {
        // A zero total gives 0 instead of dividing by zero; for example, total 50.00 and used
        // 12.34 give round(24.68) = 25.
        return getTotalValue() != 0 ? Math.round(100f * getUsedTotal() / getTotalValue()) : 0;
    }

    public Calendar getServiceStartDate() {
        Calendar startDate = new GregorianCalendar();
        startDate.setTimeInMillis(cursor.getLong(DBSchema.PostpaidBalance.SERVICE_USAGE_STARTDATE.getColumnIndex()));

        return startDate;
    }

    public long getDaysElapsed() {
        long startDate = getServiceStartDate().getTimeInMillis();
        // Counts whole days since the start, rounded down and never below 1, so getAvgDailyUsed
        // never divides by zero; 36 hours and 10 hours both give 1.
        return Math.max(Math.round(Math.floor((System.currentTimeMillis() - startDate) / (24 * 60 * 60 * 1000.0))), 1);
    }

    public Calendar getServiceEndDate() {
        Calendar startDate = new GregorianCalendar();
        startDate.setTimeInMillis(cursor.getLong(DBSchema.PostpaidBalance.SERVICE_USAGE_ENDDATE.getColumnIndex()));

        return startDate;
    }

    public long getDaysRemaining() {
        long endDate = getServiceEndDate().getTimeInMillis();
        // Counts days to the end, rounded up and at least 1; 30 hours left gives 2, and an end
        // date already passed gives 1.
        return Math.max(Math.round(Math.ceil((endDate - System.currentTimeMillis()) / (24 * 60 * 60 * 1000.0))), 1);
    }

    public float getAvgDailyUsed () {
        return getUsedTotal() / getDaysElapsed();
    }

    public float getAvgDailyLeft() {
        // Spreads the unused value over the remaining days; for example, total 50, used 20 and 3
        // days left give 10 per day.
        return (getTotalValue() - getUsedTotal()) / getDaysRemaining();
    }

    public PostpaidBalanceHelper(Cursor balance) {
        this.cursor = balance;
    }

    //BuildTrend categories of usage for postpaid accounts
    public UsageTrendsData buildUsageTrends(){
        UsageTrendsData usageTrend = new UsageTrendsData();

        usageTrend.setAvgDailyUsed(UsageStringFormatter.formatAmount(getAvgDailyUsed()).toString());
        usageTrend.setTotalUsed(UsageStringFormatter.formatAmount(getUsedTotal()).toString());
        usageTrend.setAvgDailyLeft(UsageStringFormatter.formatAmount(getAvgDailyLeft()).toString());

        return usageTrend;
    }
}
