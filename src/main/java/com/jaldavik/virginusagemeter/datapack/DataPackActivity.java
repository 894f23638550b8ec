/*
 * Lists the packs from the loaded DataPackModel in a DataPackAdapter and shows either the active
 * pack, with its remove and change actions, or the selection list. Adding needs both a selected
 * row and the terms checkbox; each row tap and each checkbox change re-runs onCheckedChange, which
 * enables the add button. The key of the existing pack is taken from the model's messages and is
 * used for removal. Purchase and removal both go through DataPackViewModel and are answered by
 * PackFeedback, which stores a pending status and opens DataPackSuccessActivity when the call
 * succeeds.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.DataPackActivityBinding;
import com.jaldavik.virginusagemeter.databinding.DialogCustomDataPackDialogBinding;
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

    /**
     * Replaced on each onDataReceived; the add, checkbox and item handlers all read the selection
     * from it.
     */
    private DataPackAdapter adapter;
    /**
     * Key of the pack already on the account, as found in the last load; it stays null when no
     * message carries one.
     */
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
        binding.usageDetails.setOnClickListener(DataPackIndexedClickListener.create(this, 0));
        binding.alertMessage.setOnClickListener(DataPackSeptenaryClickListener.create(this));
        binding.secondaryAccountView.setOnClickListener(DataPackNonaryClickListener.create(this));
        // The secondary-account notice is shown when the selected account is not the primary
        // contact.
        binding.setShowSecondary(!Util.isPrimaryContact(PreferenceStore.getSelectedAccountId()));
        // Runs applyLayoutParams after each layout with the add button's own params, so the
        // button's top margin can follow the height of the content.
        binding.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                DataPackLayoutListener.create(this, (RelativeLayout.LayoutParams) binding.addButton.getLayoutParams()));
    }

    @Override
    public void onDataReceived(DataPackModel data) {
        // A fresh adapter starts with nothing selected, so the checkbox listener is bound again to
        // this new adapter.
        adapter = new DataPackAdapter(this, this, data.getDataPackPayloadList());
        binding.setAdapter(adapter);
        binding.acceptCheckBox.setOnCheckedChangeListener(DataPackCheckedChangeListener.create(this, adapter));
        activeDvaKey = null;
        if (data.getMessages() != null) {
            // If several messages carry an existing pack, the last one's key is kept.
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
        // Disabled on each load because the new adapter has no selection, even if the checkbox is
        // still ticked.
        binding.addButton.setEnabled(false);
        setContentVisible(true);
    }

    @Override
    public void onItemClick(int position) {
        // The position is not needed, because the rule only asks whether any pack is selected; the
        // current checkbox state is applied again.
        onCheckedChange(adapter, binding.acceptCheckBox, binding.acceptCheckBox.isChecked());
    }

    // Adding needs a chosen pack and the accepted terms.
    void onCheckedChange(DataPackAdapter adapter, CompoundButton button, boolean checked) {
        // For example, ticking the terms with no row chosen keeps the button disabled, and
        // choosing a row later enables it through onItemClick.
        binding.addButton.setEnabled(checked && adapter.getSelectedPack() != null);
    }

    void onPrimaryClick(View view) {
        // The terms are checked again here, and the error is reported on the checkbox itself
        // rather than in a dialog.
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
        // Change only reveals the list below the active pack; from there the add flow works as it
        // does for a new pack.
        binding.dataPackSelection.setVisibility(View.VISIBLE);
    }

    void onQuaternaryClick(View view) {
        openLinkRes(R.string.url_cis_data_pack);
    }

    void onQuinaryClick(View view) {
        openLinkRes(R.string.url_data_pack_terms);
    }

    void onSenaryClick(View view) {
        // Tapping the fine print toggles the checkbox, which fires its change listener and so
        // re-runs onCheckedChange.
        binding.acceptCheckBox.toggle();
    }

    // The usage details header opens the usage outside the plan on this tab.
    void onIndexedClick(int page, View view) {
        Util.showExcludedUsageDetails(this, page);
    }

    // The alert opens in full in the data pack dialog.
    void onSeptenaryClick(View view) {
        // Inflated without a parent and bound without a data binding component, only to copy the
        // alert's text into it.
        DialogCustomDataPackDialogBinding dialog = DialogCustomDataPackDialogBinding.bind(
                getLayoutInflater().inflate(R.layout.dialog_custom_data_pack_dialog, null), null);
        dialog.message.setText(binding.alertMessage.getText());
        new AlertDialog.Builder(this)
                .setView(dialog.getRoot())
                .setNegativeButton(R.string.button_close, DataPackNegativeDialogListener.create(this))
                .show();
    }

    // Only the account holder can add a pack: the secondary account's notice leads back.
    void onNonaryClick(View view) {
        finish();
    }

    // A closed alert has been read and is put away.
    void onNegativeDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
        binding.alertMessage.setVisibility(View.GONE);
    }

    // While the packs leave room on the screen, the room goes above the call to action, so it stays at the foot.
    void applyLayoutParams(RelativeLayout.LayoutParams params) {
        // For example, a 1000 px scroll view over 800 px of content with a 50 px margin gives 1000
        // - 800 + 50 = 250; max keeps the margin at 0 when the content is taller than the view.
        int room = Math.max(0, binding.scrollView.getHeight() - binding.scrollView.getChildAt(0).getHeight() + params.topMargin);
        // Setting the params starts another layout pass, so they are set only when the margin
        // actually changes.
        if (room != params.topMargin) {
            params.topMargin = room;
            binding.addButton.setLayoutParams(params);
        }
    }

    // Confirmed add or change: the selected pack is bought.
    void onPositiveDialog(DialogInterface dialog, int which) {
        // The add button is enabled only while a pack is selected (onCheckedChange), which keeps
        // getSelectedPack from returning null here.
        getViewModel().sendDataPackRemoveDirect(adapter.getSelectedPack().getDvaKey(), new PackFeedback());
    }

    // Confirmed removal of the active pack.
    void onOctonaryDialog(DialogInterface dialog, int which) {
        // Uses the key found by onDataReceived, not any pack chosen in the list.
        getViewModel().sendDataPackRemove(activeDvaKey, new PackFeedback());
    }

    static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static void onNeutralDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Shared by add and remove: the same OK and Cancel buttons, with the caller's message and
     * listeners.
     */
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
            // A null success flag counts as a failure, the same as false.
            if (Boolean.TRUE.equals(result.getSuccess())) {
                // Stored before navigateTo, so the next screen finds it already in place.
                PreferenceStore.setPrimaryText(getString(R.string.data_pack_status_pending));
                navigateTo(DataPackSuccessActivity.class);
            } else {
                Util.showError(DataPackActivity.this, result.getErrors());
            }
        }

        /**
         * Failed calls go to Util.handleError, while replies whose success flag is not true show
         * their own errors through Util.showError.
         */
        @Override
        public void onError(Throwable t) {
            hideLoadingDialog();
            Util.handleError(DataPackActivity.this, t, false);
        }
    }
}
