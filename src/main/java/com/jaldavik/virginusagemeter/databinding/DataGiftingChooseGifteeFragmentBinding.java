/*
 * Binds the choose-giftee step of data gifting. It maps the name and number inputs, a contact
 * button and a proceed button, and binds one boolean that enables proceed. setValid, called
 * directly or through setVariable with id 48, stores the flag, marks bit 0x1, notifies listeners
 * and requests a rebind. executeBindings then clears the flags and sets the button's enabled
 * state. The inputs are public fields for the caller to read; nothing here links their contents to
 * the flag.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.jaldavik.virginusagemeter.R;

/**
 * Data gifting: the giftee's name and number. Proceed is enabled while both are valid.
 */
public class DataGiftingChooseGifteeFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits are 0x1 valid and 0x2 full rebind. The constructor's invalidateAll replaces the initial
     * -1 with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final EditText gifteeName;
    public final EditText gifteeNumber;
    public final Button selectContactButton;
    public final LinearLayout bottomContainer;
    public final Button proceedButton;
    /**
     * Starts false, so the first bind leaves proceed disabled until setValid(true) is called.
     */
    private boolean mValid;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DataGiftingChooseGifteeFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.gifteeName = (EditText) bindings[1];
        this.gifteeName.setTag(null);
        this.gifteeNumber = (EditText) bindings[2];
        this.gifteeNumber.setTag(null);
        this.selectContactButton = (Button) bindings[3];
        this.selectContactButton.setTag(null);
        this.bottomContainer = (LinearLayout) bindings[4];
        this.bottomContainer.setTag(null);
        this.proceedButton = (Button) bindings[5];
        this.proceedButton.setTag(null);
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
            case 48:
                // The value is unboxed from Boolean. A null throws NullPointerException, and a
                // non-Boolean throws ClassCastException.
                setValid((Boolean) variable);
                return true;
        }
        return false;
    }

    public void setValid(boolean valid) {
        this.mValid = valid;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified under the same id 48 that setVariable accepts.
        notifyPropertyChanged(48);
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
        boolean valid = mValid;
        // 0x3 covers both the valid bit and full rebind, so any pending work rewrites the button's
        // enabled state.
        if ((dirtyFlags & 0x3L) != 0) {
            this.proceedButton.setEnabled(valid);
        }
    }

    public static DataGiftingChooseGifteeFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted; any other tag, or none, throws.
        if (!"layout/data_gifting_choose_giftee_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataGiftingChooseGifteeFragmentBinding(bindingComponent, view);
    }
}
