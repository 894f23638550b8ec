/*
 * Reads and writes two postpaid tables for each account through the content resolver: roaming
 * value adds (the data packs) and roaming usage. fetchRoamingDataPacks ties them together. It
 * sorts each stored pack into ready, active or used-and-expired by comparing its dates with the
 * current time, builds a usage card for the active pack, and records whether the usage table
 * reports excluded roaming usage. Inserts, queries and deletes share the per-table account where
 * clauses.
 */
package com.jaldavik.virginusagemeter.services;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.DataValue;
import com.jaldavik.virginusagemeter.data.PostpaidRoamingUsageHelper;
import com.jaldavik.virginusagemeter.models.RoamingDataPack;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Database operations for the Postpaid roaming value adds and roaming usage tables.
 */
public class RoamingService {

    /**
     * There are two clauses because each table has its own account key column. The account id is
     * always bound as the single argument.
     */
    private static final String valueAddsSelection = DBSchema.PostpaidRoamingValueAdds.FK_ACCOUNT_ID.getColumnName() + "=?";
    private static final String usageSelection = DBSchema.PostpaidRoamingUsage.FK_ACCOUNT_ID.getColumnName() + "=?";

    /**
     * Each row goes in with its own insert call rather than as one batch. An empty list writes
     * nothing.
     */
    public static void insertValueAdds(List<ContentValues> valuesList) {
        ContentResolver resolver = Util.getContext().getContentResolver();
        for (ContentValues values : valuesList) {
            resolver.insert(DBSchema.POSTPAID_ROAMING_VALUE_ADDS_URI, values);
        }
    }

    public static void insertExcludedUsage(ContentValues values) {
        Util.getContext().getContentResolver().insert(DBSchema.POSTPAID_ROAMING_USAGE_URI, values);
    }

    /**
     * The caller owns the returned cursor, which may be null, and must close it.
     */
    public static Cursor queryValueAdds(long accountId) {
        return Util.getContext().getContentResolver().query(DBSchema.POSTPAID_ROAMING_VALUE_ADDS_URI, null,
                valueAddsSelection, new String[]{Long.toString(accountId)}, null);
    }

    public static Cursor queryExcludedUsage(long accountId) {
        return Util.getContext().getContentResolver().query(DBSchema.POSTPAID_ROAMING_USAGE_URI, null,
                usageSelection, new String[]{Long.toString(accountId)}, null);
    }

    public static void deleteValueAdds(long accountId) {
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_ROAMING_VALUE_ADDS_URI, valueAddsSelection,
                new String[]{Long.toString(accountId)});
    }

    public static void deleteExcludedUsage(long accountId) {
        Util.getContext().getContentResolver().delete(DBSchema.POSTPAID_ROAMING_USAGE_URI, usageSelection,
                new String[]{Long.toString(accountId)});
    }

    /**
     * Null where clauses empty both tables for every account.
     */
    public static void clearAll() {
        ContentResolver resolver = Util.getContext().getContentResolver();
        resolver.delete(DBSchema.POSTPAID_ROAMING_VALUE_ADDS_URI, null, null);
        resolver.delete(DBSchema.POSTPAID_ROAMING_USAGE_URI, null, null);
    }

    /**
     * The account's roaming data packs by their dates: one not started yet is ready, the first one
     * running with data left is the active one (its usage card), any other is used or expired.
     */
    public static RoamingDataPack fetchRoamingDataPacks(long accountId) {
        RoamingDataPack roamingDataPack = new RoamingDataPack();
        List<ValueAddSubComponents> ready = new ArrayList<>();
        List<ValueAddSubComponents> usedAndExpired = new ArrayList<>();
        // One timestamp is taken so that every row is judged against the same instant.
        long now = System.currentTimeMillis();
        Cursor cursor = queryValueAdds(accountId);
        if (cursor != null) {
            // With a null cursor the loop is skipped, and the result carries empty lists and no
            // active pack.
            while (cursor.moveToNext()) {
                ValueAddSubComponents value = new ValueAddSubComponents();
                value.setDisplayName(cursor.getString(DBSchema.PostpaidRoamingValueAdds.DISPLAY_NAME.getColumnIndex()));
                value.setDescription(cursor.getString(DBSchema.PostpaidRoamingValueAdds.DESCRIPTION.getColumnIndex()));
                value.setStatusKey(cursor.getString(DBSchema.PostpaidRoamingValueAdds.STATUS_KEY.getColumnIndex()));
                value.setIncludedUsageKb(cursor.getInt(DBSchema.PostpaidRoamingValueAdds.INCLUDED_USAGE_KB.getColumnIndex()));
                value.setActualUsageKb(cursor.getInt(DBSchema.PostpaidRoamingValueAdds.ACTUAL_USAGE_KB.getColumnIndex()));
                value.setExpiryInDays(cursor.getInt(DBSchema.PostpaidRoamingValueAdds.EXPIRY_IN_DAYS.getColumnIndex()));
                value.setStartDate(cursor.getLong(DBSchema.PostpaidRoamingValueAdds.START_DATE.getColumnIndex()));
                value.setEndDate(cursor.getLong(DBSchema.PostpaidRoamingValueAdds.END_DATE.getColumnIndex()));
                // Example with now = 1000: a pack starting at 1500 is ready. A pack running from
                // 500 to 2000 with 300 of 1000 KB used becomes active while showActiveRdpSection()
                // is still false. A pack that ended at 900, or one whose usage equals its
                // allowance, goes to used and expired. A start equal to now is not ready, and an
                // end equal to now counts as expired.
                if (value.getStartDate() > now) {
                    ready.add(value);
                } else if (!roamingDataPack.showActiveRdpSection() && value.getEndDate() > now
                        && value.getActualUsageKb() < value.getIncludedUsageKb()) {
                    roamingDataPack.setRdpActive(value);
                } else {
                    // Only used-and-expired packs get their usage wrapped as a DataValue.
                    value.setActualUsed(new DataValue(value.getActualUsageKb()));
                    usedAndExpired.add(value);
                }
            }
            cursor.close();
        }
        // Both lists are set even when empty.
        roamingDataPack.setRdpReady(ready);
        roamingDataPack.setRdpUsedAndExpired(usedAndExpired);
        ValueAddSubComponents active = roamingDataPack.getRdpActive();
        // With no active pack, no card data is set.
        if (active != null) {
            UsageCardData cardData = new UsageCardData();
            cardData.setCardTitle(active.getDisplayName());
            cardData.setDataUsageHeading(active.getDescription());
            // The card shows the pack's remaining days as text, for example 12 becomes "12 days"
            // inside the remaining format.
            cardData.setDataRemaining(UsageStringFormatter.formatDaysRemaining(active.getExpiryInDays()));
            roamingDataPack.setCardData(cardData);
        }
        Cursor usage = queryExcludedUsage(accountId);
        if (usage != null) {
            // Only the first usage row is checked, and an empty cursor gives false. When the query
            // returns null, the flag is not set at all.
            roamingDataPack.setExcludedRoaming(usage.moveToFirst() && new PostpaidRoamingUsageHelper(usage).hasExcludedUsage());
            usage.close();
        }
        return roamingDataPack;
    }
}
