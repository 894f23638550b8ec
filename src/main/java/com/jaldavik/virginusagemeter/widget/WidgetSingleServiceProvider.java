package com.jaldavik.virginusagemeter.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.jaldavik.virginusagemeter.LauncherActivity;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.services.PostpaidService;
import com.jaldavik.virginusagemeter.services.PrepaidService;
import com.jaldavik.virginusagemeter.util.Util;

/**
 * The large home-screen widget: the usage of the account chosen for it in WidgetConfigActivity.
 * A tap opens the app.
 */
public class WidgetSingleServiceProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            pushViews(appWidgetManager, appWidgetId);
        }
    }

    /**
     * Rebuilds every widget of this size from the stored data. The callers pass true after an
     * account changed (refresh, rename, remove) and false after one was added; either way each
     * widget reads its account again.
     */
    public static void requestRefresh(Context context, boolean accountsChanged) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        new WidgetSingleServiceProvider().onUpdate(context, manager,
                manager.getAppWidgetIds(new ComponentName(context, WidgetSingleServiceProvider.class)));
    }

    public static void pushViews(AppWidgetManager manager, int appWidgetId) {
        manager.updateAppWidget(appWidgetId, buildViews(R.layout.widget_single_service, appWidgetId));
    }

    /** The views of one widget; a widget with no account stored yet keeps its placeholder text. */
    static RemoteViews buildViews(int layout, int appWidgetId) {
        Context context = Util.getAppContext();
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        Intent launch = new Intent(context, LauncherActivity.class);
        views.setOnClickPendingIntent(R.id.widget_container,
                PendingIntent.getActivity(context, appWidgetId, launch, PendingIntent.FLAG_IMMUTABLE));
        long accountId = PreferenceStore.getLongForIndex(appWidgetId);
        if (accountId < 0) {
            return views;
        }
        if (PreferenceStore.isPostpaid(accountId)) {
            WidgetData data = PostpaidService.buildWidgetData(accountId);
            views.setTextViewText(R.id.widget_label,
                    data.getDataLabel() != null ? data.getDataLabel() : Util.getString(R.string.usage_data));
            views.setTextViewText(R.id.widget_value, data.getDataValue());
            views.setProgressBar(R.id.widget_progress, 100, data.getPercentUsed(), false);
            views.setTextViewText(R.id.widget_detail, Util.getString(R.string.widget_days_left, data.getDaysLeft()));
            views.setTextViewText(R.id.widget_updated, Util.getString(R.string.widget_updated, data.getRefreshMinutes()));
        } else {
            WidgetDataPrepaid data = PrepaidService.buildWidgetData(accountId);
            views.setTextViewText(R.id.widget_label, Util.getString(R.string.usage_prepaid_data));
            views.setTextViewText(R.id.widget_value, data.getBalance());
            views.setViewVisibility(R.id.widget_progress, View.GONE);
            views.setTextViewText(R.id.widget_detail,
                    Util.getString(R.string.widget_prepaid_detail, data.getCredit(), data.getExpiryDate()));
        }
        return views;
    }
}
