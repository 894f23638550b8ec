/*
 * Checks the usage data store against the createtables.sql asset. scriptDatabase builds that
 * script in an in-memory SQLite database, and the first test compares each table's columns, in
 * order, with its DBSchema enum. ScriptProvider overrides getDatabase to return that database, so
 * the round-trip test can insert and read breakdown, roaming and account rows through
 * DataBreakDownService, RoamingService and the ContentResolver without DBHelper. The plain
 * UsageContentProvider, by contrast, throws inside DBHelper on its first query. Separately, the
 * cursor helpers are fed hand-built one-row MatrixCursors to check how they turn stored cents into
 * amounts.
 */
package com.jaldavik.virginusagemeter.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryDataUsage;
import com.jaldavik.virginusagemeter.services.DataBreakDownService;
import com.jaldavik.virginusagemeter.services.RoamingService;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class DataStoreTest {

    /**
     * Entry t describes the table named DBSchema.TABLES[t]. The schema test indexes this array by
     * TABLES' indices, so both arrays must list the same tables in the same order.
     */
    private static final Class<?>[] TABLE_ENUMS = {DBSchema.Accounts.class, DBSchema.PostpaidBalance.class,
            DBSchema.PostpaidBillBalance.class, DBSchema.PostpaidDataBalance.class,
            DBSchema.PostpaidServiceExcludedUsage.class, DBSchema.PostpaidDataValueAdds.class,
            DBSchema.PostpaidRoamingValueAdds.class, DBSchema.PostpaidRoamingUsage.class,
            DBSchema.PostpaidDataGifting.class, DBSchema.PostpaidDataBreakDown.class, DBSchema.PrepaidBalance.class,
            DBSchema.PrepaidDataBalance.class};

    /** The schema as the create script builds it, in a database of its own. */
    static SQLiteDatabase scriptDatabase() throws Exception {
        // A null path gives a fresh in-memory database, so each call starts from an empty schema.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("createtables.sql")) {
            // The \A delimiter makes the Scanner return the whole asset as one token. Splitting it
            // on ";" then yields one statement per piece, which holds only while no statement has
            // a semicolon inside its own text.
            for (String statement : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";")) {
                // Whitespace-only pieces, such as the one after the final semicolon, are skipped
                // rather than executed.
                if (!statement.trim().isEmpty()) db.execSQL(statement);
            }
        }
        return db;
    }

    /** The cursors are read by enum index, so each table's columns must stand in enum order. */
    @Test
    public void createScriptMatchesSchemaOrder() throws Exception {
        SQLiteDatabase db = scriptDatabase();
        for (int t = 0; t < DBSchema.TABLES.length; t++) {
            List<String> expected = new ArrayList<>();
            for (Object column : TABLE_ENUMS[t].getEnumConstants()) {
                expected.add(DBSchema.columnName((Enum<?>) column));
            }
            List<String> actual = new ArrayList<>();
            try (Cursor c = db.rawQuery("PRAGMA table_info(" + DBSchema.TABLES[t] + ")", null)) {
                while (c.moveToNext()) actual.add(c.getString(1));
            }
            assertEquals(DBSchema.TABLES[t], expected, actual);
        }
        // Android's cursor-based adapters look up the row id by the name _id, so Accounts.ID must
        // map to it.
        assertEquals("_id", DBSchema.Accounts.ID.getColumnName());
    }

    /** Past the hidden database name: the provider over the script's schema, through the breakdown, roaming and account rows. */
    @Test
    public void breakdownStoreRoundTripsThroughProvider() throws Exception {
        final SQLiteDatabase db = scriptDatabase();
        // The db field is set only after create(), and getDatabase reads it on each call, so every
        // later resolver call made through DBSchema.AUTHORITY lands on the script database.
        Robolectric.buildContentProvider(ScriptProvider.class).create(DBSchema.AUTHORITY).get().db = db;
        DataBreakDownCategoryDataUsage usage = new DataBreakDownCategoryDataUsage();
        usage.setCategoryLabel("Video");
        usage.setUsageProportion(0.75f);
        // Each construction stores its usages for the given account; the test reads them back
        // next. A second account is stored so that deleting account 7 can be shown to leave
        // account 8's row alone.
        new DataBreakDownService(7, Collections.singletonList(usage));
        new DataBreakDownService(8, Collections.singletonList(usage));

        List<DataBreakDownCategoryDataUsage> loaded = DataBreakDownService.loadUsages(7);
        assertEquals(1, loaded.size());
        assertEquals("Video", loaded.get(0).getCategoryLabel());
        assertEquals(0.75f, loaded.get(0).getUsageProportion(), 0);
        DataBreakDownService.deleteByAccount(7);
        assertTrue(DataBreakDownService.loadUsages(7).isEmpty());
        assertEquals(1, DataBreakDownService.loadUsages(8).size());

        ContentValues roaming = new ContentValues();
        roaming.put(DBSchema.PostpaidRoamingUsage.FK_ACCOUNT_ID.getColumnName(), 7);
        // The stored total is in cents: 1250 reads back through the helper as 12.5.
        roaming.put(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_TOTAL.getColumnName(), 1250);
        RoamingService.insertExcludedUsage(roaming);
        try (Cursor cursor = RoamingService.queryExcludedUsage(7)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(12.5, new PostpaidRoamingUsageHelper(cursor).getExcludedUsage(), 0);
        }
        // clearAll removes every excluded-usage row, so the later query for account 7 returns no
        // rows.
        RoamingService.clearAll();
        try (Cursor cursor = RoamingService.queryExcludedUsage(7)) {
            assertEquals(0, cursor.getCount());
        }

        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues account = new ContentValues();
        account.put(DBSchema.Accounts.SERVICE_NUMBER.getColumnName(), "0400000000");
        Uri row = resolver.insert(DBSchema.CONTENT_URI, account);
        try (Cursor accounts = resolver.query(DBSchema.ACCOUNTS_URI, null, null, null, null)) {
            accounts.moveToFirst();
            // The id of the inserted row is the last path segment of the Uri that insert returns.
            // The cursor is read by enum column index, which is why column order matters.
            assertEquals(Long.parseLong(row.getLastPathSegment()), accounts.getLong(DBSchema.Accounts.ID.getColumnIndex()));
            assertEquals("0400000000", accounts.getString(DBSchema.Accounts.SERVICE_NUMBER.getColumnIndex()));
        }
    }

    /**
     * Public and static so Robolectric can instantiate it. It differs from the real provider only
     * in where the database comes from.
     */
    public static class ScriptProvider extends UsageContentProvider {
        SQLiteDatabase db;

        @Override
        protected SQLiteDatabase getDatabase() {
            return db;
        }
    }

    /** The account store stops where the provider first makes DBHelper: its name is a hidden string. */
    @Test
    public void accountQueryStopsAtDatabaseName() {
        // Without the override, the first query reaches the real database helper.
        Robolectric.setupContentProvider(UsageContentProvider.class, DBSchema.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        try {
            context.getContentResolver().query(DBSchema.CONTENT_URI, null, null, null, null);
            fail();
        } catch (ArrayIndexOutOfBoundsException e) {
            // Frame 0 is the method that threw and frame 1 is its caller, so the exception must
            // come from code that DBHelper called directly.
            assertEquals(DBHelper.class.getName(), e.getStackTrace()[1].getClassName());
        }
    }

    @Test
    public void cursorHelpersReadCentsByColumnIndex() {
        // The values fill columns 3 to 6. The 1250 cents give a total of 12.5, and the non-zero
        // 300 and 450 make hasVoiceOrTextUsage true.
        MatrixCursor excluded = row(DBSchema.PostpaidServiceExcludedUsage.values().length, 3, 1250L, 0L, 300L, 450L);
        PostpaidServiceExcludedUsageHelper excludedHelper = new PostpaidServiceExcludedUsageHelper(excluded);
        assertEquals(12.5, excludedHelper.getTotalUsage(), 0);
        assertTrue(excludedHelper.hasVoiceOrTextUsage());

        // The expected 12.55 is the sum of the given cents (1000 + 0 + 250 + 0 + 5 = 1255) divided
        // by 100. A tolerance is used because the result is a double.
        MatrixCursor prepaid = row(DBSchema.PrepaidBalance.values().length, 3, 1000L, 0L, 250L, 0L, 5L);
        assertEquals(12.55, new PrepaidBalanceHelper(prepaid).getTotalRemaining(), 1e-9);

        // A zero in column 4 reads as no excluded usage and an amount of 0.0.
        MatrixCursor roaming = row(DBSchema.PostpaidRoamingUsage.values().length, 4, 0L);
        assertFalse(new PostpaidRoamingUsageHelper(roaming).hasExcludedUsage());
        assertEquals(0.0, new PostpaidRoamingUsageHelper(roaming).getExcludedUsage(), 0);
    }

    /** One row of nulls with the given values from column {@code from} on. */
    private static MatrixCursor row(int columns, int from, Object... values) {
        String[] names = new String[columns];
        for (int i = 0; i < columns; i++) names[i] = "c" + i;
        Object[] row = new Object[columns];
        // System.arraycopy throws if from plus the number of values exceeds columns. Columns
        // before from stay null.
        System.arraycopy(values, 0, row, from, values.length);
        MatrixCursor cursor = new MatrixCursor(names);
        cursor.addRow(row);
        // The helpers read the current row, so the cursor is moved onto its only row before being
        // returned.
        cursor.moveToFirst();
        return cursor;
    }
}
