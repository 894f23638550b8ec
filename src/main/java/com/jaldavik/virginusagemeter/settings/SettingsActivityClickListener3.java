/*
 * Click listener that routes each tap, with its view, to SettingsActivity.onToggleClicked. It is
 * built only through the static create factory and keeps a final reference to the activity it was
 * made for.
 */
package com.jaldavik.virginusagemeter.settings;

import android.view.View;

final class SettingsActivityClickListener3 implements View.OnClickListener {
  private final SettingsActivity activity;

  private SettingsActivityClickListener3(SettingsActivity activity) {
    try {
      this.activity = activity;
    } catch (Exception e) {
      throw e;
    }
  }

  public static View.OnClickListener create(SettingsActivity activity) {
    try {
      return new SettingsActivityClickListener3(activity);
    } catch (Exception e) {
      throw e;
    }
  }

  @Override public void onClick(View view) {
    activity.onToggleClicked(view);
  }
}
