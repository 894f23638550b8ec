/*
 * Renders one excluded-usage result into the bound layout: the total and days remaining on the
 * card, the bill cycle details, and the voice and data section amounts taken from the detail list.
 * It then shows a swipe fragment of tips and ends the refresh indicator. Results arrive through
 * onDataReceived, which hands them straight to populateViews.
 */
package com.jaldavik.virginusagemeter.usage.excluded;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.SwipeRefreshFragment;
import com.jaldavik.virginusagemeter.content.ContentSwipeFragment;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsExcludedOzFragmentBinding;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.models.UsageDetailsExcludedData;
import com.jaldavik.virginusagemeter.network.models.ExcludedUsageDetail;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;

import java.util.ArrayList;
import java.util.List;

public class UsageDetailsExcludedOzFragment extends SwipeRefreshFragment<UsageDetailsExcludedData, UsageDetailsExcludedOzViewModel, UsageDetailsExcludedOzFragmentBinding> {
    @Override
    public void onDataReceived(UsageDetailsExcludedData data) {
        populateViews((UsageDetailsExcludedData) data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usage_details_excluded_oz_fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.ec_usage_details_excluded_oz;
    }

    /**
     * Fills every view from one result object and must run on each new result, since each call
     * overwrites the card text and replaces the swipe content.
     */
    public void populateViews(final UsageDetailsExcludedData result) {
        UsageDetailsExcludedOzFragmentBinding binding = (UsageDetailsExcludedOzFragmentBinding) this.binding;
        UsageCardExcludedBinding cardBinding = binding.mboundView1.getBinding();
        
        cardBinding.totalText.setText(UsageStringFormatter.formatDollars(
                result.getServiceExcludedUsage().getExcludedUsageTotal(),
                R.string.usage_dollar_format));
        
        cardBinding.daysLeftText.setText(UsageStringFormatter.formatDays(result.getDaysRemaining()));
        
        binding.mboundView1.setBillCycleDetails(result.getBillCycleDetails());
        
        List<ExcludedUsageDetail> details = result.getServiceExcludedUsage().getExcludedUsageDetails();

        // A null or empty detail list leaves the voice and data values unset. Entry 0 feeds voice
        // and entry 2 feeds data; entry 1 is never read, so a two-entry list fills only voice.
        if (details !=null && details.size() > 0){
            binding.excludedVoice.getBinding().sectionValue.setText(UsageStringFormatter.formatDollars(
                    details.get(0).getAmount(),
                            R.string.usage_dollar_format));

            if (details.size() > 2) {
                binding.excludedData.getBinding().sectionValue.setText(UsageStringFormatter.formatDollars(
                        details.get(2).getAmount(),
                                R.string.usage_dollar_format));
            }

        }

        ArrayList<SwipeData> fragmentText=UsageDetailsExcludedActivity.createTipData();

        // The tip list comes from UsageDetailsExcludedActivity, so this screen shows the same tips
        // as that activity, and a null callback is passed.
        showFragment(R.id.swipe_content, ContentSwipeFragment.newInstanceWithCallback(fragmentText, false, null));

        // Runs last, so the refresh spinner stops only after all views and the tip fragment are in
        // place.
        stopRefreshing();
    }
}
