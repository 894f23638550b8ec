/*
 * Fills the roaming expiry tooltip from a UsageCardData: the expiry cycle heading, end date and
 * end time go into three TextViews. The top and bottom arrow ImageViews are exposed for callers to
 * show or place. setCardData stores the data and sets bit 0x1, and invalidateAll sets bit 0x2.
 * executeBindings rewrites all three texts when either bit is pending. Data can only arrive
 * through setCardData, because setVariable accepts no id.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jaldavik.virginusagemeter.models.UsageCardData;

/**
 * A roaming data pack's expiry tooltip: the arrows and the pack's expiry heading, end date and end time.
 */
public class UsageExpiryTooltipBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final ImageView topArrow;
    private final TextView headingView;
    private final TextView endDateView;
    private final TextView endTimeView;
    public final ImageView bottomArrow;
    private UsageCardData mCardData;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public UsageExpiryTooltipBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are six slots in layout order: root, top arrow, heading, end date, end time and
        // bottom arrow.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topArrow = (ImageView) bindings[1];
        this.topArrow.setTag(null);
        this.headingView = (TextView) bindings[2];
        this.headingView.setTag(null);
        this.endDateView = (TextView) bindings[3];
        this.endDateView.setTag(null);
        this.endTimeView = (TextView) bindings[4];
        this.endTimeView.setTag(null);
        this.bottomArrow = (ImageView) bindings[5];
        this.bottomArrow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit; setCardData supplies the data bit 0x1, so mask 0x3 in
            // executeBindings covers both.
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
        // This always returns false, so generic variable setting never reaches setCardData.
        return false;
    }

    public void setCardData(UsageCardData cardData) {
        this.mCardData = cardData;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Marks the data dirty and schedules a rebind; the texts change only when executeBindings
        // runs.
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
        UsageCardData cardData = mCardData;
        // Example: calling setCardData after a completed bind leaves the flags at 0x1, and 0x1 &
        // 0x3 is 1, so all three texts are rewritten. With null data each view gets null text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.headingView, cardData == null ? null : cardData.getRoamingExpiryCycleHeading());
            TextViewBindingAdapter.setText(this.endDateView, cardData == null ? null : cardData.getRoamingExpiryEndDate());
            TextViewBindingAdapter.setText(this.endTimeView, cardData == null ? null : cardData.getRoamingExpiryEndTime());
        }
    }

    public static UsageExpiryTooltipBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root that is not tagged as the usage_expiry_tooltip layout gets a RuntimeException
        // that names its tag.
        if (!"layout/usage_expiry_tooltip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UsageExpiryTooltipBinding(bindingComponent, view);
    }
}
