/*
 * Shows the gift amount, giftee name and number taken from the fragment's arguments, and lets the
 * user rename the giftee, preview the SMS and send the gift through the shared
 * ChooseGifteeViewModel. The name is read back from the screen rather than from the arguments, so
 * every later call uses the renamed giftee. Each network call answers through a Feedback that
 * hides the loading dialog first. Preview and rename failures go to showError, while a failed send
 * opens the failure result page. A new name is formatted and then checked by fetchGiftee after a
 * pause, and only an accepted name replaces the shown one and clears any earlier preview.
 */
package com.jaldavik.virginusagemeter.datagifting;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.databinding.DataGiftingConfirmDetailsFragmentBinding;
import com.jaldavik.virginusagemeter.databinding.DataGiftingDialogChangeNameBinding;
import com.jaldavik.virginusagemeter.models.Result;
import com.jaldavik.virginusagemeter.network.models.DataGiftingModel;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;

import java.io.Serializable;

/**
 * The last data gifting step: the gift and its giftee, a preview of the SMS the giftee gets, a
 * new name for the giftee (checked like the first), and the gift sent once the terms are accepted.
 */
public class ConfirmDetailsFragment extends DataFragment<DataGiftingModel, ChooseGifteeViewModel, DataGiftingConfirmDetailsFragmentBinding> {

    /**
     * The values are stored by position and the getters read them back with DataView.Arg FIRST to
     * FOURTH, so this order must hold: amount, name, number, amount label, then service id.
     */
    public static ConfirmDetailsFragment newInstance(int giftAmount, String gifteeName, String gifteePhoneNumber, String giftAmountLabel, String serviceId) {
        return new ConfirmDetailsFragment()
                .withArguments(new Serializable[]{giftAmount, gifteeName, gifteePhoneNumber, giftAmountLabel, serviceId});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.data_gifting_confirm_details_fragment;
    }

    /**
     * Cast back from the FIRST argument, which holds the boxed int passed to newInstance.
     */
    public int getGiftAmount() {
        return (Integer) getArgument(DataView.Arg.FIRST);
    }

    /**
     * Read from the view, not the SECOND argument, so it returns the name last accepted by the
     * rename dialog; it needs the binding, which exists once the view is created.
     */
    public String getGifteeName() {
        return binding.gifteeName.getText().toString();
    }

    public String getGifteePhoneNumber() {
        return (String) getArgument(DataView.Arg.THIRD);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The FOURTH argument is the ready-made label and is shown as is; the numeric amount is
        // used only by the calls.
        binding.giftAmount.setText((String) getArgument(DataView.Arg.FOURTH));
        binding.gifteeName.setText((String) getArgument(DataView.Arg.SECOND));
        binding.gifteeNumber.setText(getGifteePhoneNumber());
        // Send starts in step with the checkbox's current state, and the checkbox's listener keeps
        // it in step afterwards.
        binding.sendButton.setEnabled(binding.termsCheckBox.isChecked());
        binding.editNameButton.setOnClickListener(ConfirmDetailsFragment$$Lambda$1.lambdaFactory$(this));
        binding.termsCheckBox.setOnCheckedChangeListener(ConfirmDetailsFragment$$Lambda$3.lambdaFactory$(this));
        binding.termsLink.setOnClickListener(ConfirmDetailsFragment$$Lambda$4.lambdaFactory$(this));
        binding.previewButton.setOnClickListener(ConfirmDetailsFragment$$Lambda$5.lambdaFactory$(this));
        binding.sendButton.setOnClickListener(ConfirmDetailsFragment$$Lambda$6.lambdaFactory$(this));
        binding.cancelButton.setOnClickListener(ConfirmDetailsFragment$$Lambda$7.lambdaFactory$(this));
    }

    /**
     * Asks for the SMS text using the current name; the preview box is shown only when the answer
     * holds a payload.
     */
    private void previewSms() {
        getDataViewModel().previewGift(getGiftAmount(), getGifteeName(), getGifteePhoneNumber(), new Feedback<DataGiftingModel>() {
            @Override
            public void onSuccess(DataGiftingModel model) {
                hideLoadingDialog();
                if (model != null && model.getSuccess() && model.getPayload() != null) {
                    binding.smsPreview.setText(model.getPayload().getSmsPreviewMessage());
                    binding.smsPreview.setVisibility(View.VISIBLE);
                    return;
                }
                // A reply that is null, unsuccessful or has no payload is handed to onError, so it
                // ends in the same showError path as a failed call.
                onError(new Exception());
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                showError(e);
            }
        });
    }

    /**
     * Sends the current amount, name and number; unlike the preview, any failure here ends on the
     * result page instead of an error message.
     */
    private void sendGift() {
        getDataViewModel().sendGift(getGiftAmount(), getGifteeName(), getGifteePhoneNumber(), new Feedback<DataGiftingModel>() {
            @Override
            public void onSuccess(DataGiftingModel model) {
                hideLoadingDialog();
                // A null or unsuccessful reply counts as a failed send.
                showGiftResult(model != null && model.getSuccess());
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                showGiftResult(false);
            }
        });
    }

    /**
     * On success the message is formatted with the shown amount label and the current name; on
     * failure it takes no arguments and offers a try-again button.
     */
    private void showGiftResult(boolean sent) {
        if (sent) {
            showResult(R.string.data_gifting_title, Result.ResultType.SUCCESS, R.string.data_gifting_result_success_title,
                    0, R.string.data_gifting_result_done, 0, R.string.data_gifting_result_success_message,
                    binding.giftAmount.getText().toString(), getGifteeName());
        } else {
            showResult(R.string.data_gifting_title, Result.ResultType.FAILURE, R.string.data_gifting_result_failure_title,
                    0, R.string.data_gifting_result_try_again, 0, R.string.data_gifting_result_failure_message);
        }
    }

    // The new name is checked as the first was, after the same pause (ChooseGifteeFragment).
    private void checkNewName(TextDialogBuilder builder, DialogInterface dialog) {
        // The text is read from the dialog when the check starts, so the name checked is the
        // formatted one written by the OK handler.
        getDataViewModel().fetchGiftee(builder.getText(), new Feedback<DataGiftingModel>() {
            @Override
            public void onSuccess(DataGiftingModel model) {
                hideLoadingDialog();
                if (model != null && model.getSuccess() && model.getPayload() != null) {
                    // A name flagged as profane leaves the shown name unchanged, and only a
                    // message is shown.
                    if (model.getPayload().isProfanityText()) {
                        CustomDialog.showFormattedMessage(getActivity(), R.string.data_gifting_profanity_fail_title,
                                R.string.data_gifting_profanity_fail_message);
                        return;
                    }
                    binding.gifteeName.setText(builder.getText());
                    // Any earlier preview was made with the old name, so it is hidden until the
                    // user previews again.
                    binding.smsPreview.setVisibility(View.GONE);
                    dialog.dismiss();
                    return;
                }
                onError(new Exception());
            }

            @Override
            public void onError(Throwable e) {
                hideLoadingDialog();
                showError(e);
            }
        });
    }

    // Edit name: the name dialog.
    static void access$2600(ConfirmDetailsFragment fragment, View view) {
        // The dialog opens prefilled with the name currently shown.
        new TextDialogBuilder(fragment.getActivity(), fragment.getGifteeName()).show(fragment);
    }

    // Send is enabled while the terms are accepted.
    static void access$2700(ConfirmDetailsFragment fragment, CompoundButton button, boolean checked) {
        fragment.binding.sendButton.setEnabled(checked);
    }

    /**
     * Opens the data gifting terms page through the host activity.
     */
    static void access$2800(ConfirmDetailsFragment fragment, View view) {
        fragment.getDataActivity().openLinkRes(R.string.url_data_gifting_terms);
    }

    static void access$2900(ConfirmDetailsFragment fragment, View view) {
        fragment.previewSms();
    }

    static void access$3000(ConfirmDetailsFragment fragment, View view) {
        fragment.sendGift();
    }

    // Cancel: the host goes back to the amount.
    static void access$3100(ConfirmDetailsFragment fragment, View view) {
        fragment.unregisterFromActivity(view);
    }

    /**
     * OK in the name dialog: the input is first rewritten with Util.formatName, so the user sees
     * the name that will be checked, and the check then runs 500 ms later.
     */
    static void access$3200(ConfirmDetailsFragment fragment, TextDialogBuilder builder, DialogInterface dialog, int which) {
        builder.binding.nameInput.setText(Util.formatName(builder.getText()));
        // A Handler made with no arguments uses the calling thread's looper, so the delayed check
        // is posted back to this thread.
        new Handler().postDelayed(ConfirmDetailsFragment$$Lambda$10.lambdaFactory$(fragment, builder, dialog), 500L);
    }

    static void access$3300(ConfirmDetailsFragment fragment, TextDialogBuilder builder, DialogInterface dialog) {
        fragment.checkNewName(builder, dialog);
    }

    /**
     * Cancel in the name dialog only closes it, and the shown name stays.
     */
    static void access$3400(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * The dialog that asks for the giftee's new name.
     */
    static class TextDialogBuilder {
        /**
         * Package-visible so that the OK handler can write the formatted name into nameInput.
         */
        final DataGiftingDialogChangeNameBinding binding;
        private final Context context;

        TextDialogBuilder(Context context, String text) {
            this.context = context;
            // Inflated without a parent, because AlertDialog.setView attaches the root later.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.data_gifting_dialog_change_name, null, false);
            binding.nameInput.setText(text);
        }

        String getText() {
            return binding.nameInput.getText().toString();
        }

        /**
         * The OK handler gets both the fragment and this builder, so it can read and rewrite this
         * dialog's input before the check.
         */
        AlertDialog show(ConfirmDetailsFragment fragment) {
            return new AlertDialog.Builder(context)
                    .setTitle(R.string.data_gifting_change_name)
                    .setView(binding.getRoot())
                    .setPositiveButton(R.string.button_ok, ConfirmDetailsFragment$$Lambda$8.lambdaFactory$(fragment, this))
                    .setNegativeButton(R.string.button_cancel, ConfirmDetailsFragment$$Lambda$9.lambdaFactory$())
                    .show();
        }
    }
}
