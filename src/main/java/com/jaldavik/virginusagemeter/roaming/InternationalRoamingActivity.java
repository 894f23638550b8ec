package com.jaldavik.virginusagemeter.roaming;

import android.os.Bundle;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.ActivityRoamingActivationBinding;
import com.jaldavik.virginusagemeter.datapack.DataPackItemClick;
import com.jaldavik.virginusagemeter.network.models.DataPackPayload;
import com.jaldavik.virginusagemeter.network.models.RoamingDataPackModel;
import com.jaldavik.virginusagemeter.presenter.RoamingStatusChangeViewModel;
import com.jaldavik.virginusagemeter.roaming.adapter.RoamingPackAdapter;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns international roaming on and off and lists the roaming data packs that can be bought.
 */
public class InternationalRoamingActivity extends BaseActivity<RoamingDataPackModel, RoamingStatusChangeViewModel, ActivityRoamingActivationBinding> implements DataPackItemClick {

    /**
     * The roaming status as stored in PreferenceStore's count; the stored default 0 is off.
     */
    public enum RoamingStatus {
        STATUS_OFF,
        STATUS_ON;

        public int getValue() {
            return ordinal();
        }
    }

    private List<DataPackPayload> packs;
    private List<String> names = new ArrayList<>();
    private List<String> labels = new ArrayList<>();

    @Override
    public int getTitleResId() {
        return R.string.roaming_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_roaming_activation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setSecondaryShown(!Util.isPrimaryContact(PreferenceStore.getSelectedAccountId()));
        binding.roamingSwitch.setOnClickListener(InternationalRoamingActivity$$Lambda$1.lambdaFactory$(this));
        binding.roamingSwitchLayout.setOnClickListener(InternationalRoamingActivity$$Lambda$2.lambdaFactory$(this));
        binding.roamingStatus.setOnClickListener(InternationalRoamingActivity$$Lambda$3.lambdaFactory$(this));
        binding.icon.setOnClickListener(InternationalRoamingActivity$$Lambda$4.lambdaFactory$(this));
        binding.topLayout.setOnClickListener(InternationalRoamingActivity$$Lambda$5.lambdaFactory$(this));
        binding.secondaryAccount.setOnClickListener(InternationalRoamingActivity$$Lambda$6.lambdaFactory$(this));
        showStatus(PreferenceStore.getRoamingStatus() == RoamingStatus.STATUS_ON.getValue());
    }

    @Override
    public void onDataReceived(RoamingDataPackModel data) {
        packs = data.getRoamingDataPackPayloadList();
        names.clear();
        labels.clear();
        for (DataPackPayload pack : packs) {
            names.add(Util.getString(R.string.roaming_pack_data, pack.getBenefit().getIncludedUsageKb() / 1024));
            labels.add(Util.getString(R.string.roaming_pack_price, UsageStringFormatter.formatAmount(pack.getPricing().getTermDollar()), pack.getPricing().getTerm()));
        }
        binding.setAdapter(new RoamingPackAdapter(this, this, names, labels, null));
        setContentVisible(true);
    }

    @Override
    public void onItemClick(int position) {
        navigateTo(ConfirmationRoamingDataPackActivity.class, packs.get(position).getDvaKey(), names.get(position), labels.get(position));
    }

    /**
     * The result of a switch change: when it went through, the switch position is stored as the
     * roaming status, else the switch goes back.
     */
    @Override
    public void setLoading(boolean done) {
        boolean on = binding.roamingSwitch.isChecked();
        if (!done) {
            showStatus(!on);
            return;
        }
        PreferenceStore.setFlagForId4(PreferenceStore.getSelectedAccountId(), true);
        PreferenceStore.setRoamingStatus((on ? RoamingStatus.STATUS_ON : RoamingStatus.STATUS_OFF).getValue());
        showStatus(on);
    }

    private void showStatus(boolean on) {
        binding.roamingSwitch.setChecked(on);
        binding.roamingStatus.setText(on ? R.string.roaming_status_on : R.string.roaming_status_off);
    }

    // The switch asks for the status it now shows.
    static void access$2400(InternationalRoamingActivity activity, View view) {
        activity.getViewModel().loadRoamingData(activity, activity.binding.roamingSwitch.isChecked());
    }

    // A tap on the switch row works the switch.
    static void access$1900(InternationalRoamingActivity activity, View view) {
        activity.binding.roamingSwitch.performClick();
    }

    // A tap on the status works the switch too.
    static void access$2000(InternationalRoamingActivity activity, View view) {
        activity.binding.roamingSwitch.performClick();
    }

    // The roaming icon opens the international roaming terms.
    static void access$2100(InternationalRoamingActivity activity, View view) {
        activity.openLinkRes(R.string.url_international_roaming_terms);
    }

    // The top of the screen opens the usage while roaming.
    static void access$2200(InternationalRoamingActivity activity, View view) {
        Util.showExcludedUsageDetails(activity, 2);
    }

    // Only the account holder can add a pack: the secondary account's notice leads back.
    static void access$2300(InternationalRoamingActivity activity, View view) {
        activity.finish();
    }
}
