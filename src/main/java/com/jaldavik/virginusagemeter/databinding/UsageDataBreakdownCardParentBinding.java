/*
 * Binds the data breakdown card, where a single dataAvailable flag chooses whether the list view
 * or the text view at slot 2 is visible, one at a time. setDataAvailable, also reachable as
 * variable 39, stores the flag, raises bit 0x1, notifies observers and requests a rebind.
 * executeBindings then sets both visibilities. The list view is exposed as a public field for the
 * caller.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Home's data breakdown card: the category rows when a breakdown is stored, else the no-data text.
 */
public class UsageDataBreakdownCardParentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public final ListView breakdownContent;
    private final LinearLayout mboundView0;
    private final TextView mboundView2;
    /**
     * Starts false, so until it is set the first pass hides the list and shows the text.
     */
    private boolean mDataAvailable;
    /**
     * Bit 0x1 means dataAvailable changed and 0x2 means rebind all; the initial -1 marks every bit
     * pending.
     */
    private long mDirtyFlags = -1L;

    public UsageDataBreakdownCardParentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three tagged slots with no ids used: the root at 0, the list at 1 and the text at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.breakdownContent = (ListView) bindings[1];
        this.breakdownContent.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
            case 39:
                // The value is cast to Boolean and unboxed, so null throws NullPointerException
                // and a non-Boolean throws ClassCastException.
                setDataAvailable((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setDataAvailable(boolean dataAvailable) {
        this.mDataAvailable = dataAvailable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
        boolean dataAvailable = mDataAvailable;
        // Both visibilities are set together from one flag, which keeps them opposite. Example:
        // true shows the list (VISIBLE) and removes the text (GONE), and false does the reverse.
        // GONE is used rather than INVISIBLE, so the hidden view takes no space.
        if ((dirtyFlags & 0x3L) != 0) {
            this.breakdownContent.setVisibility(dataAvailable ? View.VISIBLE : View.GONE);
            this.mboundView2.setVisibility(dataAvailable ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Rejects with RuntimeException any view lacking this layout's tag.
     */
    public static UsageDataBreakdownCardParentBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/usage_data_breakdown_card_parent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UsageDataBreakdownCardParentBinding(bindingComponent, view);
    }
}
