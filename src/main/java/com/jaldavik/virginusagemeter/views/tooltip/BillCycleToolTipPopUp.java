/*
 * A tooltip popup over the bill-cycle tooltip layout. Each time the tip changes, it binds the card
 * data given at construction and fills the inherited arrow fields with the layout's arrow views.
 */
package com.jaldavik.virginusagemeter.views.tooltip;

import android.content.Context;

import au.com.velnelor.express.views.tooltip.ToolTipPopUp;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.UsageBillCycleTooltipBinding;
import com.jaldavik.virginusagemeter.models.UsageCardData;

public class BillCycleToolTipPopUp extends ToolTipPopUp {

    private UsageCardData cardData;

    public BillCycleToolTipPopUp(Context context, UsageCardData cardData) {
        super(context, R.layout.usage_bill_cycle_tooltip);
        this.cardData = cardData;
    }

    @Override
    public void onTipChanged() {
        // The cast holds only because the superclass was given usage_bill_cycle_tooltip, whose
        // generated binding is this type.
        UsageBillCycleTooltipBinding tooltipBinding = ((UsageBillCycleTooltipBinding) binding);
        bottomArrow = tooltipBinding.bottomArrow;
        topArrow = tooltipBinding.topArrow;
        tooltipBinding.setCardData(cardData);
    }
}
