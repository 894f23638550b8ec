/*
 * Fills the excluded-usage summary screen each time refreshed data arrives. onDataReceived passes
 * the data to bindData, which writes the excluded total, days remaining and bill cycle into the
 * summary card. It then fills the service section and the roaming section, each only when its
 * usage object is present, and gives each filled section one shared click listener. Last, it shows
 * a swipeable tips fragment in swipe_content and stops the refresh indicator.
 */
package com.jaldavik.virginusagemeter.usage.excluded;

import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.SwipeRefreshFragment;
import com.jaldavik.virginusagemeter.content.ContentSwipeFragment;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedBinding;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedSectionBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsExcludedFragmentBinding;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.models.UsageDetailsExcludedData;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;

public class UsageDetailsExcludedFragment extends SwipeRefreshFragment<UsageDetailsExcludedData, UsageDetailsExcludedViewModel, UsageDetailsExcludedFragmentBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.usage_details_excluded_fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.ec_usage_details_excluded;
    }

    @Override
    public void onDataReceived(UsageDetailsExcludedData data) {
        bindData(data);
    }

    /**
     * Every access casts the inherited binding to this screen's binding type, so it only works
     * while that binding was inflated from usage_details_excluded_fragment. A null data argument
     * throws a NullPointerException on the first getter call.
     */
    public void bindData(UsageDetailsExcludedData data) {
        UsageCardExcludedBinding excludedBinding =
                ((UsageDetailsExcludedFragmentBinding) binding).excludedCard.getBinding();
        excludedBinding.totalText.setText(UsageStringFormatter.formatDollars(data.getTotalExcludeUsage(),
                R.string.usage_dollar_format));
        excludedBinding.daysLeftText.setText(UsageStringFormatter.formatDaysRemaining(data.getDaysRemaining()));

        ((UsageDetailsExcludedFragmentBinding) binding).excludedCard.setBillCycleDetails(data.getBillCycleDetails());

        // A null usage object skips its whole section. Its label and value then keep the layout's
        // text, or the text from an earlier bind if a later refresh drops that section.
        boolean service = data.getServiceExcludedUsage() != null;
        boolean roaming = data.getRoamingExcludedUsage() != null;

        if (service) {
            UsageCardExcludedSectionBinding ozBinding =
                    ((UsageDetailsExcludedFragmentBinding) binding).excludedOz.getBinding();
            ozBinding.sectionLabel.setText(Util.getString(R.string.usage_excluded_in_oz_short));
            ozBinding.sectionValue.setText(UsageStringFormatter.formatDollars(data.getServiceExcludedUsage().getExcludedUsageTotal(),
                    R.string.usage_dollar_format));
            // One listener instance serves both the row and the details link, so either tap passes
            // the tapped view to registerWithActivity.
            View.OnClickListener clickListener = v -> registerWithActivity(v);
            ozBinding.sectionExcl.setOnClickListener(clickListener);
            ozBinding.showDetails.setOnClickListener(clickListener);
        }
        if (roaming) {
            UsageCardExcludedSectionBinding intlBinding =
                    ((UsageDetailsExcludedFragmentBinding) binding).excludedIntl.getBinding();
            intlBinding.sectionLabel.setText(Util.getString(R.string.usage_excluded_intl_roaming));
            intlBinding.sectionValue.setText(UsageStringFormatter.formatDollars(data.getRoamingExcludedUsage().getRoamingExcludedUsageTotal(),
                    R.string.usage_dollar_format));
            // Taps on the roaming section's row or details link pass the tapped view to
            // unregisterFromActivity.
            View.OnClickListener clickListener = v -> unregisterFromActivity(v);
            intlBinding.sectionExcl.setOnClickListener(clickListener);
            intlBinding.showDetails.setOnClickListener(clickListener);
        }

        // The tip pages and the ContentSwipeFragment that shows them are built again on every
        // bind, so each refresh shows a new fragment instance.
        ArrayList<SwipeData> swipeDataList =
                UsageDetailsExcludedActivity.createTipData();

        ContentSwipeFragment contentFragment =
                ContentSwipeFragment.newInstanceWithCallback(swipeDataList, false, null);

        showFragment(R.id.swipe_content, contentFragment);
        // Runs only after every view above is set, so the refresh indicator stays visible until
        // the screen shows the new data.
        stopRefreshing();
    }
}
