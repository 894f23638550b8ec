package com.jaldavik.virginusagemeter.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the end of a background refresh: the screen stops its spinner and redraws from the stored
 * data.
 */
public class NotificationReceiver extends BroadcastReceiver {

    private final SwipeRefreshActivity activity;

    public NotificationReceiver(SwipeRefreshActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.stopRefreshing();
        activity.loadData();
    }
}
