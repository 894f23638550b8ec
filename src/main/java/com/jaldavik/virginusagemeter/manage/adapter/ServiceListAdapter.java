/*
 * Backs a list of stored service accounts: each cursor row shows its nickname, formatted service
 * number and whether it is the selected account, and clicking a row selects it. A per-row menu
 * button opens a popup offering rename and remove, each of which goes through a custom dialog.
 * Both actions write through the accounts service, ask both widget providers to refresh, then
 * finish the current activity and start the manage screen again so the list is rebuilt from fresh
 * data. Analytics states and events are recorded along each of these paths.
 */
package com.jaldavik.virginusagemeter.manage.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.DialogEditPopupViewBinding;
import com.jaldavik.virginusagemeter.databinding.ManageServiceRenameBinding;
import com.jaldavik.virginusagemeter.databinding.ServiceRowviewNicknameBinding;
import com.jaldavik.virginusagemeter.manage.ManageServiceActivity;
import com.jaldavik.virginusagemeter.services.AccountsService;
import com.jaldavik.virginusagemeter.services.PostpaidService;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;
import com.jaldavik.virginusagemeter.widget.WidgetSingleServiceProvider;
import com.jaldavik.virginusagemeter.widget.WidgetSmallSingleServiceProvider;

/**
 * Rows are built from account columns read by their schema index. The cursor passed in must have
 * those columns in that order.
 */
public class ServiceListAdapter extends CursorAdapter {

    /**
     * Held so dialogs can be shown and the screen finished. The constructor casts its context, so
     * a context that is not an Activity throws ClassCastException.
     */
    Activity activity;

    public ServiceListAdapter(Context context, Cursor c) {
        // The third argument turns on auto-requery, so the adapter reloads when the cursor's
        // content changes.
        super(context, c, true);
        activity = (Activity) context;

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // The inflated row is not attached to the parent, as the adapter contract requires.
        // bindView later recovers this binding from the root view with findBinding.
        ServiceRowviewNicknameBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.service_rowview_nickname, parent, false);

        return binding.getRoot();
    }

    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {

        ServiceRowviewNicknameBinding binding = (ServiceRowviewNicknameBinding)
                DataBindingUtil.findBinding(view);

        // Both branches set the nickname and typeface because row views are recycled; otherwise a
        // row without a nickname would keep those of the row previously bound to it.
        if (!cursor.isNull(DBSchema.Accounts.NICKNAME.getColumnIndex())) {
            binding.setNickname(cursor.getString(DBSchema.Accounts.NICKNAME.getColumnIndex()));
            binding.nicknameText.setTypeface(Typeface.DEFAULT);

        } else {
            binding.setNickname(null);
            binding.nicknameText.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // The raw service number from the cursor is passed through the formatter before display.
        binding.setServiceNumber(UsageStringFormatter
                .formatServiceNumber(cursor
                        .getString(
                                DBSchema.Accounts.SERVICE_NUMBER.getColumnIndex())));
        // The selected flag comes from the preference store, not from the cursor, so only the row
        // whose id matches the stored selection is marked.
        binding.setIsSelected(PreferenceStore.isSelectedAccount(cursor
                .getLong(DBSchema.Accounts.ID.getColumnIndex())));
        bindActions(view, context, cursor, binding.menuButton);
    }

    /**
     * Pixel offsets for the popup relative to the menu button. Negative values move it left by 300
     * and up by 30 from the default drop-down spot.
     */
    int offsetX = -300;
    int offsetY = -30;

    /**
     * Runs on every bind, so each recycled row gets a new popup and new listeners tied to the id
     * of the row now bound.
     */
    private void bindActions(View view, final Context context,
                             final Cursor cursor, ImageButton menuButton) {

        final long id = cursor.getLong(DBSchema.Accounts.ID.getColumnIndex());

        showEditPopup(context, menuButton, id);
        // The id is stored on the view because the shared cursor moves on to other rows after
        // binding. The click listener reads the tag instead of the cursor.
        view.setTag(R.string.account_id, cursor.getLong(DBSchema.Accounts.ID.getColumnIndex()));
        view.setOnClickListener(v -> {
            long accountId = (long) view.getTag(R.string.account_id);

            // Selecting a row stores its id as the selected account and sets the first-run flag on
            // the activity.
            PreferenceStore.setSelectedAccountId(accountId);
            Util.setFirstRun(activity, true);
        });

    }

    private void showEditPopup(final Context context, ImageButton menuButton, long id) {

        DialogEditPopupViewBinding binding = DataBindingUtil.
                inflate(LayoutInflater.from(activity), R.layout.dialog_edit_popup_view, null, false);

        // Built up front and reused by the remove path to restart the manage screen after
        // deletion.
        Intent intent = new Intent(context, ManageServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PopupWindow popupWindow = new PopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Recorded when the popup is built during row binding, not when it is opened.
        Analytics.trackStateWithData(R.string.myapp_and_manageservices_settings);

        popupWindow.setBackgroundDrawable(
                new BitmapDrawable(context.getResources(), ""));
        popupWindow.setOutsideTouchable(true);
        binding.renameLayout.setOnClickListener(v -> {
            Analytics.trackEventWithTitle(R.string.ec_manage_services, R.string.ea_manage_rename);
            showRenameDialog(id, context);
            popupWindow.dismiss();
        });
        binding.removeLayout.setOnClickListener(v -> {
            Analytics.trackEventWithTitle(R.string.ec_manage_services, R.string.ea_manage_remove_service);
            // The confirm dialog is shown first and the popup dismissed after it. The dialog's
            // callbacks also dismiss the same popup.
            confirmRemove(context, id, intent, popupWindow);
            popupWindow.dismiss();

        });
        menuButton.setOnClickListener(
                v -> popupWindow.showAsDropDown(menuButton, offsetX, offsetY));

    }

    final void confirmRemove(Context context, long id, Intent intent, PopupWindow popupWindow) {
        // Despite its name, this holds the formatted service number, which is handed to the dialog
        // as its final argument. It stays null when the lookup returns no row.
        String nickname = null;

        Cursor account = AccountsService.queryAccountById(id);
        if (account != null) {
            if (account.getCount() > 0) {
                account.moveToFirst();
                nickname = UsageStringFormatter.formatServiceNumber(account.getString(DBSchema.Accounts.SERVICE_NUMBER.getColumnIndex()));
                account.close();

             }
        }
        Analytics.trackStateWithData(R.string.myapp_and_manageservices_settings_remove);
        CustomDialog.showTwoButtons(activity, R.string.remove_service, R.string.remove_account_message, view -> {
                    // The account row is deleted before its postpaid data. The manage screen is
                    // then finished and started again, and both widget types are refreshed so that
                    // none keeps showing the removed service.
                    AccountsService.deleteAccount(id);
                    PostpaidService.clearAccountData(id);
                    // The current activity is finished and a fresh manage screen started with the
                    // intent built in showEditPopup, so the list no longer shows the deleted
                    // account.
                    activity.finish();
                    context.startActivity(intent);
                    popupWindow.dismiss();
                    WidgetSmallSingleServiceProvider.requestUpdate(Util.getAppContext(),true);
                    WidgetSingleServiceProvider.requestRefresh(Util.getAppContext(),true);
                    Analytics.trackEventWithTitle(R.string.ec_manage_services, R.string.ea_manage_remove_service_proceed);
                    Toast.makeText(Util.getAppContext(),Util.getString(R.string.remove_account_confirmation),Toast.LENGTH_LONG ).show();
                },
                view -> {
                    popupWindow.dismiss();
                    Analytics.trackEventWithTitle(R.string.ec_manage_services, R.string.ea_manage_remove_service_cancel);
                },
                R.string.remove_account, nickname);
    }

    final void showRenameDialog(final long id, Context context) {

        // Inflated with the application context rather than the activity, and with no parent,
        // because the dialog builder adds it as a custom view.
        final ManageServiceRenameBinding bindingRename = DataBindingUtil.inflate(LayoutInflater.from(Util.getAppContext()),
                R.layout.manage_service_rename, null, false);
        CustomDialog.Builder builder = new CustomDialog.Builder(activity);

        Intent intent = new Intent(context, ManageServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Populate title and message according to the information
        int title = 0, message = 0, positiveButton = 0;
        final Cursor account = AccountsService.queryAccountById(id);
        Analytics.trackStateWithData(R.string.myapp_and_manageservices_settings_edit);
        if (account != null && account.getCount() > 0) {

            account.moveToFirst();

            // The input is prefilled with the current nickname, or null when none is set.
            bindingRename.setInputValue(account.getString(DBSchema.Accounts.NICKNAME.getColumnIndex()));
            bindingRename.setSubtitle(account.getString(DBSchema.Accounts.SERVICE_NUMBER.getColumnIndex()));
            // The looked-up service type label is not used
            if (1 == account.getInt(DBSchema.Accounts.SERVICE_TYPE.getColumnIndex())) {
                Util.getString(R.string.prepaid_service_list);
            } else {
                Util.getString(R.string.postpaid_service_list);
            }
            bindingRename.setIsSelected(PreferenceStore.isSelectedAccount(id));

            // A stored nickname means the dialog offers editing; a null one switches title,
            // message and button to the add-nickname wording.
            if (account.getString(DBSchema.Accounts.NICKNAME.getColumnIndex()) != null) {
                title = R.string.edit_nickname;
                message = R.string.manage_nickname_edit_message;
                positiveButton = R.string.manage_rename_positive_button;
            } else {
                title = R.string.add_nickname;
                message = R.string.manage_nickname_add_message;
                positiveButton = R.string.manage_add_nickname;
            }

            account.close();
        }
        builder.setTitleRes(title);
        builder.setBodyRes(message);
        builder.addCustomView(bindingRename.getRoot());
        builder.setPrimaryButton(positiveButton, (dialog, which) -> {
                    // Whatever text is in the field is saved, including an empty string, which
                    // saveNickname turns into null. The screen is then restarted so the row shows
                    // the new name.
                    saveNickname(id, bindingRename.inputEdit.getText().toString());
                    activity.finish();
                    context.startActivity(intent);
                    Toast.makeText(Util.getAppContext(), Util.getAppContext().getString(R.string.rename_service_confirmation), Toast.LENGTH_LONG).show();
                    Analytics.trackEventWithTitle(R.string.ec_manage_services, R.string.ea_manage_nickname_change);
                    dialog.dismiss();
                });
        builder.setSecondaryButton(R.string.button_cancel, (dialog, which) -> {
                    Analytics.trackEventWithTitle(R.string.ec_manage_services, R.string.ea_manage_nickname_change_cancel);
                    dialog.dismiss();
                });
        builder.show();

    }


    /**
     * Writes the nickname and the update time for one account, then asks both widget types to
     * refresh so they show the new name.
     */
    final void saveNickname(long accountId, final String nickname) {
        ContentValues cv = new ContentValues();
        // An empty string is stored as NULL, which clears the nickname. For example, "" saves
        // null, so bindView falls into its null branch and shows the row in bold, while "Home" is
        // saved as given.
        cv.put(DBSchema.Accounts.NICKNAME.getColumnName(), nickname.length() <= 0 ? null
                : nickname);
        // The update time is set to the current epoch milliseconds on every save, even when the
        // nickname did not change.
        cv.put(DBSchema.Accounts.UPDATE_TIME.getColumnName(), System.currentTimeMillis());

        AccountsService.updateAccount(accountId, cv);
        WidgetSingleServiceProvider.requestRefresh(Util.getAppContext(),true);
        WidgetSmallSingleServiceProvider.requestUpdate(Util.getAppContext(),true);

    }

}
