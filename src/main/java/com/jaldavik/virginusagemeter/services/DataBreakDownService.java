/*
 * Stores and reads per-account data-usage category breakdowns through the content provider at
 * DBSchema.DATA_BREAKDOWN_URI. Creating an instance turns each usage into a row stamped with the
 * account id and current time, and inserts the rows right away. The static methods query, delete
 * or replace an account's rows, and they all filter with accountWhereClause, which is built once
 * when the class loads.
 */
package com.jaldavik.virginusagemeter.services;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryDataUsage;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataBreakDownService {

    /**
     * These two fields sit above accountWhereClause so that static initialisation sets them before
     * decodeString runs for it; placed below it, they would still be null and zero.
     */
    private static char[] encodedChars = new char[]{'=', '\ua904'};
    private static long encodingKey = 8734445334313543995L;

    private long accountId;
    private List<DataBreakDownCategoryDataUsage> usages;
    private List<ContentValues> pendingValues;

    protected static final String TAG = DataBreakDownService.class.getSimpleName();

    /**
     * Saving happens inside the constructor, so creating the object writes its rows at once.
     */
    public DataBreakDownService(long accountId, List<DataBreakDownCategoryDataUsage> usages) {
        this.accountId = accountId;
        this.usages = usages;

        this.pendingValues = new ArrayList<ContentValues>();

        this.saveUsages();
    }

    /**
     * pendingValues keeps every row built by earlier calls, and the whole list goes to insertAll
     * on each call; the result is always true.
     */
    public boolean saveUsages() {
        for (DataBreakDownCategoryDataUsage usage : this.usages) {
            // The capacity is only a sizing hint, one less than the number of
            // PostpaidDataBreakDown constants; four columns are put either way.
            ContentValues values = new ContentValues(DBSchema.PostpaidDataBreakDown.values().length - 1);
            values.put(DBSchema.PostpaidDataBreakDown.FK_ACCOUNT_ID.getColumnName(), accountId);
            values.put(DBSchema.PostpaidDataBreakDown.UPDATE_TIME.getColumnName(), System.currentTimeMillis());
            values.put(DBSchema.PostpaidDataBreakDown.CATEGORY_LABEL.getColumnName(), usage.getCategoryLabel());
            values.put(DBSchema.PostpaidDataBreakDown.USAGE_PROPORTION.getColumnName(), usage.getUsageProportion());

            this.pendingValues.add(values);
        }

        insertAll(getPendingValues());

        return true;
    }

    public static Cursor queryByAccount(long accountId) {
        // A null projection asks for every column, and loadUsages relies on this when it reads by
        // the enum's column indexes.
        Cursor result = Util.getContext().getContentResolver().query(
				DBSchema.DATA_BREAKDOWN_URI,
                null,
                accountWhereClause,
                new String[] { Long.toString(accountId) },
                null);
        return result;
    }

    /**
     * Each row is inserted with its own ContentResolver call, so an empty list makes no calls.
     */
    public static void insertAll(List<ContentValues> valuesList) {
        Iterator<ContentValues> iterator = valuesList.iterator();
        while (iterator.hasNext()) {
            ContentValues values = iterator.next();
            Util.getContext().getContentResolver().insert(DBSchema.DATA_BREAKDOWN_URI, values);
        }
    }

    public static List<DataBreakDownCategoryDataUsage> loadUsages(long accountId) {
        Cursor cursor = queryByAccount(accountId);

        List<DataBreakDownCategoryDataUsage> usages = new ArrayList<DataBreakDownCategoryDataUsage>();
        // A null cursor yields an empty list, and the cursor is closed only after every row has
        // been read.
        if(cursor != null) {
            while(cursor.moveToNext()) {
                DataBreakDownCategoryDataUsage usage = new DataBreakDownCategoryDataUsage();
                usage.setCategoryLabel(cursor.getString(DBSchema.PostpaidDataBreakDown.CATEGORY_LABEL.getColumnIndex()));
                usage.setUsageProportion(cursor.getFloat(DBSchema.PostpaidDataBreakDown.USAGE_PROPORTION.getColumnIndex()));

                usages.add(usage);
            }
            cursor.close();
        }

        return usages;
    }

    public static void deleteByAccount(long accountId) {
        Util.getContext().getContentResolver().delete(DBSchema.DATA_BREAKDOWN_URI,
                accountWhereClause,
                new String[] { Long.toString(accountId) });
    }

    /**
     * The bill period's categories for the account's home card, in place of its earlier ones.
     */
    public static void replaceCategories(long accountId, List<DataBreakDownCategoryDataUsage> usages) {
        // The delete must run first, or it would also remove the rows that have just been
        // inserted.
        deleteByAccount(accountId);
        new DataBreakDownService(accountId, usages);
        PreferenceStore.setFlagForId5(accountId, true);
    }

    public static void deleteAll() {
        // No selection and no arguments are passed, so the provider receives no account filter.
        Util.getContext().getContentResolver().delete(DBSchema.DATA_BREAKDOWN_URI, null, null);
    }

    public List<ContentValues> getPendingValues() {
        return pendingValues;
    }

    // Rebuilds an encoded string from encodedChars, starting at offset.
    private static String decodeString(int offset, char key, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is XORed with i times encodingKey and with key, and the char cast then
            // keeps the low 16 bits; for example, offset 0 with length 2 reads elements 0 and 1.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * encodingKey ^ key);
        }
        return new String(chars);
    }

    // Selection on the account foreign key column.
    private static final String accountWhereClause = DBSchema.PostpaidDataBreakDown.FK_ACCOUNT_ID.getColumnName() + decodeString(0, '\0', 2).intern();
}
