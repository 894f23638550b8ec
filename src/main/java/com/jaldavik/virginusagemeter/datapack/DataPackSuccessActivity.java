/*
 * Shows a confirmation screen whose text comes from PreferenceStore.getPrimaryText, then after
 * 1500 ms picks where to go from that same stored text. A pending status reopens DataPackActivity;
 * an added roaming status shows a loading dialog and refreshes the account, and both onSuccess and
 * onError then open HomeActivity as a new task; any other value finishes the screen and sets the
 * first-run flag. Pressing up also sets that flag before the default handling runs.
 */
package com.jaldavik.virginusagemeter.datapack;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;

import com.jaldavik.virginusagemeter.HomeActivity;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.DataPackSuccessLayoutBinding;
import com.jaldavik.virginusagemeter.util.Util;

public class DataPackSuccessActivity extends BaseActivity<Void, VoidViewModel, DataPackSuccessLayoutBinding> implements Util.RefreshActionCallback {

    @Override
    public int getTitleResId() {
    return R.string.data_pack_success;
    }

    @Override
    protected int getLayoutRes() {
    return R.layout.data_pack_success_layout;
}

    @Override
    public int getScreenNameRes() {
    return 0;
}
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DataPackSuccessLayoutBinding) binding).setText(PreferenceStore.getPrimaryText());
        // The redirect is scheduled only after the text is bound, so the 1500 ms delay counts from
        // creation.
        scheduleRedirect();
    }

    // After a short delay, continue according to the stored pack status
    private void scheduleRedirect() {
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // Code 1 matches the message sent below. A screen already left by up or back
                // goes no further.
                if (message.what == 1 && !isFinishing()) {
                    // Each comparison reads the stored text again when the message arrives, so a
                    // value changed during the delay decides the route.
                    if (getString(R.string.data_pack_status_pending).equals(PreferenceStore
                            .getPrimaryText())) {
                        finish();
                        navigateTo(DataPackActivity.class);
                    } else if (getString(R.string.roaming_pack_status_added).equals(PreferenceStore.getPrimaryText()))

                    {
                        // This branch keeps the screen open; leaving happens in onSuccess or
                        // onError.
                        showLoadingDialog(true);
                        Util.refreshAccount(DataPackSuccessActivity.this, PreferenceStore.getSelectedAccountId(), PreferenceStore.getServiceNumber(), PreferenceStore.getEncryptedPin());
                    } else {
                        finish();
                        Util.setFirstRun(DataPackSuccessActivity.this, true);
                    }
                }
                // Returning false lets the Handler's own handleMessage run, and for a plain
                // Handler that does nothing.
                return false;
            }
        }).sendEmptyMessageDelayed(1, 1500);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // This sets the same first-run flag as the fallback branch of the delayed redirect.
            Util.setFirstRun(this, true);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Finishes the screen, closes the loading dialog opened by the roaming branch, and starts
     * HomeActivity in a new task.
     */
    private void navigateHome() {
        finish();
        hideLoadingDialog();
        navigateNewTask(HomeActivity.class);
    }

    @Override
    public void onSuccess(final String... nextRun) {
        navigateHome();
    }

    /**
     * The error is not shown; the user is sent home exactly as on success.
     */
    @Override
    public void onError(Throwable e, String... nextRun) {
        navigateHome();
    }
}
