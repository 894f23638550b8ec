package com.jaldavik.virginusagemeter.services;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.List;

/**
 * Database operations for the Postpaid roaming value adds and roaming usage tables.
 */
public class RoamingService {

    private static final String valueAddsSelection = DBSchema.PostpaidRoamingValueAdds.FK_ACCOUNT_ID.getColumnName() + "=?";
    private static final String usageSelection = DBSchema.PostpaidRoamingUsage.FK_ACCOUNT_ID.getColumnName() + "=?";

    public static void insertValueAdds(List<ContentValues> valuesList) {
        ContentResolver resolver = Util.getContext().getContentResolver();
        for (ContentValues values : valuesList) {
            resolver.insert(DBSchema.POSTPAID_ROAMING_VALUE_ADDS_URI, values);
        }
    }

    public static void insertExcludedUsage(ContentValues values) {
        Util.getContext().getContentResolver().insert(DBSchema.POSTPAID_ROAMING_USAGE_URI, values);
    }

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

    public static void clearAll() {
        ContentResolver resolver = Util.getContext().getContentResolver();
        resolver.delete(DBSchema.POSTPAID_ROAMING_VALUE_ADDS_URI, null, null);
        resolver.delete(DBSchema.POSTPAID_ROAMING_USAGE_URI, null, null);
    }
}
