/*
 * Binds three strings (title, subtitle and value) to the text views of a row whose root is a
 * LinearLayout. Each setter stores its string, sets a bit in mDirtyFlags under the object's lock,
 * and requests a rebind. executeBindings later reads and clears those bits in one locked step,
 * then updates only the views whose bits are set. An empty or null subtitle both clears its text
 * view and hides it.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WidgetConfigRowviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        initXorKey();
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit 1 marks title, 2 subtitle, 4 value, and 8 means every view must be refreshed.
     */
    private long mDirtyFlags;
    private final TextView mboundView1;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private String mSubtitle;
    private String mTitle;
    private String mValue;
    public final TextView textview2;

    public WidgetConfigRowviewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // The four mapped views are the root at index 0, the subtitle view at 1, the value view at
        // 2 and the title view at 3.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[0];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[3];
        this.mboundView4.setTag(null);
        this.textview2 = (TextView) bindings[2];
        this.textview2.setTag(null);
        setRootTag(root);
        // This sets the flags to 8, replacing the -1 above, so the first pass matches every mask
        // and fills all three views.
        invalidateAll();
    }

    // Verifies the root view's layout tag before creating the binding.
    public static WidgetConfigRowviewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!decryptString(new char[]{}).intern().equals(view.getTag())) {
            throw new RuntimeException(decryptString(new char[]{}).intern() + view.getTag());
        }
        return new WidgetConfigRowviewBinding(bindingComponent, view);
    }

    private static long xorKey;

    /**
     * The static initializer calls this before anything else, so the key is set before any string
     * is decoded.
     */
    static void initXorKey() {
        xorKey = -2806336552450715340L;
    }

    // The first char is the seed; each following char is XORed with its index times the seed and the key.
    private static String decryptString(char[] encoded) {
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) (encoded[i] ^ i * seed ^ xorKey);
        }
        return new String(decoded);
    }

    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        // The same ids 69, 57 and 59 are handled by setVariable for title, subtitle and value.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setSubtitle(String subtitle) {
        this.mSubtitle = subtitle;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public void setValue(String value) {
        this.mValue = value;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the flags together means a setter that runs during this pass
            // sets its bit again for the next pass rather than losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String title = this.mTitle;
        String subtitle = this.mSubtitle;
        String value = this.mValue;
        int mboundView1VISIBLEViewGONE = 0;
        boolean textUtilsIsEmptySubtitle = false;
        // The mask 10 is 2|8, so this runs when the subtitle changed or everything was
        // invalidated.
        if ((10 & dirtyFlags) != 0) {
            textUtilsIsEmptySubtitle = TextUtils.isEmpty(subtitle);
            if ((10 & dirtyFlags) != 0) {
                if (textUtilsIsEmptySubtitle) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (textUtilsIsEmptySubtitle) {
                // 8 is View.GONE; otherwise the value stays 0, View.VISIBLE, so a non-empty
                // subtitle makes the view visible again.
                mboundView1VISIBLEViewGONE = 8;
            }
        }
        if ((10 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, subtitle);
            this.mboundView1.setVisibility(mboundView1VISIBLEViewGONE);
        }
        // The mask 9 is 1|8, covering a title change or a full refresh; 12 below is 4|8 for the
        // value.
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, title);
        }
        if ((12 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.textview2, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is also true right after invalidateAll, because bit 8 is set.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id it does not know, and a non-String argument fails the cast with
        // an exception.
        boolean z = true;
        switch (variableId) {
            case 57:
                try {
                    setSubtitle((String) variable);
                    break;
                } catch (Exception e) {
                    throw e;
                }
            case 59:
                try {
                    setValue((String) variable);
                    break;
                } catch (Exception e2) {
                    throw e2;
                }
            case 69:
                setTitle((String) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }
}
