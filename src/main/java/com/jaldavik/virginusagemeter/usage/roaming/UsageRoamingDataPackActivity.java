/*
 * Shows roaming data pack usage for the selected account. Each RoamingDataPack delivered to
 * onDataReceived goes through bindPack, which fills the layout's usage card, the ready and
 * used-and-expired pack lists, a swipe tip fragment and an excluded-usage snackbar. The header
 * button leads to the international roaming screen, straight away when the stored roaming status
 * is on and otherwise through a confirmation dialog. A tap on the tip's link logs an event and
 * opens the roaming rates URL.
 */
package com.jaldavik.virginusagemeter.usage.roaming;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.BaseSwipeRefreshActivity;
import com.jaldavik.virginusagemeter.content.ContentSwipeFragment;
import com.jaldavik.virginusagemeter.data.PreferenceStore;
import com.jaldavik.virginusagemeter.databinding.UsageRoamingDataPackActivityBinding;
import com.jaldavik.virginusagemeter.models.RoamingDataPack;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;
import com.jaldavik.virginusagemeter.roaming.InternationalRoamingActivity;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the carousel callback so the swipe fragment built in bindPack can report tip taps
 * back to this activity.
 */
public class UsageRoamingDataPackActivity extends BaseSwipeRefreshActivity<RoamingDataPack, UsageRoamingDataPackActivityViewModel, UsageRoamingDataPackActivityBinding> implements Util.CarouselCallback {

    /**
     * Holds the last excluded-usage bar that was shown, so a later refresh with nothing excluded
     * can dismiss it.
     */
    private Snackbar snackbar;

    @Override
    public void onDataReceived( Object data ) {
        // The cast throws if the base class delivers anything other than a RoamingDataPack.
        RoamingDataPack roamingDataPack = ( RoamingDataPack ) data;
        bindPack( roamingDataPack );
    }

    @Override
    public int getScreenNameRes() {
        return R.string.summary_and_roamingdata;
    }

    @Override
    public int getTitleResId() {
        return R.string.usage_roaming_data_pack;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.usage_roaming_data_pack_activity;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        ( ( UsageRoamingDataPackActivityBinding ) binding ).headerCallToActionLayout.setOnClickListener( v -> onAddPackClicked() );
    }

    final void onAddPackClicked() {
        Analytics.trackStateWithData( R.string.summary_and_roamingdata_addpack );
        // Roaming counts as enabled only when the stored status equals the STATUS_ON value; any
        // other stored value takes the dialog path.
        boolean isRoamingEnabled = PreferenceStore.getRoamingStatus() == InternationalRoamingActivity.RoamingStatus.STATUS_ON.getValue();

        if ( isRoamingEnabled ) {
            navigateTo( InternationalRoamingActivity.class );
        }
        else {
            // Both branches lead to the same screen, but here the user must confirm first; null is
            // passed as the second button's listener.
            CustomDialog.showTwoButtons(
                    this,
                    R.string.roaming_off_heading,
                    R.string.roaming_off_message,
                    v -> navigateTo( InternationalRoamingActivity.class ),
                    null,
                    R.string.roaming_turn_on_confirm_button );
        }
    }

    public void bindPack( RoamingDataPack roamingDataPack ) {

        ( ( UsageRoamingDataPackActivityBinding ) binding ).setRoamingDataPack( roamingDataPack );

        // When the active section is hidden, the card data is cleared, so the usage card below is
        // bound with null.
        if ( !roamingDataPack.showActiveRdpSection() ) {
            roamingDataPack.setCardData( null );
        }

        // An adapter is built only when its section is shown; otherwise the binding keeps whatever
        // adapter it already had.
        if ( roamingDataPack.showReadyRdpSection() ) {
            List<ValueAddSubComponents> rdpReady = roamingDataPack.getRdpReady();
            RDPAdapter readyAdapter = new RDPAdapter( this, rdpReady, false, getScreenNameRes() );
            ( ( UsageRoamingDataPackActivityBinding ) binding ).setReadyAdapter( readyAdapter );
        }

        // The used-and-expired list passes true for the adapter flag where the ready list passes
        // false, and showing it also logs an expiry analytics state.
        if ( roamingDataPack.showUsedAndExpiredRdpSection() ) {

            List<ValueAddSubComponents> rdpUsedAndExpired = roamingDataPack.getRdpUsedAndExpired();
            RDPAdapter usedAndExpiredAdapter = new RDPAdapter( this, rdpUsedAndExpired, true, getScreenNameRes() );
            Analytics.trackStateWithData( R.string.summary_and_roamingdata_expiry );
            ( ( UsageRoamingDataPackActivityBinding ) binding ).setUsedAndExpiredAdapter( usedAndExpiredAdapter );
        }

        ( ( UsageRoamingDataPackActivityBinding ) binding ).usageCard.setUsageCardData( roamingDataPack.getCardData() );
        // This activity is passed as the carousel callback, so the fragment can call back into
        // onCarouselLinkClick below.
        showFragment( R.id.swipe_content, ContentSwipeFragment.newInstanceWithCallback( buildSwipeData(), false, this ) );

        // The refresh indicator stops once the screen is bound, and then the pack's flag shows or
        // clears the excluded-usage bar.
        stopRefreshing();
        refresh( roamingDataPack.isExcludedRoaming() );
    }

    // Shows the excluded-usage notice, or dismisses a shown one when nothing is excluded.
    public void refresh( boolean isExcludedRoaming ) {
        if ( !isExcludedRoaming ) {
            if ( snackbar != null ) {
                snackbar.dismiss();
            }
            return;
        }

        // Duration -2 is the library's indefinite length, so the bar stays until it is dismissed;
        // each call builds a new bar and replaces the stored reference.
        snackbar = Snackbar.make( binding.getRoot(), R.string.usage_details_has_excluded, -2 )
                .setAction( R.string.usage_details_has_excluded_details, view -> Util.showExcludedUsageDetails( this, 0 ) )
                .setActionTextColor( ContextCompat.getColor( Util.getAppContext(), R.color.virgin_white ) );
        snackbar.show();
    }

    private ArrayList<SwipeData> buildSwipeData() {
        ArrayList<SwipeData> data = new ArrayList<>();
        // Builds a one-item list holding the roaming pack tip, with the rates link text set as its
        // action.
        data.add( SwipeData.buildData(
                R.drawable.ic_data_roaming_pack,
                Util.getString( R.string.cs_rdp_usage_tip )
        )
        .setAction( Util.getString( R.string.cs_rdp_usage_tip_link ) ) );
        return data;
    }

    @Override
    public void onCarouselCTAClick( View anchor ) {
    }

    @Override
    public void onCarouselLinkClick( View anchor ) {
        // Logs the see-rates event under this screen's name before opening the roaming usage URL.
        Analytics.trackEventWithTitle( getScreenNameRes(), R.string.ea_usage_details_rdp_see_rates );
        openLinkRes( R.string.url_roaming_usage_card );
    }
}
