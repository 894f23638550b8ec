/*
 * Binds one row of the home data breakdown card: a label, a usage string and a progress bar.
 * Values arrive only through the three typed setters, because setVariable recognises no id. Each
 * setter stores its value, marks its dirty bit and requests a rebind without notifying property
 * listeners. executeBindings copies and clears the flags under the lock, updates only the views
 * whose bit or the full-rebind bit 0x8 is set, and turns the proportion into a whole-number
 * progress value.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.jaldavik.virginusagemeter.R;

/**
 * One category row of the home data breakdown card: label, usage text and a bar for the usage proportion (0 to 1).
 */
public class DataBreakDownHomeCardRowBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 0x1 label, 0x2 usage text, 0x4 proportion and 0x8 full rebind. The constructor's
     * invalidateAll replaces the initial -1 with 0x8.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView labelView;
    private final TextView usageView;
    private final ProgressBar usageBar;
    private String mCategoryLabel;
    private String mUsageText;
    /**
     * Defaults to 0, so a first bind before setUsageProportion sets the bar's progress to 0.
     */
    private float mUsageProportion;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DataBreakDownHomeCardRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.usageView = (TextView) bindings[2];
        this.usageView.setTag(null);
        this.usageBar = (ProgressBar) bindings[3];
        this.usageBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // There is no case, so every id returns false and callers must use the typed setters
        // instead.
        switch (variableId) {
        }
        return false;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.mCategoryLabel = categoryLabel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setUsageText(String usageText) {
        this.mUsageText = usageText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * The value is stored as given, with no range check here.
     */
    public void setUsageProportion(float usageProportion) {
        this.mUsageProportion = usageProportion;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        String categoryLabel = mCategoryLabel;
        // 0x9 combines the label bit 0x1 with full rebind 0x8. A change to the proportion alone
        // (0x4) skips both text views.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, categoryLabel);
        }
        String usageText = mUsageText;
        // 0xa combines the usage-text bit 0x2 with full rebind 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.usageView, usageText);
        }
        float usageProportion = mUsageProportion;
        if ((dirtyFlags & 0xcL) != 0) {
            // The proportion is scaled by 100 and rounded to an int. For example, 0.456 becomes
            // 45.6 and then 46, and 1.0 becomes 100.
            this.usageBar.setProgress(Math.round(usageProportion * 100));
        }
    }

    public static DataBreakDownHomeCardRowBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws before the
        // constructor runs.
        if (!"layout/data_break_down_home_card_row_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBreakDownHomeCardRowBinding(bindingComponent, view);
    }
}
