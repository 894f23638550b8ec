/*
 * Binds one usage card section whose usage bar is driven by two values. A percentage is passed
 * straight to UsageBar.setPercentage, and a highlight flag picks the bar's height from one of two
 * dimension resources. The label, value and arrow views are exposed for the caller to fill. Both
 * values are set only through their setters, which raise their own dirty bit and request a rebind;
 * executeBindings applies the changed ones.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import au.com.velnelor.express.views.chart.UsageBar;
import com.jaldavik.virginusagemeter.R;

/**
 * A usage card row: label, value, arrow and a usage bar showing a percentage; a highlighted row has the big bar.
 */
public class UsageCardSectionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 percentage, 0x2 highlighted, 0x4 rebind all.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    public final ImageView arrowView;
    public final UsageBar usageBar;
    public final TextView sectionLabel;
    public final TextView sectionValue;
    private int mPercentage;
    private boolean mHighlighted;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_label, 3);
        // The label and value views are found by id at slots 3 and 4, so they keep their tags. The
        // arrow and bar at slots 1 and 2 are found by tag and have their tags cleared below.
        sViewsWithIds.put(R.id.section_value, 4);
    }

    public UsageCardSectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.arrowView = (ImageView) bindings[1];
        this.arrowView.setTag(null);
        this.usageBar = (UsageBar) bindings[2];
        this.usageBar.setTag(null);
        this.sectionLabel = (TextView) bindings[3];
        this.sectionValue = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        return false;
    }

    /**
     * Any int is stored as given; no range is enforced here.
     */
    public void setPercentage(int percentage) {
        this.mPercentage = percentage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setHighlighted(boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int percentage = mPercentage;
        // Example: after setHighlighted(true) alone the flags are 0x2. Then 0x2 & 0x5 = 0 leaves
        // the percentage alone, and 0x2 & 0x6 = 0x2 resizes the bar.
        if ((dirtyFlags & 0x5L) != 0) {
            this.usageBar.setPercentage(percentage);
        }
        boolean highlighted = mHighlighted;
        if ((dirtyFlags & 0x6L) != 0) {
            // The height is written into the existing layout params in place, which does not
            // trigger a relayout on its own, so requestLayout below makes the new size take
            // effect. The first pass uses usage_bar_height because highlighted starts false.
            this.usageBar.getLayoutParams().height = this.usageBar.getResources().getDimensionPixelSize(
                    highlighted ? R.dimen.usage_bar_height_big : R.dimen.usage_bar_height);
            this.usageBar.requestLayout();
        }
    }

    public static UsageCardSectionBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/usage_card_section_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UsageCardSectionBinding(bindingComponent, view);
    }
}
