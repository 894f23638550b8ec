package com.jaldavik.virginusagemeter.data;

import android.database.Cursor;

import com.jaldavik.virginusagemeter.models.UsageTrendsData;

/**
 *  Helper class for Postpaid data balance table. Provides methods to get each data column.
 */
public class PostpaidDataBalanceHelper {
    //Data members
    private Cursor cursor;

    //Constructor
    public PostpaidDataBalanceHelper(Cursor cursor) {
        // The helper reads whichever row the cursor is on and never moves or closes it, so the
        // caller must position the cursor before calling any getter.
        this.cursor = cursor;
    }

    //Returns true if the included column is not null and not zero, false otherwise.
    public boolean hasIncludedData() {
        return !cursor.isNull(DBSchema.PostpaidDataBalance.INCLUDED_KB.getColumnIndex())
                && cursor.getLong(DBSchema.PostpaidDataBalance.INCLUDED_KB.getColumnIndex()) != 0;
    }

    //Gets the used column
    public DataValue getUsed() {
        // Used data counts only when the included allowance is present. A used value with a null
        // or zero allowance reads as 0.
        return new DataValue(hasIncludedData() ? cursor.getLong(DBSchema.PostpaidDataBalance.USED_KB.getColumnIndex()) : 0);
    }

    //Checks if data rewards column is set. Return true if it is not null and not zero, false otherwise.
    public boolean hasDataRewards() {
        return !cursor.isNull(DBSchema.PostpaidDataBalance.DATA_REWARDS_KB.getColumnIndex())
                && cursor.getLong(DBSchema.PostpaidDataBalance.DATA_REWARDS_KB.getColumnIndex()) != 0;
    }

    //Returns true if purchased included data is not null and not zero
    public boolean hasPurchasedIncluded() {
        return !cursor.isNull(DBSchema.PostpaidDataBalance.DATA_PURCHASED_INCLUDED_KB.getColumnIndex())
                && cursor.getLong(DBSchema.PostpaidDataBalance.DATA_PURCHASED_INCLUDED_KB.getColumnIndex()) != 0;
    }

    //Returns true if gifts received data is not null and greater than zero
    public boolean hasGiftsReceived() {
        // Unlike the other checks, this one needs a positive value, so a negative gift amount
        // counts as no gifts.
        return !cursor.isNull(DBSchema.PostpaidDataBalance.GIFTS_RECEIVED_KB.getColumnIndex())
                && cursor.getLong(DBSchema.PostpaidDataBalance.GIFTS_RECEIVED_KB.getColumnIndex()) > 0;
    }

    //Gets the data rewards column
    public DataValue getDataRewards() {
        return new DataValue(hasDataRewards() ? cursor.getLong(DBSchema.PostpaidDataBalance.DATA_REWARDS_KB.getColumnIndex()) : 0);
    }

    //Checks if the data add-ons included column is set (not null and not zero)
    public boolean hasValueAdds() {
        return !cursor.isNull(DBSchema.PostpaidDataBalance.DATA_ADD_INCLUDED_KB.getColumnIndex())
                && cursor.getLong(DBSchema.PostpaidDataBalance.DATA_ADD_INCLUDED_KB.getColumnIndex()) != 0;
    }

    //Gets the data add-ons included column
    public DataValue getValueAddsTotal() {
        return new DataValue(hasValueAdds() ? cursor.getLong(DBSchema.PostpaidDataBalance.DATA_ADD_INCLUDED_KB.getColumnIndex()) : 0);
    }

    //Gets data rewards used only when data rewards exists.
    public DataValue getDataRewardsUsed() {
        return new DataValue(hasDataRewards() ? cursor.getLong(DBSchema.PostpaidDataBalance.DATA_REWARDS_USED_KB.getColumnIndex()) : 0);
    }


    //Checks if rollover column is set (not null and not zero)
    public boolean hasDataRollover() {
        if(cursor.isNull(DBSchema.PostpaidDataBalance.DATA_ROLLOVER_KB.getColumnIndex())){
            return false;
        }

        if(cursor.getLong(DBSchema.PostpaidDataBalance.DATA_ROLLOVER_KB.getColumnIndex()) == 0){
            return false;
        }

        return true;
    }

    //Returns true if the rollover column is not null.
    public boolean hasRolloverColumn() {
        // Unlike hasDataRollover, this is also true when the rollover column holds 0.
        return !cursor.isNull(DBSchema.PostpaidDataBalance.DATA_ROLLOVER_KB.getColumnIndex());
    }

    //Gets used data rollover column of current postpaid account. If there is no rollover, then returns zero.
    public DataValue getDataRolloverUsed() {
        return new DataValue(hasDataRollover() ?
                cursor.getLong(DBSchema.PostpaidDataBalance.DATA_ROLLOVER_USED_KB.getColumnIndex()) :
                0);
    }

    //Gets the total used data: used, rewards used, rollover used, purchased used and gifts received used
    public DataValue getPurchasedIncluded() {
        // Each used figure is already forced to 0 when its allowance is absent, so this sum counts
        // only the allowances that exist.
        DataValue[] values = {
                getUsed(), getDataRewardsUsed(), getDataRolloverUsed(),
                getPurchasedUsed(), getGiftsReceivedUsed()
        };
        return DataValue.sum(values);
    }

    //Gets the included data  column
    public DataValue getIncluded() {
        return new DataValue(hasIncludedData() ? cursor.getLong(DBSchema.PostpaidDataBalance.INCLUDED_KB.getColumnIndex()) : 0);
    }

    //Gets the purchased included data
    public DataValue getPurchasedIncludedValue() {
        return new DataValue(hasPurchasedIncluded() ? cursor.getLong(DBSchema.PostpaidDataBalance.DATA_PURCHASED_INCLUDED_KB.getColumnIndex()) : 0);
    }

    //Gets the used purchased data  column
    public DataValue getPurchasedUsed() {
        return new DataValue(hasPurchasedIncluded() ?
                cursor.getLong(DBSchema.PostpaidDataBalance.DATA_PURCHASED_USED_KB.getColumnIndex()) : 0);
    }

    //Gets the gifts received data column
    public DataValue getGiftsReceived() {
        return new DataValue(hasGiftsReceived() ? cursor.getLong(DBSchema.PostpaidDataBalance.GIFTS_RECEIVED_KB.getColumnIndex()) : 0);
    }

    //Gets the used gifts received data
    public DataValue getGiftsReceivedUsed() {
        return new DataValue(hasGiftsReceived() ?
                cursor.getLong(DBSchema.PostpaidDataBalance.GIFT_RECEIVED_USED_KB.getColumnIndex()) : 0);
    }

    //Gets the rollover column
    public DataValue getDataRollover() {
        return new DataValue(hasDataRollover() ? cursor.getLong(DBSchema.PostpaidDataBalance.DATA_ROLLOVER_KB.getColumnIndex()) : 0);
    }

    //Gets the sum of all data allowances: included, rewards, rollover, purchased and gifts received
    public DataValue getBreakdownValues() {
        DataValue[] values = {
                getIncluded(), getDataRewards(), getDataRollover(),
                getPurchasedIncludedValue(), getGiftsReceived()
        };
        return DataValue.sum(values);
    }

    //Gets the remaining kbs
    public DataValue getRemaining() {
        // Remaining is all allowances minus all used data, e.g. 5000 - 3200 = 1800.
        return DataValue.subtract(getBreakdownValues(), getPurchasedIncluded());
    }

    //Gets the percent of data used
    public int getUsagePercent() {
        double totalData = getBreakdownValues().getBytes();
        double purchasedIncluded = getPurchasedIncluded().getBytes();
        // A zero total yields 0 instead of dividing by zero. Otherwise the result rounds, e.g. 750
        // used of 1000 gives 75.
        return totalData != 0 ?
                (int) Math.round(purchasedIncluded / totalData * 100) : 0;
    }

    //gets the average daily used
    public DataValue getAvgDailyUsed(long daysUsed) {
        long purchasedIncluded = getPurchasedIncluded().getBytes();
        // daysUsed must not be 0, because long division by zero throws ArithmeticException. The
        // result truncates, e.g. 1000 / 3 = 333.
        long avgDailyUsed = purchasedIncluded / daysUsed;
        return  new DataValue(avgDailyUsed);
    }

    //Gets the average daily left
    public DataValue getAvgDailyLeft(long daysLeft) {
        DataValue totalData = DataValue.subtract(getBreakdownValues(),
                getPurchasedIncluded());
        long remainingData = totalData.getBytes();
        // The same rule applies to daysLeft: 0 throws, and the quotient truncates toward zero.
        long avgDailyLeft = remainingData / daysLeft;
        return new DataValue(avgDailyLeft);
    }

    //Gets the usage trends data
    public UsageTrendsData getUsageTrends(long daysUsed, long daysLeft) {
        // Both day counts go straight into divisions, so neither may be 0.
        UsageTrendsData usageTrendsData = new UsageTrendsData();
        String daily_used = getAvgDailyUsed(daysUsed).formatValue();
        usageTrendsData.setAvgDailyUsed(daily_used);
        String total_used = getPurchasedIncluded().formatValue();
        usageTrendsData.setTotalUsed(total_used);

        String daily_remain = getAvgDailyLeft(daysLeft).formatValue();
        usageTrendsData.setAvgDailyLeft(daily_remain);
        return usageTrendsData;
    }
}
