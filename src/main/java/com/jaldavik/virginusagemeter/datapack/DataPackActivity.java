package com.jaldavik.virginusagemeter.datapack;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.DataPackActivityBinding;
import com.jaldavik.virginusagemeter.datapack.adapter.DataPackAdapter;
import com.jaldavik.virginusagemeter.network.models.DataPackMessagesModel;
import com.jaldavik.virginusagemeter.network.models.DataPackModel;
import com.jaldavik.virginusagemeter.presenter.DataPackViewModel;
import com.jaldavik.virginusagemeter.util.Util;

/**
 * The eligible data packs with the active one: add or change a pack once the terms are accepted,
 * or remove the active pack, each after a confirmation.
 */
public class DataPackActivity extends BaseActivity<DataPackModel, DataPackViewModel, DataPackActivityBinding> implements DataPackItemClick {

    private DataPackAdapter adapter;
    private String activeDvaKey;

    @Override
    public int getTitleResId() {
        return R.string.data_pack_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.data_pack_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.addButton.setOnClickListener(DataPackPrimaryClickListener.create(this));
        binding.removeAction.setOnClickListener(DataPackSecondaryClickListener.create(this));
        binding.changeAction.setOnClickListener(DataPackTertiaryClickListener.create(this));
        binding.cisText.setOnClickListener(DataPackQuaternaryClickListener.create(this));
        binding.seeFullTerm.setOnClickListener(DataPackQuinaryClickListener.create(this));
        binding.acceptFinePrint.setOnClickListener(DataPackSenaryClickListener.create(this));
    }

    @Override
    public void onDataReceived(DataPackModel data) {
        adapter = new DataPackAdapter(this, this, data.getDataPackPayloadList());
        binding.setAdapter(adapter);
        binding.acceptCheckBox.setOnCheckedChangeListener(DataPackCheckedChangeListener.create(this, adapter));
        activeDvaKey = null;
        if (data.getMessages() != null) {
            for (DataPackMessagesModel message : data.getMessages()) {
                if (message.getDataPackExistings() != null) {
                    activeDvaKey = message.getDataPackExistings().getDvaKey();
                }
            }
        }
        int active = data.hasActiveDataPack() ? View.VISIBLE : View.GONE;
        binding.activeDataPack.setVisibility(active);
        binding.removeAction.setVisibility(active);
        binding.changeAction.setVisibility(active);
        binding.dataPackSelection.setVisibility(data.hasActiveDataPack() ? View.GONE : View.VISIBLE);
        binding.addButton.setEnabled(false);
        setContentVisible(true);
    }

    @Override
    public void onItemClick(int position) {
        onCheckedChange(adapter, binding.acceptCheckBox, binding.acceptCheckBox.isChecked());
    }

    // Adding needs a chosen pack and the accepted terms.
    void onCheckedChange(DataPackAdapter adapter, CompoundButton button, boolean checked) {
        binding.addButton.setEnabled(checked && adapter.getSelectedPack() != null);
    }

    void onPrimaryClick(View view) {
        if (!binding.acceptCheckBox.isChecked()) {
            binding.acceptCheckBox.setError(getString(R.string.error_tnc));
            return;
        }
        confirm(R.string.data_pack_add_confirm, DataPackPositiveDialogListener.create(this), DataPackCancelDialogListener.create());
    }

    void onSecondaryClick(View view) {
        confirm(R.string.data_pack_remove_confirm, DataPackOctonaryDialogListener.create(this), DataPackNeutralDialogListener.create());
    }

    void onTertiaryClick(View view) {
        binding.dataPackSelection.setVisibility(View.VISIBLE);
    }

    void onQuaternaryClick(View view) {
        openLinkRes(R.string.url_cis_data_pack);
    }

    void onQuinaryClick(View view) {
        openLinkRes(R.string.url_data_pack_terms);
    }

    void onSenaryClick(View view) {
        binding.acceptCheckBox.toggle();
    }

    // Confirmed add or change: the selected pack is bought.
    void onPositiveDialog(DialogInterface dialog, int which) {
        getViewModel().sendDataPackRemoveDirect(adapter.getSelectedPack().getDvaKey(), new PackFeedback());
    }

    // Confirmed removal of the active pack.
    void onOctonaryDialog(DialogInterface dialog, int which) {
        getViewModel().sendDataPackRemove(activeDvaKey, new PackFeedback());
    }

    static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onNeutralDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void confirm(int message, DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, yes)
                .setNegativeButton(R.string.button_cancel, no)
                .show();
    }

    /**
     * A change that went through is stored as pending for the success screen.
     */
    private class PackFeedback extends Feedback<DataPackModel> {
        @Override
        public void onSuccess(DataPackModel result) {
            hideLoadingDialog();
            if (Boolean.TRUE.equals(result.getSuccess())) {
                PreferenceStore.setPrimaryText(getString(R.string.data_pack_status_pending));
                navigateTo(DataPackSuccessActivity.class);
            } else {
                Util.showError(DataPackActivity.this, result.getErrors());
            }
        }

        @Override
        public void onError(Throwable t) {
            hideLoadingDialog();
            Util.handleError(DataPackActivity.this, t, false);
        }
    }
}
