/*
 * Exposes the views of the international excluded-usage screen: the SwipeRefreshLayout root, the
 * excluded card, three UsageCardExcludedSection detail rows, the details button and a FrameLayout
 * of swipe content. No variables are bound, so the public fields make up the whole interface and
 * executeBindings only clears the dirty flags. The swipe content is located through its view id.
 * The other six views come from binding tags in the layout.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.layouts.UsageCardExcluded;
import com.jaldavik.virginusagemeter.views.layouts.UsageCardExcludedSection;

/**
 * Excluded usage, international: the card, three detail lines and the details button.
 */
public class UsageDetailsExcludedIntlFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final SwipeRefreshLayout swipeRefresh;
    public final UsageCardExcluded excludedCard;
    public final UsageCardExcludedSection firstDetail;
    public final UsageCardExcludedSection secondDetail;
    public final UsageCardExcludedSection thirdDetail;
    public final Button detailsButton;
    public final FrameLayout swipeContent;

    static {
        sIncludes = null;
        // The swipe content carries no binding tag, so it is found by R.id.swipe_content and
        // placed in slot 6, after the six tagged views in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_content, 6);
    }

    public UsageDetailsExcludedIntlFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: the six tagged views plus the swipe content mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        this.excludedCard = (UsageCardExcluded) bindings[1];
        this.excludedCard.setTag(null);
        this.firstDetail = (UsageCardExcludedSection) bindings[2];
        this.firstDetail.setTag(null);
        this.secondDetail = (UsageCardExcludedSection) bindings[3];
        this.secondDetail.setTag(null);
        this.thirdDetail = (UsageCardExcludedSection) bindings[4];
        this.thirdDetail.setTag(null);
        this.detailsButton = (Button) bindings[5];
        this.detailsButton.setTag(null);
        // Its tag is not cleared because it was located by id and never carried a binding marker.
        this.swipeContent = (FrameLayout) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
        // The switch has no cases, so every variable id is rejected with false.
        switch (variableId) {
        }
        return false;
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
    }

    public static UsageDetailsExcludedIntlFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag unless the view was inflated from the
        // usage_details_excluded_intl_fragment layout.
        if (!"layout/usage_details_excluded_intl_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UsageDetailsExcludedIntlFragmentBinding(bindingComponent, view);
    }
}
