/*
 * Binds a row layout of a LinearLayout root, an icon and a description TextView, and tints the
 * icon with the dark_grey_opacity_70 color resource. The constructor maps the three views, then
 * invalidateAll sets the single dirty bit and asks for a rebind. executeBindings reads and clears
 * that bit under the instance lock and applies the tint. The static bind first checks the view's
 * tag against text produced by the decoders, which rely on the keys that initStatics fills in
 * during static initialization.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.ImageTintAdapter;

import java.util.Arrays;

import app.crypto.BlockCipher;
import app.crypto.CharScrambler;

public class SecondaryAccountHolderBinding extends ViewDataBinding {

    /**
     * Char keys passed to CharScrambler.scramble by decodeChars, filled in by initStatics.
     */
    private static char sKeyA;
    private static char sKeyB;
    private static char sKeyC;
    /**
     * Each decodeInts call gives BlockCipher its own clone of this table.
     */
    private static int[] sKeyTable;
    private static char sKeyD;
    /**
     * Counters rewritten by bind and both decoders; the decoders never read them to build their
     * output.
     */
    private static int LSIZE;
    private static int NSIZE;
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;

    static {
        // Runs first so the keys are set before any decode can happen.
        initStatics();
        LSIZE = 0;
        NSIZE = 1;
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Only secondary_desc is found by id, at index 2 of the array that mapBindings returns.
        sViewIds.put(R.id.secondary_desc, 2);
    }

    /**
     * Bit 0x1 marks the icon tint as needing to be applied. Starting at -1 makes every bit read as
     * dirty until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;
    private final AppCompatImageView mIcon;
    public final TextView secondaryDesc;

    public SecondaryAccountHolderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewIds);
        mRootLayout = (LinearLayout) bindings[0];
        // The root and icon tags are cleared after mapping. The text view was found by id, so its
        // tag is left as is.
        mRootLayout.setTag(null);
        mIcon = (AppCompatImageView) bindings[1];
        mIcon.setTag(null);
        this.secondaryDesc = (TextView) bindings[2];
        setRootTag(root);
        // Marks the tint dirty so that the first executeBindings applies it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen under one lock. An invalidateAll that runs afterwards
            // sets the bit again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The color is resolved from the icon's resources each time the bit is set.
            ImageTintAdapter.setImageTint(this.mIcon, DynamicUtil.getColorFromResource(this.mIcon, R.color.dark_grey_opacity_70));
        }
    }

    public static SecondaryAccountHolderBinding bind(View view, DataBindingComponent bindingComponent) {
        int seed = NSIZE + 101;
        LSIZE = seed % 128;
        // The view must carry the expected layout tag, otherwise binding fails
        if (!decodeChars(new char[]{}).intern().equals(view.getTag())) {
            // The message is the 31-char decoded prefix followed by the tag the view actually
            // carries.
            String str = new StringBuilder()
                    .append(decodeInts(31, new int[]{}).intern())
                    .append(view.getTag())
                    .toString();
            throw new RuntimeException(str);
        }
        return new SecondaryAccountHolderBinding(bindingComponent, view);
    }

    private static String decodeChars(char[] enc)
    {
        // The counters only feed the generated branch checks and do not affect the result
        int intSeed = NSIZE + 61;
        LSIZE = intSeed % 128;

        // Input is consumed two chars per step, so its length is expected to be even.
        char[] realDest = new char[enc.length];
        int i = 0;
        char[] block = new char[2];

        while (i < enc.length) {
            int step = NSIZE + 41;
            LSIZE = step % 128;
            block[0] = enc[i];
            block[1] = enc[i + 1];
            CharScrambler.scramble(block, sKeyA, sKeyD, sKeyC, sKeyB);
            realDest[i] = block[0];
            realDest[i + 1] = block[1];
            i += 2;
        }
        // The first decoded char holds the length of the text that follows
        int finalLen = realDest[0];
        // For example, if realDest[0] is 5, chars 1 through 5 are returned.
        return new String(Arrays.copyOfRange(realDest, 1, finalLen + 1));
    }

    private static String decodeInts(int size, int[] enc)
    {
        int seed = NSIZE + 73;
        LSIZE = seed % 128;

        char[] block = new char[4];
        // Every two ints give four chars, so the output is twice the input length.
        char[] realDest = new char[enc.length << 1];
        int[] expKey = sKeyTable.clone();

        int step = NSIZE + 65;
        LSIZE = step % 128;
        // This branch only changes NSIZE and has no effect on the decoded text.
        if (step % 2 != 0) {
            NSIZE = (LSIZE + 79) % 128;
        }

        // Each pair of ints holds four chars, high half first
        for (int i = 0; i < enc.length; i += 2) {
            block[0] = (char) (enc[i] >>> 16);
            block[1] = (char) enc[i];
            block[2] = (char) (enc[i + 1] >>> 16);
            block[3] = (char) enc[i + 1];
            BlockCipher.processBlock(block, expKey, false);
            realDest[i << 1] = block[0];
            realDest[(i << 1) + 1] = block[1];
            realDest[(i << 1) + 2] = block[2];
            realDest[(i << 1) + 3] = block[3];
        }
        // For example, 16 ints give 32 chars, and a size of 31 keeps the first 31.
        return new String(Arrays.copyOfRange(realDest, 0, size));
    }

    static void initStatics()
    {
        sKeyB = '\ubebc';
        sKeyA = '\u9c5c';
        sKeyD = '\ufb9f';
        sKeyC = '\u2c6a';
        // Cloned by decodeInts on each call, never used directly.
        sKeyTable = new int[]{};
    }

}
