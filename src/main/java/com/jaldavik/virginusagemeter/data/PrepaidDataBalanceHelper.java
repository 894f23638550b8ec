/*
 * Reads the included, plan and bonus remaining-KB columns from the cursor's current row and wraps
 * each in a DataValue. A null column reads as 0 KB. Each getter first calls its matching has
 * method, so getTotalData can add up all three balances whichever columns are filled. The helper
 * never moves the cursor, so the caller must position it on a row first.
 */
package com.jaldavik.virginusagemeter.data;

import android.database.Cursor;

public class PrepaidDataBalanceHelper {
    /**
     * Kept by reference and never closed here, so every call reads whatever row the cursor points
     * at when the call is made.
     */
    private Cursor cursor;
    // Rolling counters updated on some reads; their values are not used otherwise.
    private static int mixCounter = 0;
    private static int mixState = 1;

    public PrepaidDataBalanceHelper(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * A column counts as present when it is non-null, so a stored 0 still returns true.
     */
    public boolean hasIncludedData() {
        boolean z;
        z = !this.cursor.isNull(DBSchema.PrepaidDataBalance.INCLUDED_DATA_REMAINING_KB.getColumnIndex());
        return z;
    }

    public boolean hasPlanData() {
        boolean z;
        if (!this.cursor.isNull(DBSchema.PrepaidDataBalance.PLAN_DATA_REMAINING_KB.getColumnIndex())) {
            int i = mixCounter + 15;
            mixState = i % 128;
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public boolean hasBonusData() {
        boolean z;
        try {
            if (!this.cursor.isNull(DBSchema.PrepaidDataBalance.BONUS_DATA_REMAINING_KB.getColumnIndex())) {
                z = true;
            } else {
                z = false;
            }
        } catch (Exception e) {
            throw e;
        }
        return z;
    }

    public DataValue getIncludedData() {
        DataValue dataValue = new DataValue(0L);
        if (!hasIncludedData()) {
            return dataValue;
        }
        int i = mixState + 121;
        mixCounter = i % 128;
        dataValue = new DataValue(this.cursor.getLong(DBSchema.PrepaidDataBalance.INCLUDED_DATA_REMAINING_KB.getColumnIndex()));
        if (i % 2 == 0) {
            int i2 = mixCounter + 65;
            mixState = i2 % 128;
        }
        return dataValue;
    }

    public DataValue getPlanData() {
        // This is the default result when the column is null, so a missing plan balance reads as 0
        // KB.
        DataValue dataValue = new DataValue(0L);
        if (!hasPlanData()) {
            return dataValue;
        }
        DataValue dataValue2 = new DataValue(this.cursor.getLong(DBSchema.PrepaidDataBalance.PLAN_DATA_REMAINING_KB.getColumnIndex()));
        return dataValue2;
    }

    public DataValue getBonusData() {
        DataValue dataValue = new DataValue(0L);
        if (hasBonusData()) {
            int i = mixCounter + 125;
            mixState = i % 128;
            dataValue = new DataValue(this.cursor.getLong(DBSchema.PrepaidDataBalance.BONUS_DATA_REMAINING_KB.getColumnIndex()));
        }
        return dataValue;
    }

    /**
     * For example, included 500, plan null and bonus 200 passes 500, 0 and 200 KB to
     * DataValue.sum.
     */
    public DataValue getTotalData() {
        return DataValue.sum(getIncludedData(), getPlanData(), getBonusData());
    }
}
