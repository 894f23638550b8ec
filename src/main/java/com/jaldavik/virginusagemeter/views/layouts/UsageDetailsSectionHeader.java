/*
 * Shows a section header row with a heading, a value and an optional arrow image, each set from
 * styled attributes at construction or through the public setters. The inflated row collapses when
 * the value is empty, so a header with no value takes no space.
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
import android.widget.RelativeLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.UsageDetailsSectionHeaderBinding;

public class UsageDetailsSectionHeader extends RelativeLayout {

	private UsageDetailsSectionHeaderBinding binding;

	public UsageDetailsSectionHeader(Context context) {
		this(context, null);
	}

	public UsageDetailsSectionHeader(Context context, AttributeSet attrs) {
		// When created from XML, the default style attribute falls back to the
		// viewListNoRightTopPadding theme attribute.
		this(context, attrs, R.attr.viewListNoRightTopPadding);
	}

	public UsageDetailsSectionHeader(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.usage_details_section_header, this, true);

		TypedArray attributes = obtainAttributes(attrs, defStyleAttr, R.styleable.UsageDetailsSectionSimpleAttributes);

		applyAttributes(attributes);

		attributes.recycle();
	}

	private TypedArray obtainAttributes(AttributeSet attrs, @AttrRes int defStyleAttr, @StyleableRes int[] defStyleRes) {
		Context context = getContext();
		return context.obtainStyledAttributes(attrs, defStyleRes, defStyleAttr, 0);
	}

	private void applyAttributes(TypedArray attributes) {
		setDetailsSectionHeading(attributes.getString(0));
		setDetailsSectionValue(attributes.getString(1));
		// Index 2 is read as a boolean defaulting to false, so the arrow stays hidden unless the
		// attribute is set to true.
		setArrowVisibility(attributes.getBoolean(2, false));
	}

	public void setDetailsSectionHeading(CharSequence sectionHeading) {
		binding.sectionHeading.setText(sectionHeading);
	}

	public void setArrowVisibility(boolean isArrowVisible) {

    // INVISIBLE rather than GONE keeps the arrow's space in the layout while hiding it.
    binding.arrowImage.setVisibility(isArrowVisible ? VISIBLE : INVISIBLE);
}

public void setDetailsSectionValue(CharSequence sectionValue) {
    binding.sectionValue.setText(sectionValue);
    // This hides the inflated content rather than this view; null counts as empty, so a missing
    // value attribute hides the header.
    binding.getRoot().setVisibility(TextUtils.isEmpty(sectionValue) ? GONE : VISIBLE);
	}
}
