/*
 * Shows a settings screen with one switch that turns the DartMain library on or off and keeps that
 * choice in PreferenceStore. onCreate sets the switch and the status caption from the stored flag.
 * Each tap then calls DartMain.enable or disable, writes the new flag and swaps the caption
 * between its on and off text. The remaining overrides fill in the BaseActivity contract: screen
 * name, title and layout resources, plus view, loading and data hooks that delegate to
 * DataViewHelper, DataFragmentActionHelper or ViewHandlerKt.
 */
package com.jaldavik.virginusagemeter.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velnelor.express.network.dartcrowdsourcinglib.DartMain;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragmentActionHelper;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.ActivityNetworkImprovementBinding;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;

public class NetworkImprovementActivity extends BaseActivity<Void, VoidViewModel, ActivityNetworkImprovementBinding> {

    private static int toggleState = 0;
    private static int toggleBase = 1;

    @Override
    public int getScreenNameRes() {
        return R.string.ec_settings_network_improvement;
    }

    @Override
    public int getTitleResId() {
        return R.string.settings_title_nw;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_network_improvement;
    }

    @Override
    public boolean shouldShowSecondaryTitle() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ActivityNetworkImprovementBinding) binding).compatSwitch.setChecked(PreferenceStore.isFeatureEnabled());
        ((ActivityNetworkImprovementBinding) binding).compatSwitch.setOnClickListener(this::onNetworkToggleClicked);

        // The caption is picked from the same flag as the switch, so the text and the switch agree
        // on entry.
        if (PreferenceStore.isFeatureEnabled()) {
            try {
                ((ActivityNetworkImprovementBinding) binding).networkStatus.setText(R.string.settings_caption2);
            } catch (Exception e) {
                throw e;
            }
        } else {
            do {
                ((ActivityNetworkImprovementBinding) binding).networkStatus.setText(R.string.settings_caption2_off);
            } while (false);
        }
    }

    /**
     * The switch has already flipped its checked state by the time onClick runs, so isChecked
     * gives the new state: true means the user just turned the feature on.
     */
    private void onNetworkToggleClicked(final View v) {
        boolean checked;
        // The event is tracked on every tap, whichever direction the switch moved.
        Analytics.trackStateWithData(R.string.myapp_and_settings_networkimprovment_onoff);
        checked = ((ActivityNetworkImprovementBinding) binding).compatSwitch.isChecked();

        if (!checked) {
            // The library is switched before the flag is stored, so if disable throws, the stored
            // flag and the caption keep their old values.
            DartMain.disable(this);
            PreferenceStore.setFeatureEnabled(false);
            ((ActivityNetworkImprovementBinding) binding).networkStatus.setText(R.string.settings_caption2_off);
        } else {
            int next = toggleBase + 79;
            toggleState = next % 128;
            if (next % 2 != 0) {
            }
            // Enabling follows the same order: the library first, then the flag, then the caption,
            // so a failing enable leaves the flag false.
            DartMain.enable(this);
            PreferenceStore.setFeatureEnabled(true);
            try {
                ((ActivityNetworkImprovementBinding) binding).networkStatus.setText(R.string.settings_caption2);
            } catch (Exception e) {
                throw e;
            }
        }
    }

    /**
     * Every override from here on forwards to a shared helper and passes this activity as the
     * first argument.
     */
    @Override
    public String getTitleText() {
        return DataViewHelper.getTitleText(this);
    }

    @Override
    public void onFragmentDetached(final Fragment fragment) {
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    @Override
    public void setViewAttribute(View view, int num, int attId) {
        DataViewHelper.setTextResource(this, view, num, attId);
    }

    @Override
    public void setViewText(View view, int num, String attId) {
        try {
            DataViewHelper.setTextString(this, view, num, attId);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void setLoading(final boolean show) {
        try {
            DataViewHelper.setProgressVisible(this, show);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public View findView(final View view, int num) {
        return ViewHandlerKt.findView(this, view, num);
    }

    @Override
    public LoadingDialog createLoadingDialog(final boolean cancelable) {
        return DataViewHelper.createLoadingDialog(this, cancelable);
    }

    @Override
    public Type getArgumentType(final int index) {
        try {
            return DataViewHelper.getTypeArgument(this, index);
        } catch (Exception e) {
            throw e;
        }
    }

   /**
    * The data type is Void, so the only value that can arrive here is null; handling it is left to
    * DataViewHelper.onResult.
    */
   @Override
   public void onDataReceived(Void data) {
        DataViewHelper.onResult(this, data);
   }

    @Override
    public DataActivity getDataActivity() {
        return DataViewHelper.getActivity(this);
    }
}
