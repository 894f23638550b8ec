/*
 * Sends the data-gift calls through the inherited execute, each reporting to the Feedback it is
 * given. One passes a mobile number to checkProfanityText. The other two send the same gift body,
 * one to a preview endpoint and one to the give endpoint.
 */
package com.jaldavik.virginusagemeter.datagifting;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.DataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.DataGiftingModel;
import com.jaldavik.virginusagemeter.network.request.BaseRequest;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.util.CryptoHelper;
import com.jaldavik.virginusagemeter.util.Util;

public class ChooseGifteeViewModel extends DataViewModel<DataGiftingModel> {

    public void fetchGiftee(String mobile, Feedback<DataGiftingModel> feedback){
        execute(VMAFactory.getDataGiftingService().checkProfanityText(mobile), feedback);
    }

    /**
     * Shares buildGift with sendGift, so a preview carries exactly the body that a real send would
     * carry for the same arguments.
     */
    public void previewGift(int giftAmountKb, String name, String mobile, Feedback<DataGiftingModel> feedback) {
        execute(VMAFactory.getDataGiftingService().previewDataGiftingSms(buildGift(giftAmountKb, name, mobile)), feedback);
    }

    public void sendGift(int giftAmountKb, String name, String mobile, Feedback<DataGiftingModel> feedback) {
        execute(VMAFactory.getDataGiftingService().giveDataGift(buildGift(giftAmountKb, name, mobile)), feedback);
    }

    /**
     * The stored credentials' payload with the gift: its size in KB and the giftee's name and number.
     */
    private JsonObject buildGift(int giftAmountKb, String name, String mobile) {
        // Reads the service number and decrypts the stored PIN on each call, so every request is
        // built from whatever the PreferenceStore holds at that moment.
        JsonObject json = new BaseRequest(Util.getContext())
                .buildPayload(Util.getString(R.string.dva_type), Util.getString(R.string.provider), PreferenceStore.getServiceNumber(), CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()));
        json.addProperty("gift_amount_kb", giftAmountKb);
        json.addProperty("giftee_name", name);
        json.addProperty("giftee_msn", mobile);
        return json;
    }
}
