/*
 * Inflates a section row through data binding and fills its label, value and show-details
 * visibility from XML styled attributes during construction. The public setters change the same
 * bound views later, and getBinding exposes the binding for direct access.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.StyleableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.UsageCardExcludedSectionBinding;

public class UsageCardExcludedSection extends RelativeLayout {
    private UsageCardExcludedSectionBinding binding;

    public UsageCardExcludedSection(final Context context) {
        this(context, null);
    }

    public UsageCardExcludedSection(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.viewList);
    }

    public UsageCardExcludedSection(final Context context, final AttributeSet attrs, final @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);

        // Attaching to this layout makes the inflated views its children, so the setters below act
        // on views shown inside this section.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.usage_card_excluded_section, this, true);

        final TypedArray attributes = obtainAttributes(attrs, defStyleAttr, R.styleable.UsageCardExcludedSectionAttributes);
        applyAttributes(attributes);
        // Recycled after applyAttributes has copied every value out, because the array must not be
        // used after recycle.
        attributes.recycle();
    }

    private TypedArray obtainAttributes(final AttributeSet attrs, final @AttrRes int defStyleAttr, final @StyleableRes int[] styleable) {
        return this.getContext().obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
    }

    private void applyAttributes(final TypedArray attributes) {
        setSectionExcludedLabel(attributes.getString(0));
        setSectionExcludedValue(attributes.getString(1));
        // The default is false, so the details view stays hidden unless the attribute is set to
        // true.
        setSectionExcludedShowDetails(attributes.getBoolean(2, false));
    }

    public void setSectionExcludedLabel(final CharSequence text)
    {
        this.binding.sectionLabel.setText(text);
    }

    public void setSectionExcludedValue(final CharSequence text)
    {
        this.binding.sectionValue.setText(text);
    }

    public void setSectionExcludedShowDetails(final boolean visible)
    {
        // GONE takes the view out of layout entirely, so neighbouring views close the gap instead
        // of leaving empty space.
        this.binding.showDetails.setVisibility(visible ? VISIBLE : GONE);
    }

    public UsageCardExcludedSectionBinding getBinding()
    {
        return this.binding;
    }
}
