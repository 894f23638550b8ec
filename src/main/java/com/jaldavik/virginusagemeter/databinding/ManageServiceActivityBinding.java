/*
 * Binds the manage-services layout's five tagged views. The service list container is fed from a
 * ServiceListAdapter variable, and the add, remove-all and privacy views are exposed for the
 * screen to wire up. Setting the adapter through setAdapter or setVariable(1, …) marks bit 0x1
 * dirty and requests a rebind. executeBindings then passes the adapter to
 * ListBindingAdapter.bindAdapter for the container.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import au.com.velnelor.express.views.binding.ListBindingAdapter;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.manage.adapter.ServiceListAdapter;

/**
 * Manage services: the list of services and the add, remove-all and privacy actions.
 */
public class ManageServiceActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0x1 means the adapter changed and bit 0x2 means rebind everything. The initial -1 sets
     * both until the constructor resets the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final LinearLayout serviceList;
    public final Button addButton;
    public final Button removeAllButton;
    public final TextView privacyPolicyButton;
    private ServiceListAdapter mAdapter;

    static {
        sIncludes = null;
        // There is no id table, so all five views are located by their layout tags; that is why
        // each one has its tag cleared below.
        sViewsWithIds = null;
    }

    public ManageServiceActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.serviceList = (LinearLayout) bindings[1];
        this.serviceList.setTag(null);
        this.addButton = (Button) bindings[2];
        this.addButton.setTag(null);
        this.removeAllButton = (Button) bindings[3];
        this.removeAllButton.setTag(null);
        this.privacyPolicyButton = (TextView) bindings[4];
        this.privacyPolicyButton.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x2 set, so the first pass binds the adapter, which is still null unless
        // setAdapter ran first.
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

    /**
     * Id 1 is the only variable. A value that is not a ServiceListAdapter fails the cast with
     * ClassCastException, while null is accepted and stored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setAdapter((ServiceListAdapter) variable);
                return true;
        }
        return false;
    }

    public void setAdapter(ServiceListAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed before the rebind is scheduled.
        notifyPropertyChanged(1);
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
        ServiceListAdapter adapter = mAdapter;
        // Example: after setAdapter alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the list
        // is rebound. After invalidateAll, 0x2 & 0x3 also passes. The third argument to
        // bindAdapter is always null here.
        if ((dirtyFlags & 0x3L) != 0) {
            ListBindingAdapter.bindAdapter(this.serviceList, adapter, null);
        }
    }

    public static ManageServiceActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/manage_service_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ManageServiceActivityBinding(bindingComponent, view);
    }
}
