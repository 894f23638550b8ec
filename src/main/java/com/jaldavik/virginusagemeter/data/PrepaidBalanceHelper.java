package com.jaldavik.virginusagemeter.data;

import android.database.Cursor;

/**
 * Query helper for prepaid balance data
 */
public class PrepaidBalanceHelper {
    /**
     * Cursor for querying data
     */
    private Cursor cursor;

    /**
     * Constructor for DB query of prepaid balance data
     *
     * @param balance cursor
     */
    public PrepaidBalanceHelper(Cursor balance) {
        this.cursor = balance;
    }

    /**
     * Gets the credit remaining
     *
     * @return credit remaining
     */
    public double getCreditRemaining() {
        return cursor.getLong(DBSchema.PrepaidBalance.CREDIT_REMAINING_CENTS.getColumnIndex()) / 100.0;
    }

    /**
     * Gets the expiry of the credit remaining
     *
     * @return expiry of credit remaining
     */
    public long getCreditExpiry() {
        return cursor.getLong(DBSchema.PrepaidBalance.CREDIT_EXPIRY.getColumnIndex());
    }

    /**
     * Gets the bonus credit remaining
     *
     * @return bonus credit remaining
     */
    public double getBonusCreditRemaining() {
        return cursor.getLong(DBSchema.PrepaidBalance.BONUS_CREDIT_REMAINING_CENTS.getColumnIndex()) / 100.0;
    }

    /**
     * Gets the extra credit remaining
     *
     * @return extra credit remaining
     */
    public double getExtraCreditRemaining() {
        return cursor.getLong(DBSchema.PrepaidBalance.EXTRA_CREDIT_REMAINING_CENTS.getColumnIndex()) / 100.0;
    }

    /**
     * Gets the total amount remaining
     *
     * @return total
     */
    public double getTotalRemaining() {
        return getCreditRemaining() + getBonusCreditRemaining() + getExtraCreditRemaining();
    }
}
