/*
 * Binds one bill history row by pushing three strings held in fields into the status, date and
 * amount text views. Each setter stores its value, sets its own dirty bit, reports the change
 * under its property id and requests a rebind. executeBindings later takes and clears the flags
 * under the lock and updates only the views whose bit, or the full-rebind bit 0x8, is set.
 * setVariable routes numeric ids to the same setters.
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

/**
 * One row of the bill history: status, date and amount.
 */
public class BillHistoryRowViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 0x1 status, 0x2 date, 0x4 amount and 0x8 full rebind. The field starts at -1 with
     * all bits set, and the constructor's invalidateAll replaces that with 0x8.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView statusView;
    private final TextView dateView;
    private final TextView amountView;
    private String mBillStatus;
    private String mBillDateInfo;
    private String mBillAmountDisplay;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BillHistoryRowViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has four slots: the root layout, then the status, date and amount views. Each
        // tag used to find a view is cleared once the view is mapped.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView = (TextView) bindings[1];
        this.statusView.setTag(null);
        this.dateView = (TextView) bindings[2];
        this.dateView.setTag(null);
        this.amountView = (TextView) bindings[3];
        this.amountView.setTag(null);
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
        // Ids 9, 29 and 7 are the same ids each setter passes to notifyPropertyChanged. Any other
        // id returns false, so the caller learns that the variable is not part of this row. A
        // non-String value fails the cast with ClassCastException.
        switch (variableId) {
            case 9:
                setBillStatus((String) variable);
                return true;
            case 29:
                setBillDateInfo((String) variable);
                return true;
            case 7:
                setBillAmountDisplay((String) variable);
                return true;
        }
        return false;
    }

    public void setBillStatus(String billStatus) {
        this.mBillStatus = billStatus;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public void setBillDateInfo(String billDateInfo) {
        this.mBillDateInfo = billDateInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public void setBillAmountDisplay(String billAmountDisplay) {
        this.mBillAmountDisplay = billAmountDisplay;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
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
        String billStatus = mBillStatus;
        // 0x9 is the status bit 0x1 plus the full-rebind bit 0x8. For example, after only
        // setBillDateInfo the flags are 0x2, and 0x2 & 0x9 is 0, so the status view is left as it
        // is.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.statusView, billStatus);
        }
        String billDateInfo = mBillDateInfo;
        // 0xa combines the date bit 0x2 with full rebind 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.dateView, billDateInfo);
        }
        String billAmountDisplay = mBillAmountDisplay;
        // 0xc combines the amount bit 0x4 with full rebind 0x8. After the constructor's 0x8, all
        // three views are written once, with nulls if no setter has run yet.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.amountView, billAmountDisplay);
        }
    }

    public static BillHistoryRowViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws
        // RuntimeException.
        if (!"layout/bill_history_row_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BillHistoryRowViewBinding(bindingComponent, view);
    }
}
