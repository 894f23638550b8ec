/*
 * Binds the roaming data pack screen: a header call-to-action row, an included usage card and two
 * LinearLayout lists. One list holds ready packs and the other holds used or expired packs, and
 * each is filled by its own RDPAdapter through ListBindingAdapter. The two adapters have dirty
 * bits 0x2 and 0x4, and invalidateAll sets 0x8. executeBindings rebinds a list when its adapter
 * bit or the invalidate bit is set. The included usage card is a child binding: invalidation,
 * pending checks and execution are all passed on to it, so one rebind here also refreshes the
 * card.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import au.com.velnelor.express.views.binding.ListBindingAdapter;
import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.models.RoamingDataPack;
import com.jaldavik.virginusagemeter.usage.roaming.RDPAdapter;

/**
 * Roaming data packs: the add-pack header, the usage card, and the ready and the used or expired packs.
 */
public class UsageRoamingDataPackActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final LinearLayout headerCallToActionLayout;
    private final LinearLayout readyList;
    private final LinearLayout usedAndExpiredList;
    public final FrameLayout swipeContent;
    public final UsageDataCardLayoutBinding usageCard;
    private RoamingDataPack mRoamingDataPack;
    private RDPAdapter mReadyAdapter;
    private RDPAdapter mUsedAndExpiredAdapter;

    static {
        // There are six binding slots in all. The root at index 0 contains one include of
        // usage_data_card_layout, and that include's binding is placed in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"usage_data_card_layout"}, new int[]{4}, new int[]{R.layout.usage_data_card_layout});
        sViewsWithIds = new SparseIntArray();
        // The swipe content carries no binding tag, so it is found by id and takes slot 5.
        sViewsWithIds.put(R.id.swipe_content, 5);
    }

    public UsageRoamingDataPackActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.headerCallToActionLayout = (LinearLayout) bindings[1];
        this.headerCallToActionLayout.setTag(null);
        this.readyList = (LinearLayout) bindings[2];
        this.readyList.setTag(null);
        this.usedAndExpiredList = (LinearLayout) bindings[3];
        this.usedAndExpiredList.setTag(null);
        this.swipeContent = (FrameLayout) bindings[5];
        // Slot 4 holds the child binding created for the include rather than a view, so it is cast
        // to UsageDataCardLayoutBinding.
        this.usageCard = (UsageDataCardLayoutBinding) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // Invalidating the child as well makes the card's texts get rewritten on the next rebind,
        // together with the lists.
        usageCard.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card counts as pending for the whole screen, even when this
        // binding's own flags are clear.
        if (usageCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Ids 68, 2 and 3 map to the pack, the ready adapter and the used-or-expired adapter;
            // any other id returns false.
            case 68:
                setRoamingDataPack((RoamingDataPack) variable);
                return true;
            case 2:
                setReadyAdapter((RDPAdapter) variable);
                return true;
            case 3:
                setUsedAndExpiredAdapter((RDPAdapter) variable);
                return true;
        }
        return false;
    }

    public void setRoamingDataPack(RoamingDataPack roamingDataPack) {
        this.mRoamingDataPack = roamingDataPack;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    public void setReadyAdapter(RDPAdapter readyAdapter) {
        this.mReadyAdapter = readyAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setUsedAndExpiredAdapter(RDPAdapter usedAndExpiredAdapter) {
        this.mUsedAndExpiredAdapter = usedAndExpiredAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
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
        RDPAdapter readyAdapter = mReadyAdapter;
        // 0xa is the ready bit 0x2 plus the invalidate bit 0x8. For example, after setReadyAdapter
        // alone the flags are 0x2, so only the ready list is rebound. The used-or-expired list,
        // tested with 0xc, is left as it was.
        if ((dirtyFlags & 0xaL) != 0) {
            ListBindingAdapter.bindAdapter(this.readyList, readyAdapter, null);
        }
        RDPAdapter usedAndExpiredAdapter = mUsedAndExpiredAdapter;
        if ((dirtyFlags & 0xcL) != 0) {
            ListBindingAdapter.bindAdapter(this.usedAndExpiredList, usedAndExpiredAdapter, null);
        }
        // Runs after the lists, so the included card applies its pending data or invalidation in
        // the same pass.
        usageCard.executePendingBindings();
    }

    public static UsageRoamingDataPackActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the found tag when the root was not inflated from the
        // usage_roaming_data_pack_activity layout.
        if (!"layout/usage_roaming_data_pack_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UsageRoamingDataPackActivityBinding(bindingComponent, view);
    }
}
