/*
 * Stores and reads each account's data gifting allowance through the app's content resolver, keyed
 * by the account id column. Reading draws on two tables: the gifting row supplies the allowance
 * figures, and the account's postpaid balance row supplies the days left in the bill cycle.
 */
package com.jaldavik.virginusagemeter.services;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PostpaidBalanceHelper;
import com.jaldavik.virginusagemeter.network.models.GiftingData;
import com.jaldavik.virginusagemeter.util.Util;

/**
 * Database operations for the Postpaid data gifting table.
 */
public class DataGiftingService {

    /**
     * Shared where clause. Each call passes the account id as its one selection argument, so the
     * id is bound rather than written into the SQL text.
     */
    private static final String accountSelection = DBSchema.PostpaidDataGifting.FK_ACCOUNT_ID.getColumnName() + "=?";

    public static void insertDataGifting(ContentValues values) {
        Util.getContext().getContentResolver().insert(DBSchema.POSTPAID_DATA_GIFTING_URI, values);
    }

    public static void deleteAccountData(long accountId) {
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_DATA_GIFTING_URI, accountSelection,
                new String[]{Long.toString(accountId)});
    }

    /**
     * A null where clause matches every row, so this empties the table for all accounts at once.
     */
    public static void clearAll() {
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_DATA_GIFTING_URI, null, null);
    }

    /**
     * The stored gifting allowance of an account, with the days left in its bill cycle.
     *
     * @return the gifting data, or null if none is stored
     */
    public static GiftingData getGiftingData(long accountId) {
        // A null projection returns every column. The reads below take fixed indexes from DBSchema
        // rather than looking up names in the cursor.
        Cursor cursor = Util.getContext().getContentResolver().query(DBSchema.POSTPAID_DATA_GIFTING_URI, null,
                accountSelection, new String[]{Long.toString(accountId)}, null);
        if (cursor == null) {
            return null;
        }
        GiftingData giftingData = null;
        // Only the first matching row is read. With no row, the result stays null.
        if (cursor.moveToFirst()) {
            giftingData = new GiftingData();
            giftingData.setCustomDataKey(cursor.getString(DBSchema.PostpaidDataGifting.CUSTOM_DATA_KEY.getColumnIndex()));
            giftingData.setSafetyNetKb(cursor.getInt(DBSchema.PostpaidDataGifting.SAFETY_NET_KB.getColumnIndex()));
            giftingData.setTotalGiftableKb(cursor.getInt(DBSchema.PostpaidDataGifting.TOTAL_GIFTABLE_KB.getColumnIndex()));
            giftingData.setWarningThresholdKb(cursor.getInt(DBSchema.PostpaidDataGifting.WARNING_THRESHOLD_KB.getColumnIndex()));
            // Days left come from the balance row. If that query returns null or no row, the field
            // is simply left unset on the returned object.
            Cursor balance = PostpaidService.queryBalance(accountId);
            if (balance != null) {
                if (balance.moveToFirst()) {
                    // The day count is narrowed to int with a cast.
                    giftingData.setDaysLeftInBillCycle((int) new PostpaidBalanceHelper(balance).getDaysRemaining());
                }
                balance.close();
            }
        }
        cursor.close();
        return giftingData;
    }
}
