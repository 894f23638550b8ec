/*
 * Binds a tab layout's root RelativeLayout, title TextView and divider View to fields; it declares
 * no bindable variables. The static initializer sets the cipher keys and maps the two child ids to
 * binding slots 1 and 2. bind() compares the view's tag with a decoded string before constructing
 * the binding. A dirty-flag word, guarded by the instance lock, is set by invalidateAll, cleared
 * by executeBindings and reported by hasPendingBindings.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

import app.crypto.CharScrambler;

public class TabLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a child view id to its slot in the array that mapBindings returns; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    public final View tabDivider;
    public final TextView tabTitle;
    /**
     * Starts at -1, which is nonzero, so a fresh binding reports pending work until
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public TabLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: root at 0, title at 1 and divider at 2, matching the ids registered in the
        // static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabDivider = (View) bindings[2];
        this.tabTitle = (TextView) bindings[1];
        setRootTag(root);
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
            // Any nonzero value means a rebind is still due; executeBindings resets the flags to 0
            // under the same lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that no variable with this id exists here.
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
            // Reads and clears the flags in one locked step, so a concurrent invalidateAll sets
            // the flag again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    private static long cipherSeed;
    private static char[] cipherText;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int guardState;
    private static int guardCounter;

    public static TabLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals the decoded string is accepted; otherwise the exception
        // message ends with the actual tag.
        if (!decodeChars(new char[]{}).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(0, '\udbd1', 31).intern() + view.getTag());
        }
        return new TabLayoutBinding(bindingComponent, view);
    }

    static {
        try {
            // Keys and cipher data must be set before any decoding, so this runs first.
            initKeys();
            guardState = 0;
            guardCounter = 1;
            sIncludes = null;
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.tab_title, 1);
            sViewsWithIds.put(R.id.tab_divider, 2);
        } catch (Exception e) {
            throw e;
        }
    }

    // Decodes len chars of cipherText starting at offset, xor-ed with the seed and key.
    private static String decodeString(int offset, char keyTemp, int len) {
        // guardState and guardCounter are only stepped modulo 128 here; the decoded chars never
        // depend on them.
        int n = guardCounter + 99;
        guardState = n % 128;
        char[] out = new char[len];
        int a = 0;
        int index = guardState + 73;
        guardCounter = index % 128;
        if (index % 2 == 0) {
            index = guardCounter + 89;
        } else {
            index = guardCounter + 35;
        }
        guardState = index % 128;
        while (a < len) {
            // The cast keeps the low 16 bits of seed times index; at a = 0 that product is 0, so
            // out[0] is cipherText[offset] xor keyTemp.
            out[a] = (char) (cipherText[offset + a] ^ ((char) (cipherSeed * ((long) a))) ^ keyTemp);
            a++;
            int next = guardCounter + 99;
            guardState = next % 128;
        }
        index = guardCounter + 3;
        guardState = index % 128;
        return new String(out);
    }

    // Unscrambles the input two chars at a time; the first decoded char holds the length.
    private static String decodeChars(char[] chars) {
        char[] result = new char[chars.length];
        int i = 0;
        char[] buffer = new char[2];
        int lookAhead = guardCounter + 107;
        guardState = lookAhead % 128;
        while (i < chars.length) {
            int step = guardCounter + 69;
            guardState = step % 128;
            if (step % 2 != 0) {
                int next = guardState + 41;
                guardCounter = next % 128;
            }
            buffer[0] = chars[i];
            buffer[1] = chars[i + 1];
            CharScrambler.scramble(buffer, TabLayoutBinding.keyA, TabLayoutBinding.keyD, TabLayoutBinding.keyB, TabLayoutBinding.keyC);
            result[i] = buffer[0];
            result[i + 1] = buffer[1];
            i += 2;
        }
        // The first unscrambled char gives the length: if it is 3, result[1] through result[3]
        // become the returned string.
        int len = result[0];
        return new String(Arrays.copyOfRange(result, 1, len + 1));
    }

    static void initKeys() {
        TabLayoutBinding.keyC = (char) 45416;
        TabLayoutBinding.keyA = (char) 37365;
        TabLayoutBinding.keyD = (char) 20250;
        TabLayoutBinding.keyB = (char) 19526;
        TabLayoutBinding.cipherSeed = -2354545402840956983L;
        TabLayoutBinding.cipherText = new char[]{};
    }
}
