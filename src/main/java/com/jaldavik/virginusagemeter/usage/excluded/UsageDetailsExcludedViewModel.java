/*
 * Loads excluded-usage totals for the account id held in PreferenceStore, deferring to the base
 * class only when the first refresh flag is true. It follows the same flow as the Oz view model,
 * with the length check and flag test split into nested ifs.
 */
package com.jaldavik.virginusagemeter.usage.excluded;

import com.jaldavik.virginusagemeter.common.RefreshAccountDataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.models.UsageDetailsExcludedData;
import com.jaldavik.virginusagemeter.services.PostpaidService;

import retrofit2.Call;

public class UsageDetailsExcludedViewModel extends RefreshAccountDataViewModel<UsageDetailsExcludedData> {
    @Override
    public Call<UsageDetailsExcludedData> createCall(boolean... forceRefresh) {
        // A forced refresh is handled by the base class; otherwise load the excluded usage details
        if(forceRefresh.length > 0){
            if(forceRefresh[0] ){
                super.createCall(forceRefresh);
                return null;
            }
        }
        // Reached when no flag is passed or the first flag is false.
        setData(PostpaidService.getExcludedUsageTotals(PreferenceStore.getSelectedAccountId()));
        // A null Call is returned here as well; the data is delivered through setData.
        return null;
    }
}
