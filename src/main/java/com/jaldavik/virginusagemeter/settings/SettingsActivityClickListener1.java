/*
 * Click listener that forwards every tap, with the tapped view, to
 * SettingsActivity.openFeedbackDialog. Because the constructor is private, instances come only
 * from create, and each one keeps a single activity reference.
 */
package com.jaldavik.virginusagemeter.settings;

import android.view.View;

final class SettingsActivityClickListener1 implements View.OnClickListener {

    private final SettingsActivity activity;

    private SettingsActivityClickListener1(SettingsActivity activity) {
        try {
            this.activity = activity;
        } catch (Exception e) {
            throw e;
        }
    }

    public static View.OnClickListener create(SettingsActivity activity) {
        return new SettingsActivityClickListener1(activity);
    }

    @Override public void onClick(View view) {
        try {
            activity.openFeedbackDialog(view);
        } catch (Exception e) {
            throw e;
        }
    }
}
