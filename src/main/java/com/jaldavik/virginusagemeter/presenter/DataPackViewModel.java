/*
 * Builds payloads from the stored service number and decrypted PIN and sends data pack requests.
 * createCall routes loading into requestPackInfo, which hands the eligible packs call to
 * requestData, while the two send methods run a pack-specific call and report to the caller's
 * Feedback. Every payload starts from the same dva type and provider strings.
 */
package com.jaldavik.virginusagemeter.presenter;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.DataPackModel;
import com.jaldavik.virginusagemeter.network.request.BaseRequest;
import com.jaldavik.virginusagemeter.network.request.DataPackPurchaseRemoveRequest;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.util.CryptoHelper;
import com.jaldavik.virginusagemeter.util.Util;

import retrofit2.Call;

public class DataPackViewModel extends DataViewModel<DataPackModel> {
    CryptoHelper cryptoHelper;

    public DataPackViewModel() {
        this.cryptoHelper = new CryptoHelper();
    }

    @Override
    public Call<DataPackModel> createCall(boolean... flags) {
        // Returns null because the call is issued through requestData inside requestPackInfo.
        requestPackInfo();
        return null;
    }

    public void requestPackInfo() {
        BaseRequest baseRequest = new BaseRequest(Util.getContext());
        String dvaType = Util.getString(R.string.dva_type);
        String provider = Util.getString(R.string.provider);
        String storedString = PreferenceStore.getServiceNumber();
        CryptoHelper cryptoHelper = this.cryptoHelper;
        // Holds the dva type, provider, service number and decrypted stored PIN, with no pack id.
        JsonObject payload = baseRequest.buildPayload(dvaType, provider, storedString, CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()));
        requestData(VMAFactory.getDataPackService().getEligibleDvas(payload));
    }

    public void sendDataPackRemove(String packId, Feedback<DataPackModel> feedback) {
        DataPackPurchaseRemoveRequest dataPackPurchaseRemoveRequest = new DataPackPurchaseRemoveRequest(Util.getContext());
        String dvaType = Util.getString(R.string.dva_type);
        String provider = Util.getString(R.string.provider);
        String storedString = PreferenceStore.getServiceNumber();
        CryptoHelper cryptoHelper = this.cryptoHelper;
        // Adds the pack id to the base fields; the response goes to the given feedback rather than
        // into this model's data.
        JsonObject buildRemovePayload = dataPackPurchaseRemoveRequest.buildRemovePayload(dvaType, provider, storedString, CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()), packId);
        execute(VMAFactory.getDataPackService().removeDva(buildRemovePayload), feedback);
    }

    public void sendDataPackRemoveDirect(String packId, Feedback<DataPackModel> feedback) {
        DataPackPurchaseRemoveRequest dataPackPurchaseRemoveRequest = new DataPackPurchaseRemoveRequest(Util.getContext());
        String dvaType = Util.getString(R.string.dva_type);
        String provider = Util.getString(R.string.provider);
        String storedString = PreferenceStore.getServiceNumber();
        CryptoHelper cryptoHelper = this.cryptoHelper;
        // Builds the same payload as sendDataPackRemove but sends it through purchaseDva, again
        // reporting to the given feedback.
        JsonObject buildRemovePayload = dataPackPurchaseRemoveRequest.buildRemovePayload(dvaType, provider, storedString, CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()), packId);
        execute(VMAFactory.getDataPackService().purchaseDva(buildRemovePayload), feedback);
    }
}
