/*
 * Shows a rewards section row with a heading and a value, filled from styled attributes at
 * inflation or through the public setters afterwards. The row's inflated content is visible only
 * while a value is present.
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
import com.jaldavik.virginusagemeter.databinding.UsageDetailsSectionRewardsBinding;

public class UsageDetailsSectionRewards extends RelativeLayout {

	private UsageDetailsSectionRewardsBinding binding;

	public UsageDetailsSectionRewards(Context context) {
		this(context, null);
	}

	public UsageDetailsSectionRewards(Context context, AttributeSet attrs) {
		// When created from XML, the default style attribute falls back to the viewList theme
		// attribute, as the data pack section does.
		this(context, attrs, R.attr.viewList);
	}

	public UsageDetailsSectionRewards(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.usage_details_section_rewards, this, true);

		// Reads index 0 of the shared simple-section styleable as the heading and index 1 as the
		// value.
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
	}

	public void setDetailsSectionHeading(CharSequence sectionHeading) {
		binding.sectionHeading.setText(sectionHeading);
	}

	/**
	 * The text is set even when empty, so clearing the value also clears the old text before the
	 * row is hidden.
	 */
	public void setDetailsSectionValue(CharSequence sectionValue) {
		binding.sectionValue.setText(sectionValue);

		// A null value counts as empty, so a row built without the value attribute starts hidden.
		if(!TextUtils.isEmpty(sectionValue)) {
			binding.getRoot().setVisibility(VISIBLE);
		}else {
			binding.getRoot().setVisibility(GONE);
		}
	}
}
