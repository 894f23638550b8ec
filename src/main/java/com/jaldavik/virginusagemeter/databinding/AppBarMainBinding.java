/*
 * Binds the three views of an app-bar layout and keeps a dirty-flag word for pending rebinds. A
 * static table maps two view ids to slots in the array returned by mapBindings. The constructor
 * reads the views out of that array, marks everything dirty and requests a rebind. executeBindings
 * only clears the flags. bind checks the root's tag against a decoded string before constructing.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

public class AppBarMainBinding extends ViewDataBinding {
    /**
     * Subtracted from every char in decodeString; it is set in the static initializer before bind
     * can decode anything.
     */
    private static int decodeKey;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    private final AppBarLayout appBar;
    public final Toolbar toolbar;
    public final ImageView virginLogo;

    static {
        // Runs first in the static initializer so that decodeKey is set before any decode.
        initDecodeKey();
        sIncludes = null;
        // Slot 0 of the bindings array is the root; these ids fill slots 1 and 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.virgin_logo, 2);
    }

    public AppBarMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Three slots: the root plus the two views with ids.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.appBar = (AppBarLayout) bindings[0];
        this.appBar.setTag((Object) null);
        this.toolbar = (Toolbar) bindings[1];
        this.virginLogo = (ImageView) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only dirty bit this class sets, so hasPendingBindings reports true
            // until executeBindings clears it.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the lock, but no view is updated from them.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static AppBarMainBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!decodeString(21, 142, new char[]{}, 2, false).intern().equals(view.getTag())) {
            // The exception message ends with the tag that was actually found.
            throw new RuntimeException(decodeString(31, 134, new char[]{}, 13, true).intern() + view.getTag());
        }
        return new AppBarMainBinding(bindingComponent, view);
    }

    /**
     * Decodes an encoded string: shifts every char by offset minus the key,
     * rotates left by rotation chars and optionally reverses the result.
     */
    private static String decodeString(int length, int offset, char[] chars, int rotation, boolean reverse) {
        char[] result = new char[length];
        // Each output char is offset plus the input char minus decodeKey, so offset 100, char 5
        // and key 42 give char 63.
        for (int i = 0; i < length; i++) {
            result[i] = (char) (offset + chars[i]);
            result[i] = (char) (result[i] - decodeKey);
        }

        // A left rotation by the head length, so "abcde" rotated by 2 becomes "cdeab".
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(result, 0, rotation);
            char[] tail = Arrays.copyOfRange(result, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, result, 0, tailLength);
            System.arraycopy(head, 0, result, tailLength, rotation);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }

        return new String(result);
    }

    static void initDecodeKey() {
        decodeKey = 42;
    }

}
