/*
 * Binds the secondary data breakdown intro: a root layout, a disclaimer button and an included
 * footer layout whose own binding is held in finePrint. This binding has no variables of its own,
 * so its one dirty bit only tracks a full rebind. Invalidation, the pending check and execution
 * are each forwarded to the footer binding so the two stay in step.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import com.jaldavik.virginusagemeter.R;

/**
 * Data breakdown intro for a secondary service: disclaimer button and the fine print footer.
 */
public class DataBreakDownIntroSecondaryBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final Button disclaimerButton;
    public final DataBreakdownFooterBinding finePrint;

    static {
        // The include table covers the three views. The include under the root (index 0) uses the
        // data_breakdown_footer layout, and its binding lands in bindings slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"data_breakdown_footer"}, new int[]{2}, new int[]{R.layout.data_breakdown_footer});
        sViewsWithIds = null;
    }

    public DataBreakDownIntroSecondaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.disclaimerButton = (Button) bindings[1];
        this.disclaimerButton.setTag(null);
        // Slot 2 holds the footer's binding object rather than a View, as arranged by the include
        // table above.
        this.finePrint = (DataBreakdownFooterBinding) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Invalidating the footer as well means a full rebind here also rebinds the included
        // layout.
        finePrint.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here, even when this binding's own flags
        // are clear.
        if (finePrint.hasPendingBindings()) {
            return true;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The footer's pending bindings run even when this binding's flags were already 0, since
        // the footer tracks its own flags.
        finePrint.executePendingBindings();
    }

    public static DataBreakDownIntroSecondaryBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; any other tag, or none, throws.
        if (!"layout/data_break_down_intro_secondary_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataBreakDownIntroSecondaryBinding(bindingComponent, view);
    }
}
