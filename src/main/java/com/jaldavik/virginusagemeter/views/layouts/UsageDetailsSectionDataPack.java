/*
 * Shows a data pack row with a heading and a value, and switches between a manage control and an
 * add control depending on whether a value is present. Both texts come from styled attributes at
 * construction or later from the public setters. The binding is exposed so callers can reach its
 * views, such as the two controls.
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
import com.jaldavik.virginusagemeter.databinding.UsageDetailsSectionDataPackBinding;

public class UsageDetailsSectionDataPack extends RelativeLayout {

	private UsageDetailsSectionDataPackBinding binding;

	public UsageDetailsSectionDataPack(Context context) {
		this(context, null);
	}

	public UsageDetailsSectionDataPack(Context context, AttributeSet attrs) {
		// When created from XML, the default style attribute falls back to the viewList theme
		// attribute.
		this(context, attrs, R.attr.viewList);
	}

	public UsageDetailsSectionDataPack(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		LayoutInflater inflater = LayoutInflater.from(context);
		binding = DataBindingUtil.inflate(inflater, R.layout.usage_details_section_data_pack, this, true);

		TypedArray attributes = obtainAttributes(attrs, defStyleAttr, R.styleable.UsageDetailsSectionSimpleAttributes);

		// Must follow inflation, because the setters write straight into the bound views.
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

	public void setDetailsSectionValue(CharSequence sectionValue) {
		binding.sectionValue.setText(sectionValue);
		// TextUtils.isEmpty treats null as empty, so a missing value attribute leaves manage GONE
		// and add visible; a non-empty value does the reverse.
		binding.manageDataPack.setVisibility(TextUtils.isEmpty(sectionValue) ? GONE : VISIBLE);
		// The add option is only offered when there is no data pack value
		binding.addDataPack.setVisibility(TextUtils.isEmpty(sectionValue) ? VISIBLE : GONE);
	}

	public UsageDetailsSectionDataPackBinding getBinding() {
		return binding;
	}
}
