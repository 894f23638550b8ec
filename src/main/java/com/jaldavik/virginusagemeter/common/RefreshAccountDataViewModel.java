package com.jaldavik.virginusagemeter.common;

import com.jaldavik.virginusagemeter.util.Util;

import retrofit2.Call;

/**
 * A view model whose data is built from the local store by the subclass's {@code createCall()}.
 * A forced load ({@code createCall(true)}) is a refresh: its result comes back through
 * {@link Util.RefreshActionCallback}, and a success rebuilds the data from the store.
 */
public abstract class RefreshAccountDataViewModel<Data> extends DataViewModel<Data> implements Util.RefreshActionCallback {

    @Override
    public Call<Data> createCall(boolean... forceReload) {
        // The account refresh from the server (Util.refreshAccount) is not in the build yet, so the
        // refresh rebuilds from what is stored.
        onSuccess();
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
