/*
 * Fills the international roaming excluded-usage screen when refreshed data arrives. bindData
 * writes the roaming total, days remaining and bill cycle into the summary card. It then copies
 * the amounts of up to the first three roaming detail entries into three fixed rows. Rows past the
 * list's size keep their earlier text, and entries after the third are never shown. The details
 * button is wired, a tips swipe fragment is shown, and refreshing stops. This screen requires
 * roaming data: if the roaming object is null, the first access to it throws a
 * NullPointerException.
 */
package com.jaldavik.virginusagemeter.usage.excluded;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.SwipeRefreshFragment;
import com.jaldavik.virginusagemeter.content.ContentSwipeFragment;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsExcludedIntlFragmentBinding;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.models.UsageDetailsExcludedData;
import com.jaldavik.virginusagemeter.network.models.ExcludedUsageDetail;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;

import java.util.ArrayList;
import java.util.List;

public class UsageDetailsExcludedIntlFragment extends SwipeRefreshFragment<UsageDetailsExcludedData, UsageDetailsExcludedIntlViewModel, UsageDetailsExcludedIntlFragmentBinding> {

    // Counters advanced as a side effect of binding the detail rows
    private static int counter = 0;
    private static int offset = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.usage_details_excluded_intl_fragment;
    }

    @Override
    public int getTitleResId() {
        return R.string.ec_usage_details_excluded_intl;
    }

    @Override
    public void onDataReceived(UsageDetailsExcludedData data) {
        bindData(data);
    }

    /**
     * For a detail list with two amounts, the first and second rows get formatted dollar values
     * and the third row keeps its earlier text.
     */
    public void bindData(UsageDetailsExcludedData data) {
        UsageCardExcludedBinding excludedBinding =
                ((UsageDetailsExcludedIntlFragmentBinding) binding).excludedCard.getBinding();
        excludedBinding.totalText.setText(UsageStringFormatter.formatDollars(data.getRoamingExcludedUsage().getRoamingExcludedUsageTotal(),
                R.string.usage_dollar_format));
        excludedBinding.daysLeftText.setText(UsageStringFormatter.formatDaysRemaining(data.getDaysRemaining()));

        ((UsageDetailsExcludedIntlFragmentBinding) binding).excludedCard.setBillCycleDetails(data.getBillCycleDetails());

        List<ExcludedUsageDetail> detailList =
                data.getRoamingExcludedUsage().getExcludedUsageDetails();

        // A null or empty list skips every detail row, but the button and tips below are still set
        // up.
        boolean details = detailList != null && detailList.size() > 0;
        if (details) {
            int next = offset + 3;
            counter = next % 128;
            int parity = next % 2;
            ((UsageDetailsExcludedIntlFragmentBinding) binding).firstDetail.getBinding().sectionValue.setText(UsageStringFormatter.formatDollars(
                    detailList.get(0).getAmount(), R.string.usage_dollar_format));
            // These size checks keep get(1) and get(2) inside the list's bounds. For a list of two
            // entries, index 2 is never read.
            if (detailList.size() > 1) {
                ((UsageDetailsExcludedIntlFragmentBinding) binding).secondDetail.getBinding().sectionValue.setText(UsageStringFormatter.formatDollars(
                        detailList.get(1).getAmount(), R.string.usage_dollar_format));
            }
            if (detailList.size() > 2) {
                ((UsageDetailsExcludedIntlFragmentBinding) binding).thirdDetail.getBinding().sectionValue.setText(UsageStringFormatter.formatDollars(
                        detailList.get(2).getAmount(), R.string.usage_dollar_format));
            }
        }
        ((UsageDetailsExcludedIntlFragmentBinding) binding).detailsButton.setOnClickListener(view -> registerWithActivity(view));

        // A new tips fragment is built and shown on every bind, before stopRefreshing ends the
        // refresh indicator.
        ArrayList<SwipeData> swipeDataList =
                UsageDetailsExcludedActivity.createTipData();

        ContentSwipeFragment contentFragment =
                ContentSwipeFragment.newInstanceWithCallback(swipeDataList, false, null);

        showFragment(R.id.swipe_content, contentFragment);
        stopRefreshing();
    }
}
