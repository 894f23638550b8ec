package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import au.com.velnelor.express.views.chart.UsageBarAnim;
import au.com.velnelor.express.views.tooltip.ToolTip;
import au.com.velnelor.express.views.tooltip.ToolTipPopUp;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.databinding.UsageCardSectionBillingBinding;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.tooltip.BillCycleToolTipPopUp;

/**
 * Card row of a cycle (bill cycle, roaming pack expiry): label, value and the cycle's progress bar,
 * then either an arrow or an info icon whose tap shows the cycle's dates.
 */
public class UsageCardSectionBilling extends RelativeLayout {

    private final UsageCardSectionBillingBinding binding;

    @StringRes
    private int screenName;

    private UsageCardData billCycleDetails;

    public UsageCardSectionBilling(Context context) {
        this(context, null);
    }

    public UsageCardSectionBilling(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.usageCardSection);
    }

    public UsageCardSectionBilling(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.usage_card_section_billing, this, true);
        binding.icon.setOnClickListener(UsageCardSectionBillingClickListener.create(this));
    }

    /**
     * The arrow and the info icon take turns: a row with the arrow has no icon.
     */
    public void setCardSectionArrow(boolean visible) {
        binding.arrow.setVisibility(visible ? VISIBLE : GONE);
        binding.setVisible(visible);
    }

    public void setCardSectionLabel(CharSequence text) {
        binding.sectionLabel.setText(text);
    }

    public void setCardSectionValue(CharSequence text) {
        binding.sectionValue.setText(text);
    }

    /**
     * A negative value hides the bar.
     */
    public void setCardSectionProgress(int progress) {
        if (progress >= 0) {
            binding.usageBar.setVisibility(VISIBLE);
            binding.setPercentage(progress);
            binding.usageBar.startAnimation(new UsageBarAnim(binding.usageBar,
                    progress,
                    Util.getIntResource(R.integer.animation_duration),
                    Util.getIntResource(R.integer.animation_delay_page_slide),
                    UsageBarAnim.Direction.LEFT_TO_RIGHT));
        } else {
            binding.usageBar.setVisibility(GONE);
        }
    }

    /**
     * The analytics screen the info tap is reported under; 0 reports none.
     */
    public void setCardScreenName(@StringRes int screenName) {
        this.screenName = screenName;
    }

    /**
     * The card data whose bill dates the info tap shows.
     */
    public void setBillCycleDetails(UsageCardData billCycleDetails) {
        this.billCycleDetails = billCycleDetails;
    }

    static void handleClick(UsageCardSectionBilling billing, View view) {
        BillCycleToolTipPopUp popup = new BillCycleToolTipPopUp(billing.getContext(), billing.billCycleDetails);
        popup.setTip(new ToolTip(billing.getContext()));
        popup.setDimBackground(true);
        popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.show(view, ToolTipPopUp.Position.BELOW);

        if (billing.screenName != 0) {
            Analytics.trackEventWithTitle(billing.screenName, R.string.ea_common_bill_cycle_info);
        }
    }
}
