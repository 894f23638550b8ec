package com.jaldavik.virginusagemeter.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;

import com.jaldavik.virginusagemeter.R;

/**
 * The small home-screen widget: the label and remaining value of the large one, for the account
 * chosen for it in WidgetConfigActivity.
 */
public class WidgetSmallSingleServiceProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(appWidgetManager, appWidgetId);
        }
    }

    /** As WidgetSingleServiceProvider.requestRefresh, for the widgets of this size. */
    public static void requestUpdate(Context context, boolean accountsChanged) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        new WidgetSmallSingleServiceProvider().onUpdate(context, manager,
                manager.getAppWidgetIds(new ComponentName(context, WidgetSmallSingleServiceProvider.class)));
    }

    public static void updateWidget(AppWidgetManager manager, int appWidgetId) {
        manager.updateAppWidget(appWidgetId,
                WidgetSingleServiceProvider.buildViews(R.layout.widget_small_single_service, appWidgetId));
    }
}
