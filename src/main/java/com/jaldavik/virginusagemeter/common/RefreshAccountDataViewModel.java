package com.jaldavik.virginusagemeter.common;

import android.database.Cursor;

import com.jaldavik.virginusagemeter.data.DBSchema;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.services.AccountsService;
import com.jaldavik.virginusagemeter.util.Util;

import retrofit2.Call;

/**
 * A view model whose data is built from the local store by the subclass's {@code createCall()}.
 * A forced load ({@code createCall(true)}) first refreshes the selected account from the server;
 * its result comes back through {@link Util.RefreshActionCallback}, and a success rebuilds the data
 * from the store.
 */
public abstract class RefreshAccountDataViewModel<Data> extends DataViewModel<Data> implements Util.RefreshActionCallback {

    @Override
    public Call<Data> createCall(boolean... forceReload) {
        long accountId = PreferenceStore.getSelectedAccountId();
        Cursor cursor = AccountsService.queryAccountById(accountId);
        if (cursor.moveToFirst()) {
            Util.refreshAccount(this, accountId,
                    cursor.getString(DBSchema.Accounts.SERVICE_NUMBER.getColumnIndex()),
                    cursor.getString(DBSchema.Accounts.ACCESS_PIN.getColumnIndex()));
        }
        cursor.close();
        return null;
    }

    @Override
    public void onSuccess(String... args) {
        createCall();
    }

    @Override
    public void onError(Throwable error, String... args) {
        postError(error);
    }
}
