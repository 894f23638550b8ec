/*
 * Loads roaming data pack data for the activity. createCall either passes control to the parent
 * when its first flag is true, or fetches packs for the selected account into setData.
 */
package com.jaldavik.virginusagemeter.usage.roaming;

import com.jaldavik.virginusagemeter.common.RefreshAccountDataViewModel;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.models.RoamingDataPack;
import com.jaldavik.virginusagemeter.services.RoamingService;

import retrofit2.Call;

public class UsageRoamingDataPackActivityViewModel extends RefreshAccountDataViewModel<RoamingDataPack> {

    @Override
    public Call<RoamingDataPack> createCall( boolean... args ) {

        // With no arguments, or a false first one, this falls through to the direct fetch; both
        // paths return null.
        if ( args.length > 0 && args[ 0 ] ) {
            super.createCall( args );
            return null;
        }

        setData( RoamingService.fetchRoamingDataPacks( PreferenceStore.getSelectedAccountId() ) );
        return null;
    }
}
