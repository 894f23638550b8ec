/*
 * Shows a delayed-usage icon that, when tapped, opens a dimmed, full-width tooltip popup below it
 * and reports the screen to analytics if a screen name is set. The constructor inflates the layout
 * through data binding and wires the click. It then reads styled attributes: one gives the screen
 * name, and the other chooses between a right-aligned home layout and a centered layout with a top
 * margin.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.AttrRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import au.com.velnelor.express.views.tooltip.ToolTip;
import au.com.velnelor.express.views.tooltip.ToolTipPopUp;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.databinding.UsageDelayedBinding;
import com.jaldavik.virginusagemeter.databinding.UsageDelayedTooltipBinding;

public class UsageDelayed extends RelativeLayout {

    private UsageDelayedBinding binding;
    /**
     * Used for resource lookups in setFromHome and for building the popup, so it must be assigned
     * before setFromHome runs.
     */
    private Context context;

    /**
     * String resource sent as the analytics state; 0, the attribute default, means nothing is
     * tracked.
     */
    @StringRes
    private int screenName;

    /**
     * Holds the most recent popup; each tap replaces it with a new instance.
     */
    UsageToolTipPopUp toolTipPopUp;

    public UsageDelayed(Context context) {
        this(context, null);
    }

    public UsageDelayed(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UsageDelayed(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this view, so the bound views exist before the click listener and
        // setFromHome use them.
        binding = DataBindingUtil.inflate(inflater, R.layout.usage_delayed, this, true);

        binding.icon.setOnClickListener(view -> showToolTip(view));

        TypedArray attributes = obtainAttributes(attrs, defStyleAttr, R.styleable.UsageDelayedAttributes);

        // Indices are positions in the styleable array, and recycle frees the TypedArray, so no
        // reads may follow it.
        screenName = attributes.getInt(0, 0);
        setFromHome(attributes.getBoolean(1, false));
        attributes.recycle();
    }

    public void setScreenName(@StringRes int screenName) {
        this.screenName = screenName;
    }

    private TypedArray obtainAttributes(AttributeSet attrs, @AttrRes int defStyleAttr, @StyleableRes int[] defStyleRes) {
        Context context = getContext();
        try {
            return context.obtainStyledAttributes(attrs, defStyleRes, defStyleAttr, 0);
        }catch (Exception e){
            throw e;
        }
    }

    private void setFromHome(boolean isFromHome) {
        // These new WRAP_CONTENT params replace any params the content view had from XML, keeping
        // only the top margin set below.
        RelativeLayout.LayoutParams marginLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout viewGroup = binding.container;

        int horizontalPaddingStart = 0, horizontalPaddingEnd = 0, topMargin = 0;
        if (isFromHome) {
            viewGroup.setGravity(Gravity.END);
        } else {
            viewGroup.setGravity(Gravity.CENTER_HORIZONTAL);
            topMargin = context.getResources().getDimensionPixelOffset(R.dimen.regular);
        }

        marginLayoutParams.setMargins(0, topMargin, 0, 0);
        binding.content.setLayoutParams(marginLayoutParams);

        AppCompatImageView view = binding.icon;
        horizontalPaddingStart = context.getResources().getDimensionPixelOffset(R.dimen.small);
        // Outside the home screen the icon is padded on both sides
        if (!isFromHome) {
            horizontalPaddingEnd = context.getResources().getDimensionPixelOffset(R.dimen.small);
        }
        // For example, if small resolved to 8px, home gives padding (8, 0, 0, 0) and elsewhere (8,
        // 0, 8, 0).
        view.setPadding(horizontalPaddingStart, 0, horizontalPaddingEnd, 0);
    }

    final void showToolTip(View view) {
        toolTipPopUp = new UsageToolTipPopUp(context);
        toolTipPopUp.setDimBackground(true);
        toolTipPopUp.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        toolTipPopUp.show(view, ToolTipPopUp.Position.BELOW);

        // Zero means no screen name was given, so the tooltip still shows but nothing is reported.
        if (screenName != 0) {
            Analytics.trackState(screenName);
        }
    }

    private class UsageToolTipPopUp extends ToolTipPopUp {

        UsageToolTipPopUp(Context context) {
            super(context, R.layout.usage_delayed_tooltip, new ToolTip(context));
        }

        /**
         * Each time the tip changes, the base popup's bottomArrow is pointed at the arrow view
         * from the usage_delayed_tooltip binding.
         */
        @Override
        public void onTipChanged() {
            bottomArrow = ((UsageDelayedTooltipBinding) binding).arrow;
        }
    }
}
