/*
 * Supplies gifting data for the selected account through the refresh-account view-model base
 * class. The flag passed to createCall chooses whether the base class's createCall runs or the
 * data is set here.
 */
package com.jaldavik.virginusagemeter.datagifting;

import com.jaldavik.virginusagemeter.common.RefreshAccountDataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.network.models.GiftingData;
import com.jaldavik.virginusagemeter.services.DataGiftingService;

import retrofit2.Call;

public class DataGiftingViewModel extends RefreshAccountDataViewModel<GiftingData> {
    private static int stateCounter = 0;
    private static int stateIndex = 1;

    public DataGiftingViewModel() {
        super();
    }

    /**
     * Empty varargs take the local path, because the length check comes before zArr[0] is read. If
     * the first flag is true, super.createCall runs and null is returned in place of its call.
     * Otherwise, the data is set from DataGiftingService for the selected account, and null is
     * returned as well.
     */
    @Override
    public Call<GiftingData> createCall(boolean... zArr) {
        if (zArr.length > 0 && zArr[0]) {
            super.createCall(zArr);
            int counter = stateCounter + 37;
            stateIndex = counter % 128;
            return null;
        }
        setData(DataGiftingService.getGiftingData(PreferenceStore.getSelectedAccountId()));
        int counter = stateIndex + 87;
        stateCounter = counter % 128;
        return null;
    }
}
