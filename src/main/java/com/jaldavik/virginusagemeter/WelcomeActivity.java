/*
 * Runs a welcome screen whose content depends on the FIRST argument. With FIRST true it shows the
 * alternate text and keeps the proceed button disabled until the accept checkbox is ticked;
 * otherwise it shows the standard text with the button enabled. Tapping the button logs an
 * analytics event, asks the permissions library to check permissions and schedules the data update
 * alarm. Every permission outcome reaches finishWelcome, at once on grant or after a confirm
 * dialog on denial, which stores the first-run value and a preference flag and closes the
 * activity.
 */
package com.jaldavik.virginusagemeter;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.data.DataUpdateScheduler;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.ActivityWelcomeBinding;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;
import com.jaldavik.virginusagemeter.views.LoadingDialog;

import java.lang.reflect.Type;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WelcomeActivity extends BaseActivity<Void, VoidViewModel, ActivityWelcomeBinding> {
    /**
     * Copied from the FIRST argument in onCreate, then read by the button handler and passed on by
     * finishWelcome.
     */
    boolean firstRun;

    // Shared counters, stepped on each pass; they do not change which calls are made
    static int seqA = 0;
    static int seqB = 1;

    @Override
    public int getScreenNameRes() {
        // This cast unboxes, so a missing FIRST argument would throw NullPointerException here.
        // True selects the upgrade screen name and false the plain one.
        final boolean first = (boolean) getArgument(DataView.Arg.FIRST);
        switch (first ? 1 : 0) {
            case 1:
                return R.string.ec_welcome_upgrade;
            default:
                return R.string.ec_welcome;
        }
    }

    @Override
    protected int getLayoutRes() {
        // No layout id is given here because initBinding sets the content view itself through
        // DataBindingUtil.
        return 0;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstRun = getArgument(DataView.Arg.FIRST);
        // With FIRST true the checkbox listener copies its checked state into buttonEnabled on
        // each tap, so unticking the box disables the button again.
        switch (firstRun ? 91 : 55) {
            case 91:
                // The modulo keeps each counter within 0 to 127. For example, seqA 0 gives seqB 3
                // here.
                seqB = (seqA + 3) % 128;
                ((ActivityWelcomeBinding) binding).setShowAlternateText(true);
                ((ActivityWelcomeBinding) binding).setButtonEnabled(false);
                ((ActivityWelcomeBinding) binding).acceptCheckbox.setOnClickListener(view -> ((ActivityWelcomeBinding) binding).setButtonEnabled(((ActivityWelcomeBinding) binding).acceptCheckbox.isChecked()));
                ((ActivityWelcomeBinding) binding).acceptFineprint.setOnClickListener(view -> {
                    // Logs the terms tap under the current screen name before the terms URL opens.
                    Analytics.trackEventWithTitle(getScreenNameRes(), R.string.ea_common_full_terms_selected);
                    openLinkRes(R.string.url_tnc);
                });
                break;
            default:
                ((ActivityWelcomeBinding) binding).setShowAlternateText(false);
                ((ActivityWelcomeBinding) binding).setButtonEnabled(true);
                seqB = (seqA + 63) % 128;
                break;
        }
        ((ActivityWelcomeBinding) binding).actionButton.setOnClickListener(view -> {
            int title;
            int event;
            // Title and event both follow firstRun. True gives the upgrade pair and false the
            // plain pair, which matches getScreenNameRes.
            switch (firstRun ? 72 : 52) {
                case 72:
                    seqA = (seqB + 51) % 128;
                    title = R.string.ec_welcome_upgrade;
                    seqB = (seqA + 83) % 128;
                    break;
                default:
                    title = R.string.ec_welcome;
                    seqA = (seqB + 97) % 128;
                    break;
            }
            if (firstRun) {
                event = R.string.ea_welcome_upgrade_proceed;
            } else {
                event = R.string.ea_welcome_proceed;
                seqB = (seqA + 69) % 128;
            }
            Analytics.trackEventWithTitle(title, event);
            checkPermissions();
        });
    }

    final void checkPermissions() {
        // Issues the permission check through the library's dispatcher. The update alarm below
        // starts as soon as this call returns, without waiting for the user's answer.
        WelcomeActivityPermissionsDispatcher.onPermissionGrantedWithPermissionCheck(this);
        DataUpdateScheduler.startUpdateAlarm(this);
    }

    @Override
    protected void initBinding() {
        // Inflates activity_welcome and keeps its binding, which onCreate casts and uses. rootView
        // points at page_container.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_welcome);
        rootView = findViewById(R.id.page_container);
    }

    @Override
    public String getTitleText() {
        return super.getTitleText();
    }

    @Override
    public int getTitleResId() {
        return super.getTitleResId();
    }

    final void finishWelcome() {
        // Stores the FIRST value read at creation rather than a fixed value, then raises the
        // preference flag before closing.
        Util.setFirstRun(this, firstRun);
        PreferenceStore.setFlagTwo(true);
        finish();
    }

    @NeedsPermission()
    void onPermissionGranted() {
        finishWelcome();
    }

    @OnShowRationale()
    void showRationale(final PermissionRequest request) {
        Util.showRationale(this, R.string.dart_permission_rationale, request);
    }

    @OnNeverAskAgain()
    void onNeverAskAgain() {
        // Confirming this dialog still runs finishWelcome, so refusing the permission does not
        // keep the screen open.
        CustomDialog.showConfirm(WelcomeActivity.this, getString(R.string.permission_title_never_ask), getString(R.string.dart_permission_permission_denied), view1 -> finishWelcome(), true);
    }

    @OnPermissionDenied()
    void onPermissionDenied() {
        // Shows the same dialog with the same outcome as the never-ask-again case.
        CustomDialog.showConfirm(WelcomeActivity.this, getString(R.string.permission_title_never_ask), getString(R.string.dart_permission_permission_denied), view1 -> finishWelcome(), true);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        // Hands the result to the dispatcher, which routes it to the annotated callbacks above.
        // The permissions array is not passed on and super is not called.
        WelcomeActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Left empty, so Back does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * This override and the ones below only call the base class and add no behavior.
     */
    @Override
    public void onFragmentDetached(final Fragment fragment) {
        super.onFragmentDetached(fragment);
    }

    @Override
    public void setViewAttribute(final View view, final int property, final int value) {
        super.setViewAttribute(view, property, value);
    }

    @Override
    public void setViewText(final View view, final int property, final String value) {
        super.setViewText(view, property, value);
    }

    @Override
    public void setLoading(final boolean loading) {
        super.setLoading(loading);
    }

    @Override
    public View findView(final View view, final int controlId) {
        return super.findView(view, controlId);
    }

    @Override
    public LoadingDialog createLoadingDialog(final boolean dots) {
        return super.createLoadingDialog(dots);
    }

    @Override
    public Type getArgumentType(final int index) {
        return super.getArgumentType(index);
    }

    /**
     * The data type is Void, matching VoidViewModel, so the only value that can arrive here is
     * null.
     */
    @Override
    public void onDataReceived(final Void data) {
        super.onDataReceived(data);
    }

    @Override
    public boolean shouldShowSecondaryTitle() {
        return super.shouldShowSecondaryTitle();
    }

    @Override
    public DataActivity getDataActivity() {
        return super.getDataActivity();
    }
}
