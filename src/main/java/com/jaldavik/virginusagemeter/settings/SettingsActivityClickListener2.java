/*
 * Click listener that passes each tap to SettingsActivity.onCompatToggleClicked. The private
 * constructor leaves create as the only way to get one, bound to one activity.
 */
package com.jaldavik.virginusagemeter.settings;

import android.view.View;

final class SettingsActivityClickListener2 implements View.OnClickListener {
  private final SettingsActivity activity;

  private SettingsActivityClickListener2(SettingsActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(SettingsActivity activity) {
    return new SettingsActivityClickListener2(activity);
  }

  @Override public void onClick(View view) {
    activity.onCompatToggleClicked(view);
  }
}
