/*
 * Inflates an excluded-usage card through data binding and fills its total and days-left text from
 * XML styled attributes. Tapping the icon shows a bill-cycle tooltip popup built from the
 * UsageCardData held in billCycleDetails. If a nonzero screen-name resource is set, the tap also
 * sends an analytics event. The popup reads billCycleDetails when the icon is tapped, so
 * setBillCycleDetails must be called before any tap for the popup to get data.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import au.com.velnelor.express.views.tooltip.ToolTip;
import au.com.velnelor.express.views.tooltip.ToolTipPopUp;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedBinding;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.util.UsageStringFormatter;
import com.jaldavik.virginusagemeter.views.tooltip.BillCycleToolTipPopUp;

public class UsageCardExcluded extends RelativeLayout {

    private UsageCardExcludedBinding binding;
    private UsageCardData billCycleDetails;
    /**
     * Resource id passed to analytics when the tooltip opens, where 0 means no event is sent; it
     * comes from attribute index 4 at construction and is replaced by any later
     * setExcludedScreenName call.
     */
    private int excludedScreenName;

    public UsageCardExcluded(final Context context) {
        this(context, null);
    }

    public UsageCardExcluded(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.viewList);
    }

    public UsageCardExcluded(final Context context, final AttributeSet attrs, final @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, the inflated layout becomes a child of this RelativeLayout, so
        // the binding's fields point at views inside this card.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.usage_card_excluded, this, true);

        final TypedArray attributes = obtainAttributes(attrs, defStyleAttr, R.styleable.UsageCardExcludedAttributes);
        applyAttributes(attributes);
        // Recycled only after applyAttributes has read every value, since a recycled TypedArray
        // must not be read again.
        attributes.recycle();

        // The listener reads billCycleDetails and excludedScreenName at click time, not when it is
        // installed here.
        this.binding.iconView.setOnClickListener(v -> showBillCycleToolTip(v));
    }

    private TypedArray obtainAttributes(final AttributeSet attrs, final @AttrRes int defStyleAttr, final @StyleableRes int[] styleable) {
        // A defStyleRes of 0 means no fallback style resource beyond defStyleAttr and the theme.
        return this.getContext().obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
    }

    private void applyAttributes(final TypedArray attributes) {
        setUsageTotal(attributes.getString(0));
        // The integer at index 3 defaults to 0 when the attribute is absent, and is turned into
        // display text by UsageStringFormatter before it is shown.
        setUsageDaysLeft(UsageStringFormatter.format(attributes.getInt(3, 0)));
        this.excludedScreenName = attributes.getInt(4, 0);
    }

    public void setUsageTotal(final CharSequence text)
    {
        this.binding.totalText.setText(text);
    }

    public void setUsageDaysLeft(final CharSequence text)
    {
        this.binding.daysLeftText.setText(text);
    }

    public void setBillCycleDetails(UsageCardData billCycleUsageCardData) {

        billCycleDetails = billCycleUsageCardData;
    }

    public void setExcludedScreenName(@StringRes int screenName) {

        excludedScreenName = screenName;
    }

    public UsageCardExcludedBinding getBinding() {

        return binding;
    }

    final void showBillCycleToolTip(final View v)
    {
        // A new popup is built on each tap from the current billCycleDetails.
        final BillCycleToolTipPopUp popup = new BillCycleToolTipPopUp(getContext(), billCycleDetails);
        popup.setTip(new ToolTip(getContext()));
        popup.setDimBackground(true);
        popup.setWidth(LayoutParams.MATCH_PARENT);
        popup.show(v, ToolTipPopUp.Position.BELOW);

        // A value of 0 skips tracking, for example when neither the XML attribute nor
        // setExcludedScreenName supplied a resource.
        if(excludedScreenName != 0)
        {
            Analytics.trackEventWithTitle(excludedScreenName, R.string.ea_common_bill_cycle_info);
        }
    }
}
