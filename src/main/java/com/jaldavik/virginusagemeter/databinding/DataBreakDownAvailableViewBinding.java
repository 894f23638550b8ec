/*
 * Binds a RelativeLayout that holds a tips text view and a breakdown graph view, with one bound
 * variable, visible, that shows or hides the whole layout. setVisible stores the value, sets dirty
 * bit 0x1 and requests a rebind. executeBindings then reads and clears the flags under the lock
 * and applies View.VISIBLE or View.GONE when bit 0x1 or 0x8 is set. invalidateAll sets 0x8, so the
 * first pass after construction applies the current visibility. The strings checked in bind are
 * decoded from a shared static char table by offset, seed and length.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.layouts.DataBreakDownGraphView;

public class DataBreakDownAvailableViewBinding extends ViewDataBinding {

    private static long decodeKey;
    private static char[] decodeChars;

    // Decodes length chars of the shared table starting at offset.
    private static String decodeString(int offset, char seed, int length){
        char[] decoded = new char[length];
        int index = 0;
        while (true) {
            if (index < length) {
                decoded[index] = (char) (decodeChars[offset + index] ^ index * decodeKey ^ seed);
                index += 1;
            } else {
                return new String(decoded);
            }
        }
    }
    static {
        // This runs before the later static block and before any bind call, so the key and table
        // are ready for decodeString.
        initDecodeTable();
    }

    static void initDecodeTable() {
        decodeKey = 6583073039571440065L;
        decodeChars = new char[]{};
    }

    public DataBreakDownAvailableViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dataBreakDownGraphView = (DataBreakDownGraphView) bindings[2];
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.tipsBox = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops other pending bits, and 0x8 lies inside the
                // 0x9 mask, so the next executeBindings applies visibility even if setVisible was
                // never called.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 20 and 50 are accepted but ignored, 39 sets visibility, and any other id returns
        // false so the caller knows the variable is not part of this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 20 :
            case 50 :
                return true;
            case 39 :
                // The cast unboxes, so a null value here throws NullPointerException.
                setVisible((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        synchronized(this) {
            // OR-ing keeps other pending bits, such as 0x8 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean visibleValue = visible;
        int visibility = 0;
        // Mask 0x9 covers both the visible bit (0x1) and the invalidate-all bit (0x8); for
        // example, flags of 0x8 right after construction still enter this branch.
        if ((dirtyFlags & 0x9L) != 0) {
            if((dirtyFlags & 0x9L) != 0) {
                if(visibleValue) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
                // View.VISIBLE when visible, otherwise View.GONE
                visibility = visibleValue ? 0 : 8;
        }
        // Visibility is applied only when one of those bits was set; otherwise the layout keeps
        // its current state.
        if ((dirtyFlags & 0x9L) != 0) {
            this.relativeLayout.setVisibility(visibility);
        }
    }
    public void setText(String val) {

    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public final DataBreakDownGraphView dataBreakDownGraphView;
    public final TextView tipsBox;
    private final RelativeLayout relativeLayout;
    private boolean visible;

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
          // The tips box maps to slot 1 and the graph view to slot 2, with the root in slot 0,
          // which gives the count of 3 passed to mapBindings.
          sViewsWithIds.put(R.id.tipsbox, 1);
          sViewsWithIds.put(R.id.data_break_down_graph_view, 2);
    }
    public static DataBreakDownAvailableViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal the 39 chars decoded from offset 0; otherwise the exception
        // message joins the 31 chars decoded from offset 39 with the actual tag.
        if (!decodeString(0, '\u0f74', 39).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(39, '\u4ef0', 31).intern() + view.getTag());
        }
            return new DataBreakDownAvailableViewBinding(bindingComponent, view);
    }

}
