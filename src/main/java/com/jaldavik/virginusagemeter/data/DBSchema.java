/*
 * Declares the table names, content URIs and column enums of the usage database. The order of
 * TABLES decides the match code the content provider gives each URI path. In each column enum, a
 * constant's ordinal is its cursor index, and columnName() builds the SQL column name from the
 * constant's name. Every table except accounts begins with ID, FK_ACCOUNT_ID and UPDATE_TIME at
 * indexes 0 to 2.
 */
package com.jaldavik.virginusagemeter.data;

import android.net.Uri;

import java.util.Locale;

/**
 * Tables and columns of the usage database. Each enum lists the columns of one table in their
 * CREATE TABLE order (see assets/createtables.sql), so a constant's ordinal is its cursor index.
 */
public final class DBSchema {

    /**
     * Both uri() and UsageContentProvider's matcher use this, so it must be the authority the
     * provider is declared with.
     */
    public static final String AUTHORITY = "com.jaldavik.virginusagemeter.provider";

    /**
     * Each name is both the SQL table and the URI path segment, so changing one string changes
     * both.
     */
    public static final String ACCOUNTS = "accounts";
    public static final String POSTPAID_BALANCE = "postpaid_balance";
    public static final String POSTPAID_BILL_BALANCE = "postpaid_bill_balance";
    public static final String POSTPAID_DATA_BALANCE = "postpaid_data_balance";
    public static final String POSTPAID_SERVICE_EXCLUDED_USAGE = "postpaid_service_excluded_usage";
    public static final String POSTPAID_DATA_VALUE_ADDS = "postpaid_data_value_adds";
    public static final String POSTPAID_ROAMING_VALUE_ADDS = "postpaid_roaming_value_adds";
    public static final String POSTPAID_ROAMING_USAGE = "postpaid_roaming_usage";
    public static final String POSTPAID_DATA_GIFTING = "postpaid_data_gifting";
    public static final String POSTPAID_DATA_BREAKDOWN = "postpaid_data_breakdown";
    public static final String PREPAID_BALANCE = "prepaid_balance";
    public static final String PREPAID_DATA_BALANCE = "prepaid_data_balance";

    /** The tables served by the content provider, one URI path each. */
    public static final String[] TABLES = {ACCOUNTS, POSTPAID_BALANCE, POSTPAID_BILL_BALANCE, POSTPAID_DATA_BALANCE,
            POSTPAID_SERVICE_EXCLUDED_USAGE, POSTPAID_DATA_VALUE_ADDS, POSTPAID_ROAMING_VALUE_ADDS,
            POSTPAID_ROAMING_USAGE, POSTPAID_DATA_GIFTING, POSTPAID_DATA_BREAKDOWN, PREPAID_BALANCE,
            PREPAID_DATA_BALANCE};

    /**
     * CONTENT_URI and ACCOUNTS_URI are the same Uri object, the accounts path.
     */
    public static final Uri CONTENT_URI = uri(ACCOUNTS);
    public static final Uri ACCOUNTS_URI = CONTENT_URI;
    public static final Uri POSTPAID_BALANCE_URI = uri(POSTPAID_BALANCE);
    public static final Uri POSTPAID_BILL_BALANCE_URI = uri(POSTPAID_BILL_BALANCE);
    public static final Uri POSTPAID_DATA_BALANCE_URI = uri(POSTPAID_DATA_BALANCE);
    public static final Uri POSTPAID_SERVICE_EXCLUDED_USAGE_URI = uri(POSTPAID_SERVICE_EXCLUDED_USAGE);
    public static final Uri POSTPAID_DATA_VALUE_ADDS_URI = uri(POSTPAID_DATA_VALUE_ADDS);
    public static final Uri POSTPAID_ROAMING_VALUE_ADDS_URI = uri(POSTPAID_ROAMING_VALUE_ADDS);
    public static final Uri POSTPAID_ROAMING_USAGE_URI = uri(POSTPAID_ROAMING_USAGE);
    public static final Uri POSTPAID_DATA_GIFTING_URI = uri(POSTPAID_DATA_GIFTING);
    /**
     * Unlike its table constant POSTPAID_DATA_BREAKDOWN, this name has no POSTPAID_ prefix.
     */
    public static final Uri DATA_BREAKDOWN_URI = uri(POSTPAID_DATA_BREAKDOWN);
    public static final Uri PREPAID_BALANCE_URI = uri(PREPAID_BALANCE);
    public static final Uri PREPAID_DATA_BALANCE_URI = uri(PREPAID_DATA_BALANCE);

    private DBSchema() {
    }

    private static Uri uri(String table) {
        // Example: uri(PREPAID_BALANCE) ends in the path prepaid_balance, which the provider
        // matches to that table. The path has no row id.
        return Uri.parse("content://" + AUTHORITY + "/" + table);
    }

    /** The id column is "_id" in every table (CursorAdapter needs it); the others are the lower-case constant names. */
    static String columnName(Enum<?> column) {
        // Example: Accounts.ID (ordinal 0) gives "_id" and Accounts.SERVICE_NUMBER gives
        // "service_number". Locale.US keeps the lower-casing the same on every device language,
        // while a Turkish locale would change the letter I. Renaming a constant therefore renames
        // its column.
        return column.ordinal() == 0 ? "_id" : column.name().toLowerCase(Locale.US);
    }

    /**
     * UPDATE_TIME is last here (index 9) instead of at index 2 as in the other tables, and this
     * table has no FK_ACCOUNT_ID.
     */
    public enum Accounts {
        ID, SERVICE_NUMBER, ACCESS_PIN, FIRST_NAME, NICKNAME, SERVICE_TYPE, IS_PLAN_UNLIMITED,
        IS_PRIMARY_CONTACT, VIRGIN_ACCOUNT_ID, UPDATE_TIME;

        /**
         * Example: SERVICE_NUMBER gives "service_number" and ID gives "_id".
         */
        public String getColumnName() { return columnName(this); }

        /**
         * The ordinal matches the cursor only when the cursor holds all columns in declared order,
         * e.g. after a query with a null projection. RefreshAccountDataViewModel reads
         * SERVICE_NUMBER (1) and ACCESS_PIN (2) this way.
         */
        public int getColumnIndex() { return ordinal(); }
    }

    /**
     * From here on every enum shares ID, FK_ACCOUNT_ID and UPDATE_TIME at 0 to 2, and the columns
     * from index 3 differ per table.
     */
    public enum PostpaidBalance {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, SERVICE_USAGE_STARTDATE, SERVICE_USAGE_ENDDATE, EXCLUDED_USAGE_CENTS_TOTAL,
        INCLUDED_USAGE_CENTS, INCLUDED_VALUE_CENTS, PRORATED_VALUE_CENTS, ROLLOVER_VALUE_CENTS,
        ROLLOVER_USAGE_CENTS, TOTAL_VALUE_CENTS;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    /**
     * Holds its own VIRGIN_ACCOUNT_ID at index 6, while the same-named column in Accounts is at
     * index 8.
     */
    public enum PostpaidBillBalance {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, BILLING_STARTDATE, BILLING_ENDDATE, TOTAL_AMOUNT, VIRGIN_ACCOUNT_ID,
        GST_AMOUNT, CREDITCARD_FEE_AMOUNT, CREDITCARD_FEE_EXC_GST_AMOUNT, CREDITCARD_FEE_GST_AMOUNT,
        CREDITCARD_FEE_PERCENT, BILL_DUE_DAYS, BILL_DUE_DATE, BILL_OVERDUE_DAYS;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    /**
     * Has 18 columns, so indexes run 0 to 17 and GIFTS_SENT_KB is 17. The singular
     * GIFT_RECEIVED_USED_KB maps to the column gift_received_used_kb.
     */
    public enum PostpaidDataBalance {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, INCLUDED_KB, USED_KB, EXCESS_DATA_COST_PER_KB, EXCESS_USED_KB,
        DATA_ADD_INCLUDED_KB, DATA_ADD_USED_KB, DATA_REWARDS_KB, DATA_REWARDS_USED_KB, DATA_PURCHASED_INCLUDED_KB,
        DATA_PURCHASED_USED_KB, DATA_ROLLOVER_KB, DATA_ROLLOVER_USED_KB, GIFTS_RECEIVED_KB, GIFT_RECEIVED_USED_KB,
        GIFTS_SENT_KB;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    /**
     * The four excluded-usage columns are at indexes 3 to 6 here.
     */
    public enum PostpaidServiceExcludedUsage {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, EXCLUDED_USAGE_TOTAL, EXCLUDED_USAGE_VOICE, EXCLUDED_USAGE_TEXT,
        EXCLUDED_USAGE_DATA;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    public enum PostpaidDataValueAdds {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, INSTANCE_ID, DISPLAY_NAME, DESCRIPTION, PRICE, VALIDITY_INFORMATION,
        INCLUDED_USAGE_KB, ACTUAL_USAGE_KB, EXCESS_DATA_USAGE_RATE, START_DATE, END_DATE, FAMILY_KEY, TYPE_KEY,
        ZONE_KEY, STATUS_KEY, IS_BILL_CYCLE_ALIGNED, IS_CARRIED_FORWARD_ON_RPC;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    /**
     * Matches PostpaidDataValueAdds except for EXPIRY_IN_DAYS at index 8, which moves every later
     * column up one. INCLUDED_USAGE_KB is 8 there but 9 here, so the two enums' indexes can't be
     * swapped.
     */
    public enum PostpaidRoamingValueAdds {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, INSTANCE_ID, DISPLAY_NAME, DESCRIPTION, PRICE, VALIDITY_INFORMATION,
        EXPIRY_IN_DAYS, INCLUDED_USAGE_KB, ACTUAL_USAGE_KB, EXCESS_DATA_USAGE_RATE, START_DATE, END_DATE, FAMILY_KEY,
        TYPE_KEY, ZONE_KEY, STATUS_KEY, IS_BILL_CYCLE_ALIGNED, IS_CARRIED_FORWARD_ON_RPC;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    /**
     * ROAMING_STATUS takes index 3, so the excluded-usage columns sit at 4 to 7, one later than in
     * PostpaidServiceExcludedUsage.
     */
    public enum PostpaidRoamingUsage {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, ROAMING_STATUS, EXCLUDED_USAGE_TOTAL, EXCLUDED_USAGE_VOICE,
        EXCLUDED_USAGE_TEXT, EXCLUDED_USAGE_DATA;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    public enum PostpaidDataGifting {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, CUSTOM_DATA_KEY, SAFETY_NET_KB, TOTAL_GIFTABLE_KB, WARNING_THRESHOLD_KB;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    public enum PostpaidDataBreakDown {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, CATEGORY_LABEL, USAGE_PROPORTION;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    /**
     * From index 3 the columns come in pairs: each remaining amount at an odd index is followed by
     * its expiry at the next index, up to BONUS_TEXT_EXPIRY at 12.
     */
    public enum PrepaidBalance {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, CREDIT_REMAINING_CENTS, CREDIT_EXPIRY, EXTRA_CREDIT_REMAINING_CENTS,
        EXTRA_CREDIT_EXPIRY, BONUS_CREDIT_REMAINING_CENTS, BONUS_CREDIT_EXPIRY, BONUS_VOICE_MINUTES_REMAINING,
        BONUS_VOICE_EXPIRY, BONUS_TEXT_REMAINING, BONUS_TEXT_EXPIRY;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }

    /**
     * Uses the same remaining-and-expiry pairing as PrepaidBalance, from PLAN_DATA_REMAINING_KB at
     * 3 to BONUS_DATA_EXPIRY at 8.
     */
    public enum PrepaidDataBalance {
        ID, FK_ACCOUNT_ID, UPDATE_TIME, PLAN_DATA_REMAINING_KB, PLAN_DATA_EXPIRY, INCLUDED_DATA_REMAINING_KB,
        INCLUDED_DATA_EXPIRY, BONUS_DATA_REMAINING_KB, BONUS_DATA_EXPIRY;

        public String getColumnName() { return columnName(this); }

        public int getColumnIndex() { return ordinal(); }
    }
}
