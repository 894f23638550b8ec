package com.jaldavik.virginusagemeter.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.jaldavik.virginusagemeter.HomeActivity;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataActivity;
import com.jaldavik.virginusagemeter.common.ErrorResponse;
import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.data.DataUpdateScheduler;
import com.jaldavik.virginusagemeter.network.models.AutoDebitResponse;
import com.jaldavik.virginusagemeter.network.models.DataBreakDownCategoryResponse;
import com.jaldavik.virginusagemeter.network.models.ErrorModel;
import com.jaldavik.virginusagemeter.usage.excluded.UsageDetailsExcludedActivity;
import com.jaldavik.virginusagemeter.usage.excluded.UsageDetailsExcludedFragment;
import com.jaldavik.virginusagemeter.usage.excluded.UsageDetailsExcludedIntlFragment;
import com.jaldavik.virginusagemeter.usage.excluded.UsageDetailsExcludedOzFragment;
import com.jaldavik.virginusagemeter.network.models.LoginResponse;
import com.jaldavik.virginusagemeter.network.request.BaseRequest;
import com.jaldavik.virginusagemeter.network.request.DataBreakDownRequest;
import com.jaldavik.virginusagemeter.network.request.GetAutoDebitStatusRequest;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.services.AccountsService;
import com.jaldavik.virginusagemeter.services.DataBreakDownService;
import com.jaldavik.virginusagemeter.services.PostpaidService;
import com.google.gson.JsonObject;
import com.orm.SugarRecord;

import au.com.velnelor.express.common.Common;
import au.com.velnelor.express.common.cache.CacheRecord;

import permissions.dispatcher.PermissionRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App-wide helpers. The application context is set once at start by the Application.
 */
public final class Util {

    /**
     * Action of the broadcast the background updater sends when a refresh ends.
     */
    public static final String ACTION_REFRESH_FINISHED = "com.jaldavik.virginusagemeter.REFRESH_FINISHED";

    private static Context context;

    private Util() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static String getString(@StringRes int resId, Object... args) {
        return context.getString(resId, args);
    }

    public static int getIntResource(@IntegerRes int resId) {
        return getResources().getInteger(resId);
    }

    /**
     * The service number as the form's formatter spaced it, with the spaces taken out.
     */
    public static String normalizePhoneNumber(String phoneNumber) {
        return phoneNumber.replaceAll("\\D", "");
    }

    /**
     * A name as typed or taken from the address book, without its outer spaces; none gives "".
     */
    public static String formatName(String name) {
        return name == null ? "" : name.trim();
    }

    /**
     * A number taken from the address book as its digits, for the form's formatter; none gives "".
     */
    public static String formatPhoneNumber(String phoneNumber) {
        return phoneNumber == null ? "" : normalizePhoneNumber(phoneNumber);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * A button in its loading state takes no taps.
     */
    public static void setLoading(View button, boolean loading) {
        button.setEnabled(!loading);
    }

    /**
     * True when the selected account's data was stored longer ago than the update interval, or
     * when none is stored.
     */
    public static boolean isRefreshRequired() {
        long updated = getAccountValue(PreferenceStore.getSelectedAccountId(), DBSchema.Accounts.UPDATE_TIME);
        return System.currentTimeMillis() - updated > PreferenceStore.getUpdateInterval();
    }

    /**
     * True when the account with this id is the primary contact of its account; other accounts
     * see the secondary account notice.
     */
    public static boolean isPrimaryContact(long accountId) {
        return getAccountValue(accountId, DBSchema.Accounts.IS_PRIMARY_CONTACT) == 1;
    }

    /**
     * True when the account with this id has unlimited national usage, so its included value is
     * for international calls and text in dollars.
     */
    public static boolean isDollarsModel(long accountId) {
        return getAccountValue(accountId, DBSchema.Accounts.IS_PLAN_UNLIMITED) == 1;
    }

    private static String getAccountText(long accountId, DBSchema.Accounts column) {
        return readAccount(accountId, cursor -> cursor.getString(column.getColumnIndex()));
    }

    /**
     * True when the account with this id may see its data breakdown: its primary contact.
     */
    public static boolean isEligible(long accountId) {
        return isPrimaryContact(accountId);
    }

    /**
     * One column of the account row with this id, or 0 when there is no such row.
     */
    private static long getAccountValue(long accountId, DBSchema.Accounts column) {
        Long value = readAccount(accountId, cursor -> cursor.getLong(column.getColumnIndex()));
        return value == null ? 0 : value;
    }

    /**
     * What the reader takes from the account row with this id, or null when there is no such row.
     */
    private static <T> T readAccount(long accountId, Function<Cursor, T> reader) {
        T value = null;
        Cursor cursor = context.getContentResolver().query(DBSchema.ACCOUNTS_URI, null,
                DBSchema.Accounts.ID.getColumnName() + " = ?", new String[]{Long.toString(accountId)}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                value = reader.apply(cursor);
            }
            cursor.close();
        }
        return value;
    }

    /**
     * A new instance of a screen part, built with its no-argument constructor.
     */
    public static <T> T instantiate(Class type) {
        try {
            return (T) type.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    public static IntentFilter getRefreshIntentFilter() {
        return new IntentFilter(ACTION_REFRESH_FINISHED);
    }

    /**
     * Leaves the welcome screen for the usage summary.
     */
    public static void setFirstRun(Activity activity, boolean firstRun) {
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * Logs the account in again in the background; Util$5 stores the reply, refreshes the widgets
     * and reports to the callback. The service number is the tag of the callback's errors.
     */
    public static void refreshAccount(RefreshActionCallback callback, long accountId, String serviceNumber, String pin) {
        JsonObject body = new BaseRequest(context).buildPayload(getString(R.string.dva_type),
                getString(R.string.provider), serviceNumber, CryptoHelper.decrypt(pin));
        VMAFactory.getAuthService().login(body)
                .enqueue(new Util$5(accountId, new CryptoHelper(), pin, callback, serviceNumber));
    }

    public static void clearSession() {
        Common.getConfig().clearSession();
    }

    /**
     * Drops the cached replies (the breakdown calls are cached), so screens read the new login's data.
     */
    public static void clearCache() {
        SugarRecord.deleteAll(CacheRecord.class);
    }

    /**
     * A successful login's reply kept for its account: a fresh session and cache, its preferences,
     * the suspended flag and its local data.
     */
    public static void storeLogin(Response<LoginResponse> response, long accountId) {
        clearSession();
        clearCache();
        saveLoginResponse(response, accountId);
        PreferenceStore.setFlag(response.body().getPayload().getService().getStatusKey()
                .equalsIgnoreCase(getString(R.string.suspended)));
        PostpaidService.saveLoginResponse(accountId, response);
    }

    /**
     * The login's per-account values that the screens read from the preferences.
     */
    public static void saveLoginResponse(Response<LoginResponse> response, long accountId) {
        PreferenceStore.setAccountType(accountId, getString(R.string.prepaid)
                .equalsIgnoreCase(response.body().getPayload().getService().getTypeKey()) ? 2 : 1);
        PreferenceStore.setAccountNumber(accountId, response.body().getPayload().getService().getAccountNumber());
        PreferenceStore.setServiceTypeDisplay(accountId, response.body().getPayload().getService().getTypeKey());
    }

    /**
     * The bill period's breakdown categories of the account, stored for its home card; the latch
     * is released when the call ends either way.
     */
    public static void refreshUsage(String pin, final long accountId, final CountDownLatch latch) {
        String serviceNumber = getAccountText(accountId, DBSchema.Accounts.SERVICE_NUMBER);
        JsonObject body = new DataBreakDownRequest(context).buildRequest(getString(R.string.dva_type),
                getString(R.string.provider), serviceNumber, pin, 0);
        VMAFactory.getDataBreakDownService().viewBillingPeriodDataUsageBreakdown(serviceNumber, body)
                .enqueue(new Callback<DataBreakDownCategoryResponse>() {
                    @Override
                    public void onResponse(Call<DataBreakDownCategoryResponse> call, Response<DataBreakDownCategoryResponse> response) {
                        if (response.body() != null && response.body().isSuccess()) {
                            DataBreakDownService.replaceCategories(accountId, response.body().getDataBreakDownCategoryBillPeriod().getDataUsages());
                        }
                        latch.countDown();
                    }

                    @Override
                    public void onFailure(Call<DataBreakDownCategoryResponse> call, Throwable error) {
                        latch.countDown();
                    }
                });
    }

    /**
     * The account's direct-debit setting, which the bill cards read.
     */
    public static void refreshServiceDetails(String accountNumber, String pin, final long accountId) {
        JsonObject body = new GetAutoDebitStatusRequest(context).build(getString(R.string.dva_type),
                getString(R.string.provider), getAccountText(accountId, DBSchema.Accounts.SERVICE_NUMBER), pin, accountNumber);
        VMAFactory.getAuthService().getAccountSettings(body).enqueue(new Callback<AutoDebitResponse>() {
            @Override
            public void onResponse(Call<AutoDebitResponse> call, Response<AutoDebitResponse> response) {
                if (response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                    PreferenceStore.setFlagForId(accountId, Boolean.TRUE.equals(response.body().getPayload().getIsDirectDebit()));
                }
            }

            @Override
            public void onFailure(Call<AutoDebitResponse> call, Throwable error) {
            }
        });
    }

    /**
     * A background login the server refused (PIN changed, account locked): the account is removed
     * as on the manage screen, and flag five asks the updater to restart the app when it was the
     * one on screen.
     */
    public static void handleAccounts(Cursor accounts, String... extra) {
        long accountId = Long.parseLong(extra[0]);
        AccountsService.deleteAccount(accountId);
        PostpaidService.clearAccountData(accountId);
        PreferenceStore.setFlagFive(PreferenceStore.isSelectedAccount(accountId));
        if (accounts != null) {
            accounts.close();
        }
    }

    /**
     * A widget got its account: the background refresh that keeps it current is scheduled.
     */
    public static void onConfigurationFinished() {
        DataUpdateScheduler.scheduleUpdates(context);
    }

    public static String getErrorTitle(ErrorResponse errorResponse) {
        switch (Util$8.$SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[errorResponse.ordinal()]) {
            case 3:
            case 4:
                return getString(R.string.error_title_could_not_login);
            default:
                return getString(R.string.error_title_oops);
        }
    }

    public static String getErrorMessage(ErrorResponse errorResponse) {
        switch (Util$8.$SwitchMap$com$virgin$virginusagemeter$common$ErrorResponse[errorResponse.ordinal()]) {
            case 2:
                return getString(R.string.error_request_validation);
            case 3:
                return getString(R.string.error_login_failed);
            case 4:
                return getString(R.string.error_account_locked);
            case 5:
            case 6:
            case 7:
                return getString(R.string.error_remote_unavailable);
            case 8:
                return getString(R.string.error_not_implemented);
            case 9:
                return getString(R.string.error_incompatible_service);
            case 10:
                return getString(R.string.error_change_pending);
            case 11:
                return getString(R.string.error_restricted_operation);
            case 12:
                return getString(R.string.error_change_cancellation_notice);
            case 13:
                return getString(R.string.error_purchase_invalid);
            default:
                return getString(R.string.error_general);
        }
    }

    /**
     * Shows an error the screen can't recover from; with finish, OK closes the screen.
     */
    public static void showError(final Activity activity, Throwable error, final boolean finish) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error_title_oops)
                .setMessage(R.string.error_general)
                .setCancelable(false)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    if (finish) {
                        activity.finish();
                    }
                })
                .show();
    }

    public static void showError(Activity activity, Throwable error) {
        showError(activity, error, false);
    }

    /**
     * Shows the first of the server's errors; with finish, OK closes the screen.
     */
    public static void showErrors(Activity activity, List<ErrorModel> errors, boolean isIncident, boolean finish) {
        if (finish) {
            showError(activity, null, true);
        } else {
            showErrorResponse(activity, ErrorResponse.fromName(errors.get(0).getName()));
        }
    }

    public static void showError(Activity activity, List<ErrorModel> errors) {
        showErrors(activity, errors, true, false);
    }

    public static void handleError(Context context, Throwable error) {
        showMessage(context, getString(R.string.error_title_oops), getString(R.string.error_general));
    }

    /**
     * With finish, OK closes the screen that is the context.
     */
    public static void handleError(Context context, Throwable error, Boolean finish) {
        if (finish && context instanceof Activity) {
            showError((Activity) context, error, true);
        } else {
            handleError(context, error);
        }
    }

    public static void showErrorResponse(Context context, ErrorResponse errorResponse) {
        showMessage(context, getErrorTitle(errorResponse), getErrorMessage(errorResponse));
    }

    public static void showLoginError(Context context, @StringRes int message) {
        showMessage(context, getString(R.string.error_title_could_not_login), getString(message));
    }

    /**
     * Tells the user the usage shown was refreshed in the background.
     */
    public static void showNotice(Context context) {
        showMessage(context, getString(R.string.app_name), getString(R.string.notice_usage_refreshed));
    }

    private static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.button_ok, null)
                .show();
    }

    /**
     * Opens the usage outside the plan on a tab: 0 the total, 1 in Australia, 2 international roaming.
     */
    public static void showExcludedUsageDetails(DataActivity activity, int page) {
        String[] titles = {getString(R.string.usage_excluded_total), getString(R.string.usage_excluded_in_oz_short),
                getString(R.string.usage_excluded_intl_roaming)};
        ArrayList<Class> fragments = new ArrayList<>(Arrays.asList(UsageDetailsExcludedFragment.class,
                UsageDetailsExcludedOzFragment.class, UsageDetailsExcludedIntlFragment.class));
        activity.navigateTo(UsageDetailsExcludedActivity.class, titles, fragments, page);
    }

    /**
     * Explains why a permission is asked for; the user's answer goes on with the request or drops
     * it.
     */
    public static void showRationale(Activity activity, @StringRes int message, PermissionRequest request) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.button_ok, Util$$Lambda$5.create(request))
                .setNegativeButton(R.string.button_cancel, Util$$Lambda$6.create(request))
                .show();
    }

    /** No network: the wireless settings. */
    static void lambda$checkNetworkEnabled$270(Activity activity, View view) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    /** No network: the mobile data settings. */
    static void lambda$checkNetworkEnabled$271(Activity activity, View view) {
        activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }

    /** No network: leave the screen. */
    static void lambda$checkNetworkEnabled$272(Activity activity, View view) {
        activity.finish();
    }

    /** Phone-state permission refused for good: the app's settings page, where it can be granted. */
    static void lambda$checkPhoneStatePermission$273(Activity activity, View view) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /** The refresh failed: try again by starting the screen over. */
    static void lambda$showRefreshActionRetryAlert$276(Activity activity, View view) {
        activity.recreate();
    }

    static void lambda$showRationaleForPhoneStatePermission$274(PermissionRequest request, DialogInterface dialog, int which) {
        request.proceed();
    }

    static void lambda$showRationaleForPhoneStatePermission$275(PermissionRequest request, DialogInterface dialog, int which) {
        request.cancel();
    }

    public interface RefreshActionCallback {
        void onSuccess(String... args);

        void onError(Throwable error, String... args);
    }

    public interface CarouselCallback {
        void onCarouselCTAClick(View view);

        void onCarouselLinkClick(View view);
    }

    public interface CarouselDataBreakDownCallback {
        void onPrimaryClick(View view);

        void onSecondaryClick(View view);

        void onInfoClick(View view);

        void onMoreClick(View view);
    }
}
