/*
 * Binds the dialog layout's root and its message text view, which is found by id, and exposes the
 * message view for callers to fill. No variable is bound, so the dirty flag only tracks whether
 * the first binding pass has run.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jaldavik.virginusagemeter.R;

/**
 * Custom data pack dialog: the message it shows.
 */
public class DialogCustomDataPackDialogBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true from construction. After that, 0x1
     * is the only bit ever set.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TextView message;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The message view has an id, so mapBindings finds it by id and stores it at index 1 of
        // the two-slot array.
        sViewsWithIds.put(R.id.dialog_message, 1);
    }

    public DialogCustomDataPackDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's tag removes the layout marker that bind() checks. The message view
        // was found by id and keeps its tag.
        this.mboundView0.setTag(null);
        this.message = (TextView) bindings[1];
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
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the pending flag, which turns hasPendingBindings false. No view here takes its
     * value from a variable.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Accepts only a root whose tag equals the layout's marker string. Any other view, or a null
     * tag, gets a RuntimeException that quotes the tag.
     */
    public static DialogCustomDataPackDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_custom_data_pack_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogCustomDataPackDialogBinding(bindingComponent, view);
    }
}
