package com.jaldavik.virginusagemeter.usage.excluded;

import com.jaldavik.virginusagemeter.common.RefreshAccountDataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.models.UsageDetailsExcludedData;
import com.jaldavik.virginusagemeter.services.PostpaidService;

import retrofit2.Call;

public class UsageDetailsExcludedIntlViewModel
        extends RefreshAccountDataViewModel<UsageDetailsExcludedData> {

    // Counters advanced as a side effect of creating calls
    private static int counter = 0;
    private static int offset = 1;

    @Override
    public Call<UsageDetailsExcludedData> createCall(boolean... args) {
        if (args.length > 0) {
            // With counter 0, next is 43 and offset becomes 43.
            int next = counter + 43;
            offset = next % 128;
            // When the first argument is true, setData here is skipped.
            if (args[0]) {
                // The superclass call is made, but this view model still returns no call
                super.createCall(args);
                int step = counter + 15;
                offset = step % 128;
                return null;
            }
        }
        // Loads synchronously, keyed by the selected account.
        setData(PostpaidService.getExcludedUsageTotals(PreferenceStore.getSelectedAccountId()));
        int step = offset + 119;
        counter = step % 128;
        int parity = step % 2;
        return null;
    }
}
