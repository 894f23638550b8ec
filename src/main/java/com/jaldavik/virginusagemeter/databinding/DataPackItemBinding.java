/*
 * Binds one pack item: three strings fill the item, label and value text views, and a boolean is
 * passed to ViewBindingAdapter.setVisible for the value view. Each of the four setters stores its
 * value, sets its own dirty bit and requests a rebind without notifying listeners; setVariable
 * recognises no id. executeBindings copies and clears the flags under the lock, then updates only
 * the views whose bit, or the full-rebind bit 0x10, is set.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import au.com.velnelor.express.views.binding.ViewBindingAdapter;
import com.jaldavik.virginusagemeter.R;

/**
 * One roaming pack of the list: the pack, its label and an optional value.
 */
public class DataPackItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 0x1 item, 0x2 label, 0x4 value, 0x8 value visibility and 0x10 full rebind. The
     * constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView itemView;
    private final TextView labelView;
    private final TextView valueView;
    private String mItem;
    private String mLabel;
    private String mValue;
    /**
     * Starts false, so the first bind passes false to setVisible unless setValueVisible ran first.
     */
    private boolean mValueVisible;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DataPackItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.itemView = (TextView) bindings[1];
        this.itemView.setTag(null);
        this.labelView = (TextView) bindings[2];
        this.labelView.setTag(null);
        this.valueView = (TextView) bindings[3];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // There is no case, so values come only through the four typed setters.
        switch (variableId) {
        }
        return false;
    }

    public void setItem(String item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setValue(String value) {
        this.mValue = value;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    public void setValueVisible(boolean valueVisible) {
        this.mValueVisible = valueVisible;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
        String item = mItem;
        // 0x11 is the item bit 0x1 plus full rebind 0x10. For example, flags of 0x6 from setLabel
        // and setValue give 0x6 & 0x11 = 0, so the item view is skipped.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.itemView, item);
        }
        String label = mLabel;
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
        String value = mValue;
        // The value text and its visibility use separate bits. setValue alone (0x4) leaves
        // visibility untouched, and setValueVisible alone (0x8) leaves the text as it was.
        if ((dirtyFlags & 0x14L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, value);
        }
        boolean valueVisible = mValueVisible;
        // 0x18 combines the visibility bit 0x8 with full rebind 0x10.
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setVisible(this.valueView, valueVisible);
        }
    }

    public static DataPackItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; anything else throws before the
        // constructor runs.
        if (!"layout/data_pack_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataPackItemBinding(bindingComponent, view);
    }
}
