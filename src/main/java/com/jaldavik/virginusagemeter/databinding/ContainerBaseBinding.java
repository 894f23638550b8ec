/*
 * Binds a layout whose root LinearLayout holds an included secondary app bar, a ScrollView and a
 * FrameLayout; it has no variables, so its own work is keeping a dirty flag and passing binding
 * passes on to the included app-bar binding. The static block builds the include and id tables
 * before any constructor calls mapBindings, and bind checks the root's tag before constructing.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.jaldavik.virginusagemeter.R;

public class ContainerBaseBinding extends ViewDataBinding {
    // The first char is the per-string seed; the rest is XORed with index * seed and the key.
    private static String decodeString(char[] encoded) {
        // Slot 0 is used up as the seed, so the output is one char shorter than the input, and
        // input slot i fills decoded[i - 1]; the long key is cut down to 16 bits by the char cast.
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        int index = 1;
        while (true) {
            if (index < encoded.length) {
                decoded[index - 1] = (char) (encoded[index] ^ index * seed ^ decodeKey);
                index += 1;
            } else {
                return new String(decoded);
            }
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock so that a concurrent invalidateAll is
            // not lost; the value read is not used further, because this binding has no
            // expressions of its own.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The parent does not rerun the included binding on its own, so the app bar's pending work
        // is flushed here.
        this.appBarSecondary.executePendingBindings();
    }

    public static ContainerBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!decodeString(new char[]{}).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(new char[]{}).intern() + view.getTag());
        }
        return new ContainerBaseBinding(bindingComponent, view);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
        }
        // Pending work in the included app bar also counts as pending for this binding.
        if (this.appBarSecondary.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The included binding is invalidated too, before a rebind is scheduled.
            this.mDirtyFlags = 1L;
        }
        this.appBarSecondary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    static void initDecodeKey() {
        decodeKey = 3804774904291322007L;
    }

    public final FrameLayout frameLayout;
    private static final SparseIntArray sViewsWithIds;
    private static long decodeKey;
    private final AppBarSecondaryBinding appBarSecondary;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    public final LinearLayout linearLayout;
    public final ScrollView scrollView;
    private long mDirtyFlags = -1L;

    static {
        // The key must be set first, because decodeString reads it while the include table below
        // is built.
        initDecodeKey();
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The root in slot 0 includes app_bar_secondary, and its binding lands in slot 1.
        sIncludes.setIncludes(0, new String[] { decodeString(new char[]{}).intern() }, new int[] { 1 }, new int[] { R.layout.app_bar_secondary });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.frame_layout, 3);
    }
    public ContainerBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots are 0 root LinearLayout, 1 included app bar, 2 scroll view and 3 frame layout,
        // matching the count of 4 given to IncludedLayouts.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout)bindings[3];
        this.appBarSecondary = (AppBarSecondaryBinding)bindings[1];
        this.linearLayout = (LinearLayout)bindings[0];
        this.linearLayout.setTag(null);
        this.scrollView = (ScrollView)bindings[2];
        setRootTag(root);
        invalidateAll();
    }
}
