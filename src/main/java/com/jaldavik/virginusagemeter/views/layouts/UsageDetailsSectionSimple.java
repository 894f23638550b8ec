/*
 * A RelativeLayout row that inflates a data-bound layout into itself and, in the constructor,
 * fills a heading, a value and an arrow image from XML attributes. It does so through the same
 * public setters that callers use later. Setting the value also decides whether the inflated
 * content shows at all.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.StyleableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsSectionSimpleBinding;

public class UsageDetailsSectionSimple extends RelativeLayout {

    private UsageDetailsSectionSimpleBinding detailsBinding;

    public UsageDetailsSectionSimple(Context context) {
        this(context, null);
    }

    public UsageDetailsSectionSimple(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.viewListNoRightPadding);
    }

    public UsageDetailsSectionSimple(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the layout to this view and keeps the binding, which every setter writes
        // through.
        detailsBinding = DataBindingUtil.inflate(inflater, R.layout.usage_details_section_simple, this, true);

        TypedArray typedArray = obtainStyledArray(attrs, defStyleAttr, R.styleable.UsageDetailsSectionSimpleAttributes);
        applyAttributes(typedArray);
        typedArray.recycle();
    }

    private TypedArray obtainStyledArray(AttributeSet attrs, @AttrRes int defStyleAttr, @StyleableRes int[] attributesId) {
        return getContext().obtainStyledAttributes(attrs,
                attributesId,
                defStyleAttr,
                0);
    }

    private void applyAttributes(TypedArray typedArray) {
        // Indices follow the order of the styleable array. A missing heading or value arrives as
        // null, and a missing arrow flag arrives as false, so the arrow starts invisible.
        setDetailsSectionHeading(typedArray.getString(0));
        setDetailsSectionValue(typedArray.getString(1));
        setArrowVisibility(typedArray.getBoolean(2,false));
    }

    public void setDetailsSectionHeading(CharSequence value){
        detailsBinding.sectionHeading.setText(value);
    }

    public void setArrowVisibility(boolean visible){

        // INVISIBLE keeps the arrow's space in the row, unlike GONE.
        switch(visible?0:1){
            case 0:
                detailsBinding.arrowImage.setVisibility(VISIBLE);
                break;
            default:
                detailsBinding.arrowImage.setVisibility(INVISIBLE);
        }

    }

    public void setDetailsSectionValue(CharSequence value){
        detailsBinding.sectionValue.setText(value);

        View root = detailsBinding.getRoot();
        // Null or "" gives 0 and hides the binding's root with GONE, while "2 GB" gives 1 and
        // shows it; the text is set either way.
        switch (TextUtils.isEmpty(value) ? 0 : 1){
            case 0:
                root.setVisibility(GONE);
                break;
            default:
                root.setVisibility(VISIBLE);
        }
    }
}
