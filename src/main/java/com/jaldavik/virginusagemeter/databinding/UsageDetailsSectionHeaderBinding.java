/*
 * Binds a section header layout whose root is a LinearLayout holding a heading text, a value text
 * and an arrow button, and exposes the three child views as public fields. The static block fills
 * the view-id-to-slot map that the constructor hands to mapBindings, and the constructor casts
 * each slot to its view type. No variables are bound, so a rebind only clears the dirty flag. bind
 * checks the view's tag against a string from decryptString before building the binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

import app.crypto.CharPermutation;

public class UsageDetailsSectionHeaderBinding extends ViewDataBinding {
    private static long _CP_K0;
    private static final ViewDataBinding.IncludedLayouts CRYPTO_INCLUDES;
    private static final SparseIntArray CRYPTO_VIEWS;
    public final ImageButton arrowImage;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    public final TextView sectionHeading;
    public final TextView sectionValue;

    static {
        // Must run before any decryptString call, because the key it sets feeds both the
        // permutation and the per-character mask.
        initDecryptKey();
        CRYPTO_INCLUDES = null;
        CRYPTO_VIEWS = new SparseIntArray();
        CRYPTO_VIEWS.put(R.id.section_heading, 1);
        CRYPTO_VIEWS.put(R.id.section_value, 2);
        // Slot 0 is left for the root layout, which mapBindings places there, so these three ids
        // give the total of 4 slots used by the constructor.
        CRYPTO_VIEWS.put(R.id.arrowImage, 3);
    }

    public UsageDetailsSectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, CRYPTO_INCLUDES, CRYPTO_VIEWS);
        this.arrowImage = (ImageButton) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionHeading = (TextView) bindings[1];
        this.sectionValue = (TextView) bindings[2];
        setRootTag(root);
        // Marks the binding dirty so executeBindings runs on the next rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for the whole layout, since there are no variables to track
            // separately.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    // The first 4 chars of the unpermuted buffer are the XOR key for the rest
    private static String decryptString(char[] cipherText) {
        char[] unpermuted = CharPermutation.permute(_CP_K0, cipherText);
        char[] key = Arrays.copyOfRange(unpermuted, 0, 4);
        char[] encData = Arrays.copyOfRange(unpermuted, 4, unpermuted.length);

        for (int i = 0; i < encData.length; i++) {
            // The key character cycles every four positions, so at i = 5 it is key[1]; i times the
            // key is also mixed in, and the char cast keeps only the low 16 bits.
            encData[i] = (char) (encData[i] ^ key[i % 4] ^ (long) i * _CP_K0);
        }

        return new String(encData);
    }

    static void initDecryptKey() {
        _CP_K0 = 5614162787995191711L;
    }

    public static UsageDetailsSectionHeaderBinding bind(View view, DataBindingComponent component) {
        // A tag that does not match, including a null tag, falls through to the exception, whose
        // message ends with the actual tag.
        if (decryptString(new char[]{}).intern().equals(view.getTag())) {
            return new UsageDetailsSectionHeaderBinding(component, view);
        }
        throw new RuntimeException(decryptString(new char[]{}).intern() + view.getTag());
    }
}
