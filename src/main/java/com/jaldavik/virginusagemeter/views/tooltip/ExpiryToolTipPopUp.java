/*
 * A tooltip popup over the expiry tooltip layout. On every tip change, it binds the stored card
 * data and fills the inherited arrow fields with this layout's arrow views.
 */
package com.jaldavik.virginusagemeter.views.tooltip;

import android.content.Context;

import au.com.velnelor.express.views.tooltip.ToolTipPopUp;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.UsageExpiryTooltipBinding;
import com.jaldavik.virginusagemeter.models.UsageCardData;

public class ExpiryToolTipPopUp extends ToolTipPopUp{

    private UsageCardData cardData;

    public ExpiryToolTipPopUp(Context context, UsageCardData cardData) {
        super(context, R.layout.usage_expiry_tooltip);
        this.cardData = cardData;
    }

    @Override
    public void onTipChanged() {
        // The cast depends on the superclass having been given usage_expiry_tooltip, whose
        // generated binding is this type.
        UsageExpiryTooltipBinding tooltipBinding = ((UsageExpiryTooltipBinding) binding);
        bottomArrow = tooltipBinding.bottomArrow;
        topArrow = tooltipBinding.topArrow;
        tooltipBinding.setCardData(cardData);
    }
}
