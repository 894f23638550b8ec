/*
 * Binds a layout whose root is a ScrollView and which declares no variables, so its whole state is
 * one dirty-flag word guarded by the instance lock. The static block fills the tables and keys
 * used by the two string builders before any bind call can run. The bind method compares the
 * view's tag with a string rebuilt from those tables and refuses any view whose tag differs.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import java.util.Arrays;

import app.crypto.CharScrambler;

public class BillPaymentActivityBinding extends ViewDataBinding {
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int charBase;
    private static int byteShift;
    private static char scrambleKey4;
    private static char scrambleKey1;
    private static char scrambleKey2;
    private static int baseIndex;
    private static char scrambleKey3;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starting at -1 sets every bit, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    private final ScrollView mboundView0;

    static {
        initTables();
    }

    public BillPaymentActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only one view is mapped, and slot 0 holds the root ScrollView.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        ScrollView temp0 = (ScrollView) bindings[0];
        this.mboundView0 = temp0;
        // The layout tag is cleared here, and setRootTag then links the root view to this binding.
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the binding as pending, and requestRebind schedules
            // executeBindings to run later.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no declared variables, every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and reset under the lock so that an invalidateAll racing this
            // call is not lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static BillPaymentActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The error message is a decoded prefix followed by the tag that was actually found.
        if (!decodeTable(-1048589316, (short) 0, (byte) 0, -1421080049, 26).intern().equals(view.getTag())) {
            throw new RuntimeException(decodePairs(new char[]{}).intern() + view.getTag());
        } else {
            return new BillPaymentActivityBinding(bindingComponent, view);
        }
    }

    /**
     * Input length must be even and at least two, because index+1 is read and out[0] becomes the
     * result length. CharScrambler.scramble changes the pair array in place.
     */
    private static String decodePairs(char[] value) {
        char[] out = new char[value.length];
        char[] t = new char[2];
        int index = 0;
        // characters are unscrambled two at a time
        while (index < value.length) {
            t[0] = value[index];
            t[1] = value[index + 1];
            CharScrambler.scramble(t, scrambleKey1, scrambleKey2, scrambleKey3, scrambleKey4);
            out[index] = t[0];
            out[index + 1] = t[1];
            index += 2;
        }

        // the first decoded char holds the length of the result
        char length = out[0];
        // If out[0] is 3, the result is out[1..3]; copyOfRange pads with '\0' when the length runs
        // past the array.
        return new String(Arrays.copyOfRange(out, 1, length + 1));
    }

    private static String decodeTable(int offset, short delta, byte mask, int firstChar, int lengthDelta) {
        StringBuilder sb = new StringBuilder();
        int length = byteShift + lengthDelta;
        // a length of -1 means the real length is stored in the table
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (byteTable != null) {
                length = (byte) (byteTable[baseIndex + offset] + byteShift);
            } else {
                length = (short) (shortTable[baseIndex + offset] + byteShift);
            }
        }

        if (length > 0) {
            // With a length of 3 and no stored length, pos starts at offset+baseIndex+1 and reads
            // that entry and then the one before it. A stored length shifts pos up by one to skip
            // its own slot.
            int pos = offset + length - 2 + baseIndex + (lengthFromTable ? 1 : 0);
            char c = (char) (charBase + firstChar);
            sb.append(c);
            // each following char is the previous one plus a table entry, read backwards
            for (int i = 1; i < length; i++) {
                if (byteTable != null) {
                    // The entry plus delta is cut to a byte, XORed with mask and added to the
                    // previous char.
                    c = (char) (((byte) (byteTable[pos--] + delta) ^ mask) + c);
                } else {
                    c = (char) (((short) (shortTable[pos--] + delta) ^ mask) + c);
                }
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * This must run before decodeTable or decodePairs, which is why the static block calls it.
     */
    static void initTables() {
        charBase = 1421080157;
        byteShift = 4;
        baseIndex = 1048589316;
        byteTable = new byte[]{};
        scrambleKey4 = '\u5fb1';
        scrambleKey1 = '\u5b83';
        scrambleKey2 = '\uf29e';
        scrambleKey3 = '\u6c8f';
    }
}
