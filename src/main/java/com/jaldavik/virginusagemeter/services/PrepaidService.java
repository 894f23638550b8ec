/*
 * Reads, inserts and deletes prepaid credit and prepaid data balance rows through the app's
 * content resolver, one account id at a time, and turns them into display models for a usage card
 * and a widget. Every per-account query and delete uses the single selection string built in the
 * static initializer, with the account id as its one argument. The builders open a cursor, use it
 * only when it holds exactly one row, read it through a helper class, format the values into
 * strings, and close the cursor.
 */
package com.jaldavik.virginusagemeter.services;

import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PrepaidBalanceHelper;
import com.jaldavik.virginusagemeter.data.PrepaidDataBalanceHelper;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.widget.WidgetDataPrepaid;

/**
 * All members are static, so callers use the class directly and never create an instance.
 */
public class PrepaidService
{
    protected static final String className;
    // Selection on the account foreign key column; its suffix is decoded when the class loads.
    private static final String accountSelection;
    private static long decodeKey;
    
    /**
     * The account id is passed as a decimal string, for example 42 becomes "42", and fills the
     * selection's one argument. The caller owns the returned cursor and must close it, as
     * fillCreditCard and buildWidgetData do.
     */
    public static Cursor queryCreditBalance(final long n) {
        return Util.getContext().getContentResolver().query(DBSchema.PREPAID_BALANCE_URI, (String[])null, PrepaidService.accountSelection, new String[] { Long.toString(n) }, (String)null);
    }
    
    public static void insertCreditBalance(final ContentValues contentValues) {
        // A null map or a map without an account id is dropped silently, with no error. This means
        // every stored credit row carries an account id that the per-account queries and deletes
        // can match.
        if (contentValues == null) {
            return;
        }
        if (contentValues.get(DBSchema.PrepaidBalance.FK_ACCOUNT_ID.getColumnName()) == null) {
            return;
        }
        Util.getContext().getContentResolver().insert(DBSchema.PREPAID_BALANCE_URI, contentValues);
    }
    
    public static void deleteCreditBalance(final long n) {
        // Removes only the rows whose account column matches this id; other accounts keep their
        // credit rows.
        Util.getContext().getContentResolver().delete(DBSchema.PREPAID_BALANCE_URI, PrepaidService.accountSelection, new String[] { Long.toString(n) });
    }
    
    public static void deleteAllCreditBalances() {
        // A null selection and null arguments match every row, so the credit balances of all
        // accounts are removed.
        Util.getContext().getContentResolver().delete(DBSchema.PREPAID_BALANCE_URI, (String)null, (String[])null);
    }
    
    public static Cursor queryDataBalance(final long n) {
        return Util.getContext().getContentResolver().query(DBSchema.PREPAID_DATA_BALANCE_URI, (String[])null, PrepaidService.accountSelection, new String[] { Long.toString(n) }, (String)null);
    }
    
    public static void insertDataBalance(final ContentValues contentValues) {
        if (contentValues == null) {
            return;
        }
        // Uses the same guard as insertCreditBalance, but checks the data table's own account
        // column.
        if (contentValues.get(DBSchema.PrepaidDataBalance.FK_ACCOUNT_ID.getColumnName()) == null) {
            return;
        }
        Util.getContext().getContentResolver().insert(DBSchema.PREPAID_DATA_BALANCE_URI, contentValues);
    }
    
    public static void deleteDataBalance(final long n) {
        Util.getContext().getContentResolver().delete(DBSchema.PREPAID_DATA_BALANCE_URI, PrepaidService.accountSelection, new String[] { Long.toString(n) });
    }
    
    public static void deleteAllDataBalances() {
        Util.getContext().getContentResolver().delete(DBSchema.PREPAID_DATA_BALANCE_URI, (String)null, (String[])null);
    }
    
    /**
     * The title is always set. Each fill step leaves its fields unset when its table has no single
     * usable row, so a card can come back with only a title.
     */
    public static UsageCardData buildUsageCard(final long n) {
        final UsageCardData usageCardData = new UsageCardData();
        usageCardData.setCardTitle(Util.getString(R.string.usage_summary_title, new Object[0]));
        fillDataCard(usageCardData, n);
        fillCreditCard(usageCardData, n);
        return usageCardData;
    }
    
    private static void fillDataCard(final UsageCardData usageCardData, final long n) {
        final Cursor query = queryDataBalance(n);
        if (query == null) {
            return;
        }
        // A count of zero, or two or more rows for one account, leaves the card's data fields
        // untouched. The cursor is still closed on this path.
        if (query.getCount() != 1) {
            query.close();
            return;
        }
        query.moveToFirst();
        final PrepaidDataBalanceHelper prepaidDataBalanceHelper = new PrepaidDataBalanceHelper(query);
        // A row that holds none of the three data kinds (included, plan or bonus) is treated like
        // a missing row, so no zero balance is shown.
        if (!prepaidDataBalanceHelper.hasIncludedData() && !prepaidDataBalanceHelper.hasPlanData() && !prepaidDataBalanceHelper.hasBonusData()) {
            query.close();
            return;
        }
        usageCardData.setDataUsageHeading(Util.getString(R.string.usage_prepaid_data, new Object[0]));
        usageCardData.setDataRemaining(UsageStringFormatter.formatData(prepaidDataBalanceHelper.getTotalData(), R.string.usage_data_remaining_format).toString());
        // Prepaid data has no used-of-total fraction here, so -1 is stored in place of a progress
        // value. fillCreditCard does the same for both credit fields.
        usageCardData.setDataUsageProgress(-1);
        query.close();
    }
    
    private static void fillCreditCard(final UsageCardData usageCardData, final long n) {
        final Cursor queryCreditBalance = queryCreditBalance(n);
        if (queryCreditBalance == null) {
            return;
        }
        if (queryCreditBalance.getCount() != 1) {
            queryCreditBalance.close();
            return;
        }
        queryCreditBalance.moveToFirst();
        final PrepaidBalanceHelper prepaidBalanceHelper = new PrepaidBalanceHelper(queryCreditBalance);
        usageCardData.setNonDataHeading(Util.getString(R.string.usage_prepaid_credit, new Object[0]));
        usageCardData.setNonDataRemaining(UsageStringFormatter.formatDollars(prepaidBalanceHelper.getTotalRemaining(), R.string.usage_dollar_remaining_format).toString());
        usageCardData.setNonDataProgress(-1);
        usageCardData.setNonDataOzHeading(Util.getString(R.string.usage_prepaid_expiry, new Object[0]));
        // The expiry date goes into the card's second non-data slot, so a single credit row fills
        // two card lines.
        usageCardData.setNonDataOzRemaining(UsageStringFormatter.formatDate(prepaidBalanceHelper.getCreditExpiry()));
        usageCardData.setNonDataOzProgress(-1);
        queryCreditBalance.close();
    }
    
    public static WidgetDataPrepaid buildWidgetData(final long n) {
        final WidgetDataPrepaid widgetDataPrepaid = new WidgetDataPrepaid();
        final Cursor queryDataBalance = queryDataBalance(n);
        // Unlike fillDataCard, this method closes the cursor after the block instead of returning
        // early, so the credit lookup below runs even when the data row is missing.
        if (queryDataBalance != null && queryDataBalance.getCount() == 1) {
            queryDataBalance.moveToFirst();
            final PrepaidDataBalanceHelper prepaidDataBalanceHelper = new PrepaidDataBalanceHelper(queryDataBalance);
            if (prepaidDataBalanceHelper.hasIncludedData() || prepaidDataBalanceHelper.hasPlanData() || prepaidDataBalanceHelper.hasBonusData()) {
                widgetDataPrepaid.setBalance(UsageStringFormatter.formatData(prepaidDataBalanceHelper.getTotalData(), R.string.usage_data_remaining_format).toString());
            }
        }
        if (queryDataBalance != null) {
            queryDataBalance.close();
        }
        final Cursor queryCreditBalance = queryCreditBalance(n);
        if (queryCreditBalance != null && queryCreditBalance.getCount() == 1) {
            queryCreditBalance.moveToFirst();
            final PrepaidBalanceHelper prepaidBalanceHelper = new PrepaidBalanceHelper(queryCreditBalance);
            // Credit and expiry are set from any single row, with no has-flag check like the one
            // used for data.
            widgetDataPrepaid.setCredit(UsageStringFormatter.formatDollars(prepaidBalanceHelper.getTotalRemaining(), R.string.usage_dollar_remaining_format).toString());
            widgetDataPrepaid.setExpiryDate(UsageStringFormatter.formatWidgetExpiryDate(prepaidBalanceHelper.getCreditExpiry()));
        }
        if (queryCreditBalance != null) {
            queryCreditBalance.close();
        }
        return widgetDataPrepaid;
    }
    
    static void initDecodeKey() {
        // The key must be set before decodeString runs, which is why the static initializer calls
        // this first.
        PrepaidService.decodeKey = -1442208327238556778L;
    }
    
    // The first char is a seed; every following char is XORed with its index times the seed and the key.
    private static String decodeString(final char[] array) {
        final char c = array[0];
        final char[] array2 = new char[array.length - 1];
        for (int i = 1; i < array.length; ++i) {
            // The XOR is done in long arithmetic because the key is a long, then narrowed through
            // int to char, so only the low 16 bits of each result are kept.
            array2[i - 1] = (char)(int)(array[i] ^ i * c ^ PrepaidService.decodeKey);
        }
        return new String(array2);
    }
    
    static {
        // The order matters: accountSelection is built with decodeString, which reads decodeKey.
        initDecodeKey();
        className = PrepaidService.class.getSimpleName();
        accountSelection = DBSchema.PrepaidBalance.FK_ACCOUNT_ID.getColumnName() + decodeString(new char[] {}).intern();
    }
}
