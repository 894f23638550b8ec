package com.jaldavik.virginusagemeter.settings;

import android.view.View;
import android.os.Bundle;

import com.velnelor.express.network.dartcrowdsourcinglib.DartMain;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.ActivitySettingsBinding;
import com.jaldavik.virginusagemeter.views.CustomDialog;

/**
 * Settings screen: the network improvement switch, the row that explains it on its own screen, and
 * feedback.
 */
public class SettingsActivity extends BaseActivity<Void, VoidViewModel, ActivitySettingsBinding> {

    @Override
    public int getScreenNameRes() {
        return R.string.ec_settings;
    }

    @Override
    public int getTitleResId() {
        return R.string.settings_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.settingsFeedback.setOnClickListener(SettingsActivityClickListener1.create(this));
        binding.settingsNetworkImprovement.setOnClickListener(SettingsActivityClickListener2.create(this));
        binding.settingsNetworkSwitch.setOnClickListener(SettingsActivityClickListener3.create(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // read on each resume, as the network improvement screen may have changed it
        binding.settingsNetworkSwitch.setChecked(PreferenceStore.isFeatureEnabled());
    }

    void openFeedbackDialog(View view) {
        CustomDialog.showTitledMessage(this, R.string.settings_feedback_message, R.string.settings_feedback, R.string.button_ok);
    }

    void onCompatToggleClicked(View view) {
        navigateTo(NetworkImprovementActivity.class);
    }

    void onToggleClicked(View view) {
        // the switch has already toggled; the library follows it before the flag is stored
        boolean checked = binding.settingsNetworkSwitch.isChecked();
        if (checked) {
            DartMain.enable(this);
        } else {
            DartMain.disable(this);
        }
        PreferenceStore.setFeatureEnabled(checked);
    }
}
