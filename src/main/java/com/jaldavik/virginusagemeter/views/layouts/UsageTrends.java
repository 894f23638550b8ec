/*
 * A LinearLayout that inflates a data-bound trends layout into itself and pushes a UsageTrendsData
 * model into it. In the constructor, three string attributes from XML become the initial model,
 * which is applied without animation. Callers then replace the model through setTrendsData and can
 * reach the binding directly.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.UsageTrendsBinding;
import com.jaldavik.virginusagemeter.models.UsageTrendsData;

public class UsageTrends extends LinearLayout {

    private UsageTrendsBinding binding;

    public UsageTrends(Context context) {
        this(context, null);
    }

    public UsageTrends(Context context, AttributeSet attrs) {
        // Uses the theme attribute usageTrends as the default style when the view is inflated from
        // XML.
        this(context, attrs, R.attr.usageTrends);
    }

    public UsageTrends(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = DataBindingUtil.inflate(inflater, R.layout.usage_trends, this, true);
        TypedArray typedArray = obtainStyledArray(attrs, defStyleAttr, R.styleable.UsageTrendsAttributes);
        // The initial values come from XML, so they are shown without animation.
        applyTrendsData(typedArray, false);
        typedArray.recycle();
    }

    private TypedArray obtainStyledArray(AttributeSet attrs, @AttrRes int defStyleAttr, @StyleableRes int[] attributesId) {
        return getContext().obtainStyledAttributes(attrs,
                attributesId,
                defStyleAttr,
                0);
    }

    private void applyTrendsData(TypedArray typedArray, boolean animated) {
        // Attribute indices 0, 2, 1 are passed in that order, not index order, and must line up
        // with the UsageTrendsData constructor's parameters. A missing attribute arrives as null.
        UsageTrendsData data = new UsageTrendsData(typedArray.getString(0), typedArray.getString(2), typedArray.getString(1));
        setTrendsData(data, animated);
    }

    /**
     * Sets the UsageTrendsData to display through the
     * UsageTrendsBinding in the UsageTrends view layout.
     *
     * @param data UsageTrendsData to be applied to the trends view.
     * @param animated whether to animate the trends values
     */
    public void setTrendsData(UsageTrendsData data, boolean animated) {
        binding.setTrendsData(data);
        binding.setAnimated(animated);
    }

    /**
     * Exposes the binding so callers can reach views or variables beyond the trends data.
     */
    public UsageTrendsBinding getBinding() {
        return binding;
    }
}
