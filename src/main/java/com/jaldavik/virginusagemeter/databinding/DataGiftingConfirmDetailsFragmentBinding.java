/*
 * Maps the confirm-details step of data gifting: the gift amount, the giftee's name and number, an
 * SMS preview, the preview, edit, send and cancel buttons, and a terms checkbox with its link. No
 * variables are bound, so every view is a public field and the caller fills text, reads the
 * checkbox and attaches listeners itself. The one dirty bit only records that a rebind was
 * requested, and executeBindings clears it without changing any view.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jaldavik.virginusagemeter.R;

/**
 * Data gifting: confirm details step. The gift, the giftee, the SMS preview and the terms to accept.
 */
public class DataGiftingConfirmDetailsFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TextView giftAmount;
    public final TextView gifteeName;
    public final TextView gifteeNumber;
    public final Button editNameButton;
    public final TextView smsPreview;
    public final Button previewButton;
    public final CheckBox termsCheckBox;
    public final TextView termsLink;
    public final Button sendButton;
    public final Button cancelButton;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public DataGiftingConfirmDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are eleven slots: the root layout at 0 and the ten public views at 1 to 10. Each
        // index must hold a view of the type cast below, or the constructor throws
        // ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tag used to locate a view is cleared once that view is mapped.
        this.mboundView0.setTag(null);
        this.giftAmount = (TextView) bindings[1];
        this.giftAmount.setTag(null);
        this.gifteeName = (TextView) bindings[2];
        this.gifteeName.setTag(null);
        this.gifteeNumber = (TextView) bindings[3];
        this.gifteeNumber.setTag(null);
        this.editNameButton = (Button) bindings[4];
        this.editNameButton.setTag(null);
        this.smsPreview = (TextView) bindings[5];
        this.smsPreview.setTag(null);
        this.previewButton = (Button) bindings[6];
        this.previewButton.setTag(null);
        this.termsCheckBox = (CheckBox) bindings[7];
        this.termsCheckBox.setTag(null);
        this.termsLink = (TextView) bindings[8];
        this.termsLink.setTag(null);
        this.sendButton = (Button) bindings[9];
        this.sendButton.setTag(null);
        this.cancelButton = (Button) bindings[10];
        this.cancelButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 exists; it replaces the initial -1, so hasPendingBindings reports true
            // until executeBindings runs.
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
        // There is no case, so every id returns false and no value can be bound through this path.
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
        // Reading and clearing under the lock makes hasPendingBindings report false afterwards.
        // Nothing else happens, because no view depends on a variable.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static DataGiftingConfirmDetailsFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root without exactly this tag throws, so a view of another layout cannot be wrapped
        // here.
        if (!"layout/data_gifting_confirm_details_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DataGiftingConfirmDetailsFragmentBinding(bindingComponent, view);
    }
}
