/*
 * Binds a footer layout's views: a static table maps three view ids to slots in the array returned
 * by mapBindings, where slot 0 holds the root LinearLayout. The constructor takes each view from
 * that array, tags the root and marks everything dirty so a rebind is requested. setVariable and
 * onFieldChange always return false, and executeBindings only clears the dirty flags under the
 * same lock the other methods use. The static bind method checks the view's tag against a string
 * built by decryptString before constructing the binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

public class DataBreakdownFooterBinding extends ViewDataBinding {

    /**
     * Read by decryptString; initKey sets it as the first step of the static initializer.
     */
    private static long decryptKey;
    private static int decryptOffset;
    private static int decryptPhase;

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        DataBreakdownFooterBinding.initKey();
        DataBreakdownFooterBinding.decryptOffset = 0;
        DataBreakdownFooterBinding.decryptPhase = 1;
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because mapBindings puts the root at index 0, which is why rootLayout
        // reads objs[0].
        sViewsWithIds.put(R.id.bodyText, 1);
        sViewsWithIds.put(R.id.disclaimer_link, 2);
        sViewsWithIds.put(R.id.privacy, 3);
    }

    public final TextView bodyText;
    public final TextView disclaimerLink;
    public final LinearLayout rootLayout;
    public final TextView privacy;
    private long dirtyFlags = -1;

    public DataBreakdownFooterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The 4 is the array size: the root plus three views with ids.
        Object[] objs = DataBreakdownFooterBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        bodyText = (TextView) objs[1];

        disclaimerLink = (TextView) objs[2];

        rootLayout = (LinearLayout) objs[0];
        rootLayout.setTag(null);

        privacy = (TextView) objs[3];

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here, since no variables or observable fields are tracked.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing inside one lock keeps a concurrent invalidateAll from being
            // lost between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch finished
    }

    // The first char is the seed; every following char is XORed with its index times the seed and the key.
    private static String decryptString(char[] array_name) {
        char temp_char = array_name[0];
        char[] arrayOfChar = new char[array_name.length - 1];
        for (int character = 1; character < array_name.length; character++) {
            // With a seed of 3, the char at index 2 is XORed with 6 and then with the key; the
            // cast keeps the low 16 bits.
            arrayOfChar[character - 1] = (char) (int) (array_name[character] ^ character * temp_char ^ decryptKey);
        }
        return new String(arrayOfChar);
    }

    static void initKey() {
        try {
            decryptKey = -7539919746023429048L;
        } catch (Exception e) {
            throw e;
        }
    }

    public static DataBreakdownFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        String tag;
        tag = decryptString(new char[]{});
        // On a mismatch, the exception message is a second decoded prefix followed by the view's
        // actual tag.
        if (!tag.intern().equals(view.getTag())) {
            throw new RuntimeException(decryptString(new char[]{}).intern() + view.getTag());
        } else {
            return new DataBreakdownFooterBinding(bindingComponent, view);
        }
    }
}
