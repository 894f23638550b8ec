/*
 * Runs the account management screen. On creation it loads every stored account. With none, it
 * wipes accounts and preferences and restarts at the login launcher in a new task. Otherwise it
 * binds the list and wires the add, remove-all and privacy-policy buttons. Back and the toolbar
 * home item both run selectDefaultAccount before leaving, so the saved selected id names an
 * account that is still stored. Remove-all goes through a two-button dialog whose positive action
 * clears everything, forces both widget providers to refresh and returns to login.
 */
package com.jaldavik.virginusagemeter.manage;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.BaseActivity;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.DataFragmentActionHelper;
import com.jaldavik.virginusagemeter.common.DataViewHelper;
import com.jaldavik.virginusagemeter.common.ViewHandlerKt;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.ManageServiceActivityBinding;
import com.jaldavik.virginusagemeter.login.LoginActivityLauncher;
import com.jaldavik.virginusagemeter.manage.adapter.ServiceListAdapter;
import com.jaldavik.virginusagemeter.services.AccountsService;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;
import com.jaldavik.virginusagemeter.views.LoadingDialog;
import com.jaldavik.virginusagemeter.widget.WidgetSingleServiceProvider;
import com.jaldavik.virginusagemeter.widget.WidgetSmallSingleServiceProvider;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Lists the stored accounts. The same accountCursor backs the list adapter, is used again in
 * selectDefaultAccount, and is closed in onDestroy.
 */
public class ManageServiceActivity extends BaseActivity<Void, VoidViewModel, ManageServiceActivityBinding> {

    private Cursor accountCursor;

    @Override
    public int getScreenNameRes() {
        return R.string.myapp_manageservices_and;
    }

    @Override
    public int getTitleResId() {
        return R.string.manage_service_title;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.manage_service_activity;
    }

    public boolean isMainScreen() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            accountCursor = AccountsService.queryAllAccounts();

            // With no accounts the list is never shown. Stored data and preferences are reset, the
            // user is sent to login, and the cursor is closed at once because no adapter will read
            // it.
            boolean noAccounts = accountCursor.getCount() == 0;
            if (noAccounts) {
                try {
                    AccountsService.deleteAllAccounts();
                } catch (Exception e) {
                    throw e;
                }
                PreferenceStore.clearPreferences();
                // The empty Serializable array passes no extra arguments to the launched activity.
                navigateNewTask(LoginActivityLauncher.class, new Serializable[0]);
                accountCursor.close();
            } else {
                // Only in this branch is the cursor handed to the adapter, which reads rows from
                // it while the list is on screen.
                ServiceListAdapter adapter = new ServiceListAdapter(this, accountCursor);
                ((ManageServiceActivityBinding) binding).setAdapter(adapter);
                ((ManageServiceActivityBinding) binding).addButton.setOnClickListener(v -> {
                    Analytics.trackState(R.string.myapp_and_manageservices_addanother);
                    navigateTo(LoginActivityAddService.class);
                });
                ((ManageServiceActivityBinding) binding).removeAllButton.setOnClickListener(v -> {
                    Analytics.trackState(R.string.myapp_and_manageservices_removeall);
                    // Despite its name, hasContent deletes nothing itself; it only opens the
                    // confirmation dialog.
                    hasContent();
                });
                ((ManageServiceActivityBinding) binding).privacyPolicyButton.setOnClickListener(v -> {
                    Analytics.trackState(R.string.myapp_and_manageservices_privacypolicy);
                    // The address is read from a string resource, not hard-coded here.
                    openLinkRes(R.string.url_privacy_policy);
                });
            }
        } catch (Exception e3) {
            throw e3;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs before super, so the selection is stored before the default back handling proceeds.
        selectDefaultAccount();
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Case 1 has no break: after selectDefaultAccount, the home item still falls through to
        // super like every other item.
        switch (item.getItemId() == android.R.id.home ? 1 : 0) {
            case 1:
                selectDefaultAccount();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // Keeps the stored account if it still exists, otherwise falls back to the first listed account.
    private void selectDefaultAccount() {
        // A null or empty cursor means the saved id no longer matches any stored account.
        Cursor cursor = AccountsService.queryAccountById(PreferenceStore.getSelectedAccountId());
        if (cursor != null && cursor.getCount() > 0) {
            Util.setFirstRun(this, false);
            // Only this lookup cursor is closed in this branch. accountCursor backs the list
            // adapter and is closed in onDestroy.
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // Falls back to the first row of accountCursor. For example, if saved id 7 was removed
            // and the rows hold ids 3 and 5, id 3 becomes the selected account.
            accountCursor.moveToFirst();
            long accountId = accountCursor.getLong(DBSchema.Accounts.ID.getColumnIndex());
            PreferenceStore.setSelectedAccountId(accountId);
            // Both branches clear the first-run flag, so leaving this screen always marks first
            // run as done.
            Util.setFirstRun(this, false);
        }
    }

    @Override
    public void onDestroy() {
        try {
            accountCursor.close();
        } catch (Exception e3) {
            throw e3;
        }
        super.onDestroy();
    }

    /**
     * Builds and shows the remove-all confirmation; nothing is deleted until the positive button
     * is pressed.
     */
    final void hasContent() {
        int titleRes = R.string.remove_all_account_title;
        int messageRes = R.string.remove_all_account_message;
        View.OnClickListener positiveListener = v -> {
            // Accounts and preferences are cleared before the widgets are asked to refresh, here
            // with true, and before navigating away to login in a new task.
            AccountsService.deleteAllAccounts();
            PreferenceStore.clearPreferences();

            WidgetSingleServiceProvider.requestRefresh(Util.getAppContext(), true);
            WidgetSmallSingleServiceProvider.requestUpdate(Util.getAppContext(), true);

            Analytics.trackState(R.string.myapp_and_manageservices_removeall_confirm);
            String confirmationMessage = getString(R.string.remove_all_account_confirmation);
            Toast.makeText(Util.getAppContext(), confirmationMessage, Toast.LENGTH_LONG).show();
            navigateNewTask(LoginActivityLauncher.class, new Serializable[0]);
        };
        // Cancel only records an analytics event with no extra data; no stored data changes.
        View.OnClickListener negativeListener = v -> {
            try {
                Analytics.trackStateWithData(R.string.myapp_and_manageservices_removeall_cancel, new Serializable[0]);
            } catch (Exception e) {
                throw e;
            }
        };
        // Label for the positive button; it is passed last to showTwoButtons, after both
        // listeners.
        int positiveButtonRes = R.string.remove_all_account;

        CustomDialog.showTwoButtons(this, titleRes, messageRes, positiveListener, negativeListener, positiveButtonRes);
    }

    @Override
    public String getTitleText() {
        String titleText = DataViewHelper.getTitleText(this);
        try {
            return titleText;
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        DataFragmentActionHelper.notifyFragment(this, fragment);
    }

    @Override
    public void setViewAttribute(View parent, int id, int stringResource) {
        DataViewHelper.setTextResource(this, parent, id, stringResource);
    }

    @Override
    public void setViewText(View parent, int id, String text) {
        DataViewHelper.setTextString(this, parent, id, text);
    }

    @Override
    public void setLoading(boolean visible) {
        try {
            DataViewHelper.setProgressVisible(this, visible);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public View findView(View parent, int id) {
        View foundView = ViewHandlerKt.findView(this, parent, id);
        try {
            return foundView;
        } finally {
        }
    }

    @Override
    public LoadingDialog createLoadingDialog(boolean visible) {
        LoadingDialog dialog;
        try {
            dialog = DataViewHelper.createLoadingDialog(this, visible);
        } catch (Exception e) {
            throw e;
        }
        return dialog;
    }

    @Override
    public Type getArgumentType(int index) {
        return DataViewHelper.getTypeArgument(this, index);
    }

    @Override
    public void onDataReceived(Void data) {
        // This screen carries no payload (Void), and the call is forwarded to DataViewHelper as
        // is.
        DataViewHelper.onResult(this, data);
    }

    @Override
    public DataActivity getDataActivity() {
        DataActivity activity = DataViewHelper.getActivity(this);
        try {
            return activity;
        } catch (Exception e) {
            throw e;
        }
    }
}
