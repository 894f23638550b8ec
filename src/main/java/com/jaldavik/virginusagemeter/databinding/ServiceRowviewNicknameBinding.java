/*
 * Binds one row of the service list: the nickname and number strings go into two text views, and a
 * selection flag drives the visibility of the mark image. Each setter stores its value, raises its
 * own dirty bit and requests a rebind. executeBindings then updates only the views whose own bit,
 * or the rebind-all bit 0x8, is set. Nickname and number can also arrive through setVariable, but
 * selection arrives only through setIsSelected.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import au.com.velnelor.express.views.binding.ViewBindingAdapter;
import com.jaldavik.virginusagemeter.R;

/**
 * One service of the manage list: nickname, number, a mark on the selected service and its menu button.
 */
public class ServiceRowviewNicknameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 0x1 nickname, 0x2 number, 0x4 selected, 0x8 rebind all.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final ImageView selectedMark;
    public final TextView nicknameText;
    private final TextView numberText;
    public final ImageButton menuButton;
    private String mNickname;
    private String mServiceNumber;
    /**
     * Starts false, so the first pass hands false to setVisible unless setIsSelected ran before
     * it.
     */
    private boolean mIsSelected;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ServiceRowviewNicknameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.selectedMark = (ImageView) bindings[1];
        this.selectedMark.setTag(null);
        this.nicknameText = (TextView) bindings[2];
        this.nicknameText.setTag(null);
        this.numberText = (TextView) bindings[3];
        this.numberText.setTag(null);
        this.menuButton = (ImageButton) bindings[4];
        this.menuButton.setTag(null);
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
        // Ids 57 and 59 route to the nickname and number setters. Any other id returns false, and
        // a non-String value fails the cast.
        switch (variableId) {
            case 57:
                setNickname((String) variable);
                return true;
            case 59:
                setServiceNumber((String) variable);
                return true;
        }
        return false;
    }

    public void setNickname(String nickname) {
        this.mNickname = nickname;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public void setServiceNumber(String serviceNumber) {
        this.mServiceNumber = serviceNumber;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    /**
     * Unlike the two string setters, this sends no property-change notification; it only marks bit
     * 0x4 and asks for a rebind.
     */
    public void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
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
        String nickname = mNickname;
        // Each mask is the view's own bit plus 0x8. Example: calling only setServiceNumber gives
        // flags 0x2, so 0x2 & 0x9 = 0 skips the nickname, 0x2 & 0xa = 0x2 updates the number, and
        // 0x2 & 0xc = 0 leaves the mark.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.nicknameText, nickname);
        }
        String serviceNumber = mServiceNumber;
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.numberText, serviceNumber);
        }
        boolean isSelected = mIsSelected;
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setVisible(this.selectedMark, isSelected);
        }
    }

    /**
     * Requires the root's tag to equal the row layout marker; otherwise a RuntimeException names
     * the tag found.
     */
    public static ServiceRowviewNicknameBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/service_rowview_nickname_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ServiceRowviewNicknameBinding(bindingComponent, view);
    }
}
