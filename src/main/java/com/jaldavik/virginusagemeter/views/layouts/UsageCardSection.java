/*
 * Inflates a usage card section through data binding and configures its label, value, progress
 * bar, highlight and arrow from XML styled attributes. It then styles the label and value text
 * from further attributes through CustomViewUtils. Each CustomView method delegates to
 * CustomViewUtils, passing this view. A negative progress hides the usage bar, and any value of
 * zero or more shows the bar and animates it from left to right.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import au.com.velnelor.express.views.chart.UsageBarAnim;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.CustomView;
import com.jaldavik.virginusagemeter.common.CustomViewUtils;
import com.jaldavik.virginusagemeter.databinding.UsageCardSectionBinding;
import com.jaldavik.virginusagemeter.util.Util;

public class UsageCardSection extends RelativeLayout implements CustomView
{
    /**
     * Kept for loading the arrow drawable in setForwardArrow, so it must be assigned before that
     * method runs.
     */
    private Context context;

    private UsageCardSectionBinding binding;

    /**
     * Child view ids whose text styles come from attributes, matched by position with the
     * attribute indices passed to setupAttributes.
     */
    protected int[] subViewIds;

    public UsageCardSection(final Context context)
    {
        this(context, null);
    }

    public UsageCardSection(final Context context, final AttributeSet attrs)
    {
        this(context, attrs, R.attr.usageCardSection);
    }

    public UsageCardSection(final Context context, final AttributeSet attrs, final @AttrRes int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = LayoutInflater.from(context);

        this.binding = DataBindingUtil.inflate(inflater, R.layout.usage_card_section, this, true);
        // Assigned before the attribute setters below because setForwardArrow reads this field.
        this.context = context;

        final TypedArray attributes = loadStyledAttributes(attrs, defStyleAttr, R.styleable.UsageCardSectionAttributes);
        this.setCardSectionLabel(attributes.getString(1));
        this.setCardSectionValue(attributes.getString(2));
        // The default of -1 hides the bar when the attribute is absent, since applyProgress only
        // shows it for values of 0 or more.
        this.setCardSectionProgress(attributes.getInteger(4, -1));
        this.setProgressBarBig(attributes.getBoolean(5, false));
        this.setCardSectionArrow(attributes.getBoolean(3, false));
        this.setForwardArrow(attributes.getBoolean(10, false));

        // Order matters here: section_label pairs with attribute 6 and section_value pairs with
        // attribute 8.
        subViewIds = new int[] {R.id.section_label, R.id.section_value};

        // The same attrs are read a second time through CustomViewUtils to apply text appearance
        // to the two child views.
        setupAttributes(attrs, defStyleAttr, subViewIds, new int[]{6, 8});

        attributes.recycle();
    }

    private TypedArray loadStyledAttributes(final AttributeSet attrs, final @AttrRes int defStyleAttr, final @StyleableRes int[] styleable)
    {
        return this.getContext().obtainStyledAttributes(attrs, styleable, defStyleAttr, 0);
    }

    public View getArrow()
    {
        return binding.arrowView;
    }

    public void setCardSectionArrow(final boolean visible)
    {
        final ImageView arrow = binding.arrowView;
        arrow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCardSectionLabel(final CharSequence text)
    {
        binding.sectionLabel.setText(text);
    }

    public void setCardSectionValue(final CharSequence text)
    {
        binding.sectionValue.setText(text);
    }

    public void setCardSectionProgress(final int progress)
    {
        this.applyProgress(progress);
    }

    private void applyProgress(final int progress) {
        // For example, 0 shows an empty bar that still runs the animation, while -1 hides the bar.
        if (progress >= 0) {

            binding.usageBar.setVisibility(VISIBLE);
            // Stores the percentage in the binding so layout expressions can use it alongside the
            // animated bar.
            binding.setPercentage(progress);
            // Duration and delay come from integer resources, so the timing can change without
            // editing this code.
            binding.usageBar.startAnimation(new UsageBarAnim(binding.usageBar,
                    progress,
                    Util.getIntResource(R.integer.animation_duration),
                    Util.getIntResource(R.integer.animation_delay_page_slide),
                    UsageBarAnim.Direction.LEFT_TO_RIGHT));
        } else {
            binding.usageBar.setVisibility(GONE);
        }
    }

    private void setProgressBarBig(final boolean enabled)
    {
        // Sets the binding's highlighted variable, and the layout expressions decide what changes
        // on screen.
        this.binding.setHighlighted(enabled);
    }

    public void setLabelAppearance(final @StyleRes int resId)
    {
        // The style id is passed to applyStyle, which hands it to CustomViewUtils.applyFont for
        // the label view.
        this.applyStyle(R.id.section_label, resId);
    }

    public void setValueAppearance(final @StyleRes int resId)
    {
        this.applyStyle(R.id.section_value, resId);
    }

    public void setForwardArrow(final boolean enabledForwardArrow)
    {
        final ImageView arrow = binding.arrowView;
        // The down arrow is the default icon, and it is replaced by the forward arrow only when
        // enabled.
        int resId = R.drawable.ic_arrow_down;
        if(enabledForwardArrow)
        {
            resId = R.drawable.ic_arrow_forward;
        }
        arrow.setImageDrawable(ContextCompat.getDrawable(context, resId));
    }

    @Override
    public Context getViewContext()
    {
        return CustomViewUtils.getViewContext(this);
    }

    @Override
    public TypedArray obtainStyledAttributes(final AttributeSet attrs, final int defStyleAttr, final int[] styleable)
    {
        return CustomViewUtils.obtainStyledAttributes(this, attrs, defStyleAttr, styleable);
    }

    @Override
    public View findChildView(final int id)
    {
        return CustomViewUtils.findViewById(this, id);
    }

    public CustomView setupAttributes(final AttributeSet attrs, final int defStyleAttr, final int[] viewIds, final int[] attributes)
    {
        return CustomViewUtils.applyStyleAttributes(this, attrs, defStyleAttr, viewIds, attributes);
    }

    @Override
    public View getView()
    {
        return CustomViewUtils.asView(this);
    }

    @Override
    public void applyStyle(final int viewId, final int attributeId)
    {
        CustomViewUtils.applyFont(this, viewId, attributeId);
    }
}
