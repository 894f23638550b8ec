/*
 * Shared base for the roaming view models. It builds the standard payload (type, provider, service
 * number, decrypted stored PIN) and sends it to either the activate or the deactivate roaming
 * endpoint. loadRoamingData wraps the reply in a Feedback that records an analytics event, shows
 * errors against the given Activity and sets the loading state. A reply that is neither successful
 * nor carries errors is passed to onError with a plain exception, so it gets the same handling as
 * a network failure.
 */
package com.jaldavik.virginusagemeter.presenter;

import android.app.Activity;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.RoamingDataPackModel;
import com.jaldavik.virginusagemeter.network.request.BaseRequest;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.util.CryptoHelper;
import com.jaldavik.virginusagemeter.util.Util;

import retrofit2.Call;

/**
 * Common base class for the roaming view models.
 */

public class RoamingDataPack<Data> extends DataViewModel<Data> {

    /**
     * enable turns roaming on, otherwise off; both endpoints get the same payload, with
     * the stored PIN decrypted just before sending.
     */
    private void requestRoamingData(final boolean enable, final Feedback feedback) {
        JsonObject json = new BaseRequest(Util.getContext())
                .buildPayload(Util.getString(R.string.dva_type), Util.getString(R.string.provider), PreferenceStore.getServiceNumber(), CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()));
        Call call = (enable)
                ? VMAFactory.getRoamingService().activateRoaming(json)
                : VMAFactory.getRoamingService().deactivateRoaming(json);
        // The raw Call and Feedback types mean the reply type is not checked here, and the cast to
        // RoamingDataPackModel happens at the callback.
        execute(call, feedback);
    }

    public void loadRoamingData(final Activity activity, final boolean enable) {
        requestRoamingData(enable, new Feedback<RoamingDataPackModel>() {
            @Override
            public void onSuccess(RoamingDataPackModel data) {
                onDataReceived(data);
            }

            public void onDataReceived(RoamingDataPackModel data) {
                // Outcomes are checked in order: the success flag first, then a non-null error
                // list shown to the user, then anything else as a failure.
                if (data.getSuccess()) {
		            Analytics.trackEventWithDefaults(R.string.ec_intl_roaming, R.string.ea_intl_roaming_ON_proceed, R.string.el_success);
                    showLoading(true);

                } else if (data.getErrors() != null) {
		            Analytics.trackEventWithDefaults(R.string.ec_intl_roaming, R.string.ea_intl_roaming_ON_proceed, R.string.el_fail);
                    Util.showError(activity, data.getErrors());
                    showLoading(false);

                } else {
                    // Routing through onError gives this case the failure event, the hidden
                    // loading state and the closed dialog as well.
                    onError(new Exception());
                }
            }

            @Override
            public void onError(Throwable t) {
                showLoading(false);
		        Analytics.trackEventWithDefaults(R.string.ec_intl_roaming, R.string.ea_intl_roaming_ON_proceed, R.string.el_fail);
                handleLoadError(activity, t);
            }
        });
    }

    /**
     * Closes any open dialog and then shows the error for the given Activity. Only onError calls
     * it.
     */
    private void handleLoadError(final Activity activity, Throwable t) {
        hideDialog();
        Util.showError(activity, t);
    }
}
