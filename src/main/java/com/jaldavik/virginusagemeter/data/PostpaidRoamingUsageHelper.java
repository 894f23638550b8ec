package com.jaldavik.virginusagemeter.data;

import android.database.Cursor;

import com.jaldavik.virginusagemeter.network.models.ExcludedUsageDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * DB cursor Helper class for reading postpaid roaming usage data
 */
public class PostpaidRoamingUsageHelper {

    private static long decodeKey;
    /**
     * Cursor for querying data
     */
    private Cursor cursor;

    /**
     * Constructor for cursor to read data
     *
     * @param roamingUsage cursor
     */
    public PostpaidRoamingUsageHelper(Cursor roamingUsage) {
        this.cursor = roamingUsage;
    }

    /**
     * Checks if excluded usage has a value(zero is considered empty).
     *
     * @return true if there is excluded usage
     */
    public boolean hasExcludedUsage() {
        return !cursor
                .isNull(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_TOTAL.getColumnIndex())
               && cursor.getDouble(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_TOTAL.getColumnIndex()) != 0.0;
    }

    /**
     * Gets the excluded usage cost
     *
     * @return excluded usage cost, or 0 if there is none
     */
    public double getExcludedUsage() {
        return hasExcludedUsage()
               ? cursor.getDouble(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_TOTAL.getColumnIndex())
                 / 100
               : 0.0;
    }

    /**
     * Gets the excluded usage details summary
     *
     * @return excluded usage detail summary
     */
    public List<ExcludedUsageDetail> getExcludedUsageDetails() {
        List<ExcludedUsageDetail> returnVal = new ArrayList<ExcludedUsageDetail>();
        ExcludedUsageDetail detail;
        detail = new ExcludedUsageDetail();
        detail.setBreakdown(decode(new char[]{}).intern());
        detail.setAmount(cursor.getDouble(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_VOICE.getColumnIndex()) / 100);
        returnVal.add(detail);
        detail = new ExcludedUsageDetail();
        detail.setBreakdown(decode(new char[]{}).intern());
        detail.setAmount(cursor.getDouble(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_TEXT.getColumnIndex()) / 100);
        returnVal.add(detail);
        detail = new ExcludedUsageDetail();
        detail.setBreakdown(decode(new char[]{}).intern());
        detail.setAmount(cursor.getDouble(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_DATA.getColumnIndex()) / 100);
        returnVal.add(detail);
        return returnVal;
    }

    static {
        initDecodeKey();
    }

    // The first char is the seed; every following char is XORed with (index * seed) and the key
    private static String decode(final char[] array) {
        final char seed = array[0];
        final char[] result = new char[array.length - 1];
        for (int i = 1; i < array.length; i++) {
            result[i - 1] = (char) ((array[i] ^ i * seed) ^ PostpaidRoamingUsageHelper.decodeKey);
        }
        return new String(result);
    }

    static void initDecodeKey() {
        PostpaidRoamingUsageHelper.decodeKey = 1594956265832014156L;
    }
}
