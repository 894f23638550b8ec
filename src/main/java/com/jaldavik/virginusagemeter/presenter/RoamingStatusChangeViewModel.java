/*
 * Fetches the roaming data packs the service is eligible for, using the same base payload as the
 * roaming on/off request.
 */
package com.jaldavik.virginusagemeter.presenter;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.RoamingDataPackModel;
import com.jaldavik.virginusagemeter.network.request.BaseRequest;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.util.CryptoHelper;
import com.jaldavik.virginusagemeter.util.Util;

import retrofit2.Call;

public class RoamingStatusChangeViewModel extends RoamingDataPack<RoamingDataPackModel> {
    @Override
    public Call<RoamingDataPackModel> createCall(boolean... params) {

        JsonObject json = new BaseRequest(Util.getContext())
                .buildPayload(Util.getString(R.string.dva_type), Util.getString(R.string.provider), PreferenceStore.getServiceNumber(), CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()));

        // The request is started here through requestData, and null is returned, so callers get no
        // Call back and must take the result from the model's data instead.
        requestData(VMAFactory.getRoamingService().getEligibleRoamingDvas(json));
        return null;
    }
}
