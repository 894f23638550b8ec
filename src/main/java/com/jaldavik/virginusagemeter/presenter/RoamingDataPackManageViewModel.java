/*
 * Removes a purchased roaming data pack. removeDataPack builds a request from the stored service
 * details, the decrypted stored PIN and the given purchase id, then sends it with the caller's
 * Feedback. It also inherits the roaming on/off flow from RoamingDataPack.
 */
package com.jaldavik.virginusagemeter.presenter;

import au.com.velnelor.express.common.retrofit.Feedback;

import com.google.gson.JsonObject;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.RoamingDataPackModel;
import com.jaldavik.virginusagemeter.network.request.DataPackPurchaseRemoveRequest;
import com.jaldavik.virginusagemeter.network.retrofit.VMAFactory;
import com.jaldavik.virginusagemeter.util.CryptoHelper;
import com.jaldavik.virginusagemeter.util.Util;

public class RoamingDataPackManageViewModel extends RoamingDataPack<RoamingDataPackModel> {

    public void removeDataPack(String purchaseId, Feedback<RoamingDataPackModel> feedback) {
        JsonObject json = new DataPackPurchaseRemoveRequest(Util.getContext())
                .build(Util.getString(R.string.dva_type), Util.getString(R.string.provider), PreferenceStore.getServiceNumber(), CryptoHelper.decrypt(PreferenceStore.getEncryptedPin()), purchaseId);

        // Unlike loadRoamingData, no analytics event or error display happens here, and the
        // caller's feedback receives the result directly.
        execute(VMAFactory.getRoamingService().purchaseRoamingDva(json), feedback);
    }

}
