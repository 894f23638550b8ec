/*
 * Binds a card layout of one LinearLayout and three TextViews to a UsageCardData, copying the card
 * title, usage heading and data remaining into the text views. The constructor captures the views,
 * then invalidateAll marks the whole binding dirty and requests a rebind. setUsageCardData stores
 * the data and sets its own dirty bit. executeBindings later takes and clears the bits and
 * rewrites all three texts when either bit is set. The dirty bits are only read and written inside
 * blocks synchronized on the binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.models.UsageCardData;

/**
 * Data usage card: title, usage heading and the data remaining.
 */
public class UsageDataCardLayoutBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with just the
     * invalidate bit 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView titleView;
    private final TextView headingView;
    private final TextView remainingView;
    private UsageCardData mUsageCardData;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public UsageDataCardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 3 hold the root and the three text views in layout order; no include or id
        // lookup is needed, so both tables are null.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each captured view has its binding marker tag cleared; setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.headingView = (TextView) bindings[2];
        this.headingView.setTag(null);
        this.remainingView = (TextView) bindings[3];
        this.remainingView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
            // Variable id 12 is the usage card data; any other id returns false, so the caller can
            // tell it was not applied.
            case 12:
                setUsageCardData((UsageCardData) variable);
                return true;
        }
        return false;
    }

    public void setUsageCardData(UsageCardData usageCardData) {
        this.mUsageCardData = usageCardData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 12 are notified before the rebind is scheduled; the texts themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(12);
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
        UsageCardData usageCardData = mUsageCardData;
        // Mask 0x3 covers the data bit 0x1 and the invalidate bit 0x2. Right after construction
        // the flags are 0x2, and 0x2 & 0x3 is nonzero, so all three texts are written. With null
        // data every view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, usageCardData == null ? null : usageCardData.getCardTitle());
            TextViewBindingAdapter.setText(this.headingView, usageCardData == null ? null : usageCardData.getDataUsageHeading());
            TextViewBindingAdapter.setText(this.remainingView, usageCardData == null ? null : usageCardData.getDataRemaining());
        }
    }

    public static UsageDataCardLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root inflated from any other layout is rejected with a RuntimeException that names the
        // tag it carries.
        if (!"layout/usage_data_card_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UsageDataCardLayoutBinding(bindingComponent, view);
    }
}
