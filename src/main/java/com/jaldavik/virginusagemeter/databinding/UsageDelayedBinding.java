/*
 * Holds the four views of the delayed-usage note: a FrameLayout root, the RelativeLayout
 * container, the LinearLayout content and the info icon. It exposes the last three as public
 * fields. The layout binds no variables, so setVariable accepts no id and executeBindings only
 * clears the dirty flags. Any change to these views is made through the public fields.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.jaldavik.virginusagemeter.R;

/**
 * The "usage may be delayed" note: its content (text and info icon) inside a container that places it.
 */
public class UsageDelayedBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    public final RelativeLayout container;
    public final LinearLayout content;
    public final AppCompatImageView icon;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public UsageDelayedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are four slots in layout order: the root at 0, then the container, the content and
        // the icon.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container = (RelativeLayout) bindings[1];
        this.container.setTag(null);
        this.content = (LinearLayout) bindings[2];
        this.content.setTag(null);
        this.icon = (AppCompatImageView) bindings[3];
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit and means that everything needs binding.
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
        // The switch has no cases, so every variable id returns false.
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
            // Taking and clearing the flags under the lock is all a rebind does here, so
            // hasPendingBindings reports false afterwards.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static UsageDelayedBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag when the view was not inflated from the
        // usage_delayed layout.
        if (!"layout/usage_delayed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UsageDelayedBinding(bindingComponent, view);
    }
}
