/*
 * Binding class for the settings layout. The constructor stores the root LinearLayout and three
 * child views, found by the ids in sViewsWithIds, in fields, and tags the root with this binding.
 * The layout takes no variables, so setVariable accepts none and executeBindings only clears the
 * dirty flags.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.layouts.HeaderContentViewSettings;

/**
 * Settings screen: the network improvement row and switch, and the feedback row.
 */
public class ActivitySettingsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 sets every bit. The constructor's call to invalidateAll() then sets it to 1, and
     * executeBindings() resets it to 0.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final HeaderContentViewSettings settingsFeedback;
    public final HeaderContentViewSettings settingsNetworkImprovement;
    public final SwitchCompat settingsNetworkSwitch;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are slots in the array the constructor reads. Slot 0 is the root, so these
        // ids take 1 to 3 and mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.settings_network_improvement, 1);
        sViewsWithIds.put(R.id.settings_network_switch, 2);
        sViewsWithIds.put(R.id.settings_feedback, 3);
    }

    public ActivitySettingsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingsNetworkImprovement = (HeaderContentViewSettings) bindings[1];
        this.settingsNetworkSwitch = (SwitchCompat) bindings[2];
        this.settingsFeedback = (HeaderContentViewSettings) bindings[3];
        // The root's own tag was cleared just above, and setRootTag now links the root view to
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags is synchronized on this, so hasPendingBindings() and
        // executeBindings() see each other's changes.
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
        // Takes the flags and clears them under one lock, so hasPendingBindings() returns false
        // afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivitySettingsBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view, such as the root of a
        // different layout, is rejected with a RuntimeException.
        if (!"layout/activity_settings_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingsBinding(bindingComponent, view);
    }
}
