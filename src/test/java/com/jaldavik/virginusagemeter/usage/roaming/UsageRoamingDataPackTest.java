/*
 * Tests the roaming data pack screen, which fails in onCreate in this sandbox, by taking the
 * partly created activity from open() and calling its methods directly. The first test loads the
 * bundled create script into an in-memory database and serves it through ScriptProvider. It then
 * inserts three packs and an excluded-usage total through RoamingService and checks how
 * fetchRoamingDataPacks sorts them before passing them to the screen. The other tests check
 * RDPAdapter's expiry tooltip, and check that the excluded-roaming notice starts the excluded
 * usage screen with extras for three tabs.
 */
package com.jaldavik.virginusagemeter.usage.roaming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.adapters.SecondLevelPagerAdapter;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.UsageContentProvider;
import com.jaldavik.virginusagemeter.databinding.UsageDataCardLayoutBinding;
import com.jaldavik.virginusagemeter.databinding.UsageRoamingDataPackActivityBinding;
import com.jaldavik.virginusagemeter.models.RoamingDataPack;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;
import com.jaldavik.virginusagemeter.services.RoamingService;
import com.jaldavik.virginusagemeter.usage.excluded.UsageDetailsExcludedActivity;
import com.jaldavik.virginusagemeter.usage.excluded.UsageDetailsExcludedIntlFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

/**
 * The roaming data pack screen stops in onCreate at PreferenceStore.java:33 (its toolbar's title);
 * these tests take it from there and hand it the packs its view model would load. The settings
 * test's sandbox (graphics mode in its key), where that class fails too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UsageRoamingDataPackTest {

    /**
     * One day in milliseconds, used to place pack start and end dates around the current time.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** The provider over the create script's schema: the database's own name is hidden (DBHelper.java:27). */
    public static class ScriptProvider extends UsageContentProvider {
        /**
         * Assigned by the test after the provider is created; until then getDatabase returns null.
         */
        SQLiteDatabase db;

        @Override
        protected SQLiteDatabase getDatabase() {
            // Returns the database the test assigned in place of the provider's usual one.
            return db;
        }
    }

    /**
     * Inserts one pack row for account 7 with 1048576 KB included, an expiry of 3 days, the given
     * start and end times and the given KB used.
     */
    private static void pack(String name, long start, long end, int usedKb) {
        ContentValues values = new ContentValues();
        values.put(DBSchema.PostpaidRoamingValueAdds.FK_ACCOUNT_ID.getColumnName(), 7);
        values.put(DBSchema.PostpaidRoamingValueAdds.DISPLAY_NAME.getColumnName(), name);
        values.put(DBSchema.PostpaidRoamingValueAdds.DESCRIPTION.getColumnName(), "1GB for 7 days");
        values.put(DBSchema.PostpaidRoamingValueAdds.INCLUDED_USAGE_KB.getColumnName(), 1048576);
        values.put(DBSchema.PostpaidRoamingValueAdds.ACTUAL_USAGE_KB.getColumnName(), usedKb);
        values.put(DBSchema.PostpaidRoamingValueAdds.EXPIRY_IN_DAYS.getColumnName(), 3);
        values.put(DBSchema.PostpaidRoamingValueAdds.START_DATE.getColumnName(), start);
        values.put(DBSchema.PostpaidRoamingValueAdds.END_DATE.getColumnName(), end);
        RoamingService.insertValueAdds(Collections.singletonList(values));
    }

    /** The screen as its start leaves it: onCreate stops at the toolbar's title (PreferenceStore.java:33). */
    private static UsageRoamingDataPackActivity open() {
        ActivityController<UsageRoamingDataPackActivity> controller = Robolectric.buildActivity(UsageRoamingDataPackActivity.class);
        // ExceptionInInitializerError the first time, NoClassDefFoundError after
        assertThrows(LinkageError.class, controller::create);
        return controller.get();
    }

    @Test
    public void storedPacksShowAsActiveAndReadyUntilTheRefreshStop() throws Exception {
        // A null path creates an in-memory database, so each run starts from an empty schema.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("createtables.sql")) {
            // The "\\A" delimiter makes next() return the whole asset as one string, which is then
            // split on semicolons. Blank pieces, such as the text after the last semicolon, are
            // skipped.
            for (String statement : new Scanner(in, "UTF-8").useDelimiter("\\A").next().split(";")) {
                if (!statement.trim().isEmpty()) db.execSQL(statement);
            }
        }
        // The provider is registered under the schema's authority and given the database before
        // pack() runs any insert.
        Robolectric.buildContentProvider(ScriptProvider.class).create(DBSchema.AUTHORITY).get().db = db;
        long now = System.currentTimeMillis();
        // Asia started a day ago and ends in three days, and it is expected to be the active pack,
        // with 524288 of its 1048576 KB used. Europe and USA start in the future, and they are the
        // two ready packs.
        pack("Asia 1GB", now - DAY, now + 3 * DAY, 524288);
        pack("Europe 1GB", now + DAY, now + 8 * DAY, 0);
        pack("USA 1GB", now + 2 * DAY, now + 9 * DAY, 0);
        ContentValues usage = new ContentValues();
        usage.put(DBSchema.PostpaidRoamingUsage.FK_ACCOUNT_ID.getColumnName(), 7);
        usage.put(DBSchema.PostpaidRoamingUsage.EXCLUDED_USAGE_TOTAL.getColumnName(), 1250);
        // Gives account 7 an excluded-usage total of 1250 before the packs are fetched.
        RoamingService.insertExcludedUsage(usage);

        RoamingDataPack packs = RoamingService.fetchRoamingDataPacks(7);
        assertEquals("Asia 1GB", packs.getRdpActive().getDisplayName());
        assertEquals(2, packs.getRdpReady().size());
        // None of the three end dates has passed, and the used-and-expired section is expected not
        // to show.
        assertTrue(!packs.showUsedAndExpiredRdpSection() && packs.isExcludedRoaming());

        UsageRoamingDataPackActivity activity = open();
        // binding the packs stops at the refresh log's hidden text
        assertTrue(assertThrows(ArrayIndexOutOfBoundsException.class, () -> activity.onDataReceived(packs))
                .getStackTrace()[0].toString().contains("SwipeRefreshActivity"));
        // the pack rows stop at their binding's tag check (RdpRowBinding.java:234) and RDPAdapter.java:59
        UsageDataCardLayoutBinding card = ((UsageRoamingDataPackActivityBinding) activity.binding).usageCard;
        card.executePendingBindings();
        // text() joins the card's non-empty texts with single spaces in view order: the name, then
        // the description, then the days remaining.
        assertEquals("Asia 1GB 1GB for 7 days 3 days remaining", text(card.getRoot()));
    }

    @Test
    public void packExpiryTipShowsTheEndOfThePack() {
        UsageRoamingDataPackActivity activity = open();
        ValueAddSubComponents pack = new ValueAddSubComponents();
        RDPAdapter adapter = new RDPAdapter(activity, Collections.singletonList(pack), true, R.string.summary_and_roamingdata);
        UsageCardData expiry = new UsageCardData();
        expiry.setRoamingExpiryCycleHeading(activity.getString(R.string.usage_roaming_data_pack_active_expiry_heading));
        expiry.setRoamingExpiryEndDate("3 Mar 2026");
        expiry.setRoamingExpiryEndTime("11:59 pm");
        // the tip is shown before its analytics event, which stops at PreferenceStore.java:33
        assertThrows(LinkageError.class, () -> adapter.showExpiryToolTip(activity.binding.getRoot(), expiry, true));
        // Runs work posted to the main thread before the popup is read.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        // The heading, date and time strings from the UsageCardData appear in order, joined by
        // text().
        assertEquals("Roaming pack expires 3 Mar 2026 11:59 pm", text(tip.getContentView()));
    }

    @Test
    public void excludedRoamingNoticeOpensTheExcludedUsageTabs() {
        UsageRoamingDataPackActivity activity = open();
        // After refresh(true) and a main-looper idle, the snackbar action view must exist.
        // findViewById would return null otherwise, and the click would throw.
        activity.refresh(true);
        shadowOf(Looper.getMainLooper()).idle();
        View notice = activity.findViewById(android.support.design.R.id.snackbar_action);
        notice.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UsageDetailsExcludedActivity.class.getName(), next.getComponent().getClassName());
        // THIRD is expected to be 0, while the international tab sits at index 2 of the tabs built
        // below.
        assertEquals(0, next.getSerializableExtra("THIRD"));
        // Rebuilds the pager adapter from the string array and the list carried in the intent, so
        // the tabs the excluded screen would show can be read.
        SecondLevelPagerAdapter tabs = new SecondLevelPagerAdapter(activity.getSupportFragmentManager(),
                (String[]) next.getSerializableExtra("FIRST"), (ArrayList) next.getSerializableExtra("SECOND"));
        assertEquals(3, tabs.getCount());
        assertEquals("International roaming", tabs.getPageTitle(2));
        assertTrue(tabs.getItem(2) instanceof UsageDetailsExcludedIntlFragment);
    }

    /**
     * Walks the view tree depth first. A TextView returns its own text, a group joins the
     * non-empty texts of its children, and any other view gives an empty string. For example, a
     * group holding "Asia 1GB", an empty view and "3 days remaining" gives "Asia 1GB 3 days
     * remaining".
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = text(group.getChildAt(i));
                // A space goes only between two non-empty pieces, so empty children add no leading
                // or doubled space.
                if (!child.isEmpty()) texts.append(texts.length() > 0 ? " " : "").append(child);
            }
        }
        return texts.toString();
    }
}
