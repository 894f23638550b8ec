/*
 * Fills a list of accounts from a database cursor for the screen that sets up a home-screen
 * widget, and completes that setup when a row is tapped. newView inflates a data-bound row, and
 * bindView fills it with the service number, service type and optional nickname. bindView then
 * calls bindAccountTag, which stores the account id on the row and attaches the click handler. On
 * click, the id is saved against the widget id and the widget is redrawn by one of two provider
 * classes, chosen by comparing the widget's provider class name with providerClassName; the
 * hosting activity then returns RESULT_OK and closes.
 */
package com.jaldavik.virginusagemeter.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.WidgetConfigRowviewBinding;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.Arrays;

public class WidgetConfigAdapter extends CursorAdapter {

    /**
     * Set once by the static initializer when the class loads, before any constructor can call
     * decode, and subtracted from every decoded char.
     */
    private static int decodeKey;

    static {
        initDecodeKey();
    }

    String providerClassName;
    Activity activity;
    int appWidgetId;

    public WidgetConfigAdapter(Context context, Cursor cursor, int appWidgetId, Activity activity) {
        // Passing true turns on the adapter's auto-requery when the cursor's content changes.
        super(context, cursor, true);
        this.providerClassName = decode(67, 108, new char[]{}, 39, false).intern();
        this.appWidgetId = appWidgetId;
        this.activity = activity;
    }

    @Override public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        final WidgetConfigRowviewBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.widget_config_rowview, parent, false);
        return binding.getRoot();
    }

    @Override public void bindView(View view, Context context, Cursor cursor) {
        WidgetConfigRowviewBinding binding = DataBindingUtil.findBinding(view);
        // A null nickname selects case 0, which shows no subtitle and a bold value. Any other
        // nickname selects case 1, which shows the nickname as subtitle in normal weight. Both
        // cases set the same value and title.
        switch (cursor.isNull(DBSchema.Accounts.NICKNAME.getColumnIndex()) ? 0 : 1) {
            case 0:
                binding.setSubtitle(null);
                binding.textview2.setTypeface(Typeface.DEFAULT_BOLD);
                binding.setValue(
                        UsageStringFormatter.formatServiceNumber(cursor.getString(DBSchema.Accounts
                                .SERVICE_NUMBER.getColumnIndex())));
                binding.setTitle(PreferenceStore.getServiceTypeDisplay(cursor.getLong(DBSchema.Accounts.ID.getColumnIndex())));
                break;
            case 1:
                binding.setSubtitle(cursor.getString(DBSchema.Accounts.NICKNAME.getColumnIndex()));
                binding.textview2.setTypeface(Typeface.DEFAULT);
                binding.setValue(
                        UsageStringFormatter.formatServiceNumber(cursor.getString(DBSchema.Accounts
                                .SERVICE_NUMBER.getColumnIndex())));
                binding.setTitle(PreferenceStore.getServiceTypeDisplay(cursor.getLong(DBSchema.Accounts.ID.getColumnIndex())));
                break;
        }
        bindAccountTag(view, cursor);
    }

    private void bindAccountTag(final View view, Cursor cursor) {
        // The click handler reads the id back from this tag at click time, so it always sees the
        // id of the account last bound to this row.
        view.setTag(R.string.account_id, cursor.getLong(DBSchema.Accounts.ID.getColumnIndex()));
        final AppWidgetManager manager = AppWidgetManager.getInstance(Util.getContext());
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The choice is saved, keyed by widget id, before the widget is redrawn.
                PreferenceStore.setLongForIndex(appWidgetId, (Long) view.getTag(R.string.account_id));
                if (manager.getAppWidgetInfo(appWidgetId).provider.getClassName().equals(providerClassName)) {
                    WidgetSmallSingleServiceProvider.updateWidget(manager, appWidgetId);
                } else {
                    WidgetSingleServiceProvider.pushViews(manager, appWidgetId);
                }
                // Returning RESULT_OK with EXTRA_APPWIDGET_ID tells the widget host that
                // configuration succeeded; without it the host treats setup as cancelled.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
                activity.finish();
                Util.onConfigurationFinished();
            }
        });
    }

    // Shifts each char by the offset minus the key, rotates left by the rotation, optionally reverses.
    private static String decode(int length, int offset, char[] data, int rotation, boolean reverse) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // For example, offset 10, data char 'A' (65) and key 7 give 10 + 65 - 7 = 68.
            chars[i] = (char) (offset + data[i]);
            chars[i] -= decodeKey;
        }
        // Rotating "abcde" by 2 gives "cdeab". A rotation greater than length makes copyOfRange
        // throw.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            // The char at index i takes the char at the mirrored index, so "abc" becomes "cba".
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    /**
     * Called from the static block, so the key is in place before any instance exists.
     */
    static void initDecodeKey() {
        decodeKey = 7;
    }
}
