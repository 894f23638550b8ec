/*
 * Binds a layout whose root LinearLayout holds three LinearLayout children, exposed as public
 * fields. The constructor fills the fields from mapBindings using a static table of view ids, tags
 * the root view and marks the binding dirty. The layout has no variables or observed fields, so
 * setVariable and onFieldChange reject everything and executeBindings only clears the flags.
 * bindView checks the view's tag against a string built by decryptString before it constructs the
 * binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

public class PaymentBottomSectionBinding extends ViewDataBinding  {

    // Rolling counters stepped on every call; they never affect the results.
    private static int cursor = 0;
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 3 must match the casts in
     * the constructor, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;
    private static int lastCursor = 1;
    
    /**
     * Subtracted from every char that decryptString produces; it is set once by initDecodeKey.
     */
    private static int decodeKey;
    
    static {
        // Runs before anything else in the static block, so the key is set before any bindView
        // call can decode.
        initDecodeKey();
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payment_link_1, 1);
        sViewsWithIds.put(R.id.payment_link_2, 2);
        sViewsWithIds.put(R.id.payment_link_3, 3);
    }

    /**
     * Pending-work flags, all bits set until the constructor's invalidateAll sets them to 1, the
     * only flag this layout uses.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final LinearLayout paymentLink1;
    public final LinearLayout paymentLink2;
    public final LinearLayout paymentLink3;

    public PaymentBottomSectionBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // The 4 slots are the root plus the three ids in sViewsWithIds.
        Object[] bindings = mapBindings(component, view, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.paymentLink1 = (LinearLayout)bindings[1];
        this.paymentLink2 = (LinearLayout)bindings[2];
        this.paymentLink3 = (LinearLayout)bindings[3];
        // Links this binding to the root view so the view can be tied back to it.
        this.setRootTag(view);
        // Schedules the first executeBindings pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses the same lock as hasPendingBindings and executeBindings, so flag reads and writes
        // do not interleave.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Takes the flags and clears them under the lock; no expressions are bound, so the
            // snapshot goes unused.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    public static PaymentBottomSectionBinding bindView(View view, DataBindingComponent component) {
        int step = lastCursor + 7;
        cursor = step % 128;
        // Any tag that differs from the decoded string throws, and the message ends with the tag
        // actually found.
        if (!decryptString(31, 250, new char[]{}, 2, true).intern().equals(view.getTag())) {
            throw new RuntimeException(decryptString(31, 238, new char[]{}, 2, false).intern() + view.getTag());
        }
        return new PaymentBottomSectionBinding(component, view);
    }

    // Shifts each char by offset minus decodeKey, rotates left by rotation, then optionally reverses.
    private static String decryptString(int length, int offset, char[] data, int rotation, boolean reverse) {
        int step = cursor + 107;
        lastCursor = step % 128;

        // data must hold at least length chars; the result is always exactly length chars long.
        char[] chars = new char[length];
        for (int index = 0; index < length; ++index) {
            chars[index] = (char) (offset + data[index]);
            chars[index] -= decodeKey;
        }

        // Moves the first rotation chars to the end, e.g. length 5, rotation 2 turns abcde into
        // cdeab.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }

        // Reversal runs after rotation, so cdeab becomes baedc.
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; ++index) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
        }

        return new String(chars);
    }
    
    static void initDecodeKey(){
        decodeKey = 146;
    }

    
}
