/*
 * Binds the network-improvement layout's views to typed fields and checks the root view's tag
 * before doing so. The static block fills the key fields and maps three view ids to slots 1 to 3
 * of the array that mapBindings returns, with slot 0 holding the root LinearLayout. The
 * constructor casts those slots into the fields and marks everything dirty. bind compares the
 * view's tag with a decoded string and, on mismatch, throws with a decoded message followed by the
 * actual tag.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

import app.crypto.CharMixer;
import app.crypto.CharScrambler;

public class ActivityNetworkImprovementBinding extends ViewDataBinding {
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static long keyD;
    private static char keyE;
    private static int keyF;
    private static char keyG;
    // Counters that steer the branches of the string decoders
    private static int stateIndex;
    private static int stateSeed;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; the constructor's casts depend on these
     * indices, so changing one means changing the matching cast.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so every bit is set until invalidateAll replaces it with the single bit this
     * class uses.
     */
    private long mDirtyFlags = -1L;
    public final SwitchCompat compatSwitch;
    private final LinearLayout mboundView0;
    public final TextView networkStatus;
    public final LinearLayout roamingSwitchLayout;

    static {
        // Runs before bind is reachable, so the decoders always see the key fields already set.
        init_keys_B();
        stateIndex = 0;
        stateSeed = 1;
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roaming_switch_layout, 1);
        sViewsWithIds.put(R.id.networkStatus, 2);
        sViewsWithIds.put(R.id.compatSwitch, 3);
    }

    public ActivityNetworkImprovementBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 counts the root plus the three mapped ids, which sizes the returned array.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.compatSwitch = (SwitchCompat) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once the views are located; setRootTag then records this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.networkStatus = (TextView) bindings[2];
        this.roamingSwitchLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than OR-ing, because the class has only one flag.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any bit is set, including the initial -1.
            if (this.mDirtyFlags != 0L) {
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
            // Reading and clearing under the lock means an invalidateAll arriving afterwards
            // triggers another pass; there are no bound expressions, so nothing else happens.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ActivityNetworkImprovementBinding bind(View view, DataBindingComponent bindingComponent) {
        // For example, stateIndex 0 gives 83, so stateSeed becomes 83.
        int state = stateIndex + 83;
        stateSeed = state % 128;
        // A null tag fails equals, so it takes the throwing path.
        if (!decodeString(new char[]{}).intern().equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder()
                    .append(decodeChunk(new char[]{}, '\u25f8', 1131348795, new char[]{}, new char[]{}).intern())
                    .append(view.getTag()).toString());
        }
        return new ActivityNetworkImprovementBinding(bindingComponent, view);
    }

    // Unscrambles the input two chars at a time; the first decoded char holds the text length.
    private static String decodeString(char[] handle) {
        try {
            char[] decoded = new char[handle.length];
            int position = 0;
            char[] pair = new char[2];
            int state = stateIndex + 123;
            stateSeed = state % 128;
            // With empty input the loop would not run anyway, so both paths produce the same
            // decoded array and differ only in their counter updates.
            if (state % 2 == 0 && handle.length == 0) {
                state = stateIndex + 73;
                stateSeed = state % 128;
            } else {
                if (state % 2 == 0) {
                    state = stateIndex + 97;
                    stateSeed = state % 128;
                }
                // Reads two chars per step, so handle must have an even length.
                while (position < handle.length) {
                    pair[0] = handle[position];
                    pair[1] = handle[position + 1];
                    CharScrambler.scramble(pair, keyB, keyA, keyC, keyE);
                    decoded[position] = pair[0];
                    decoded[position + 1] = pair[1];
                    position += 2;
                }
                state = stateSeed + 15;
                stateIndex = state % 128;
            }
            // If the stored length exceeds the array, copyOfRange pads with zero chars; for
            // example, five decoded chars with a first char of 3 yield chars 1 to 3.
            char length = decoded[0];
            return new String(Arrays.copyOfRange(decoded, 1, length + 1));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Decodes the input in place, XOR-ing each char with a rolling key derived from the two key arrays.
    private static String decodeChunk(char[] handle, char key1stPart, int key2ndPart, char[] key3rdPart, char[] key4thPart) {
        try {
            int state = stateSeed + 73;
            stateIndex = state % 128;
            // Both key arrays are modified in place; key4thPart needs four elements and key3rdPart
            // at least three.
            key4thPart[0] ^= key1stPart;
            key3rdPart[2] += (char) key2ndPart;
            state = stateIndex + 15;
            stateSeed = state % 128;
            state = stateIndex + 79;
            stateSeed = state % 128;
            for (int position = 0; position < handle.length; position++) {
                state = stateSeed + 23;
                stateIndex = state % 128;
                if (state % 2 == 0) {
                    state = stateIndex + 97;
                    stateSeed = state % 128;
                }
                CharMixer.mix(key4thPart, key3rdPart, position);
                // Position 0 uses index 3 and position 1 uses index 0; keyD widens the expression
                // to long before the cast keeps the low 16 bits.
                handle[position] = (char) (handle[position] ^ key4thPart[(position + 3) % 4] ^ keyD ^ keyF ^ keyG);
            }
            state = stateSeed + 45;
            stateIndex = state % 128;
            // The caller's array now holds the decoded text as well.
            return new String(handle);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    static void init_keys_B() {
        keyE = '\u02fe';
        keyB = '\uabc8';
        keyA = '\u2904';
        keyC = '\u46d6';
        keyG = '\u367e';
        keyD = 0L;
        keyF = 0;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type is unchecked, so the original throwable propagates
        // unwrapped; callers write throw rethrow(t) to satisfy the compiler.
        throw (T) thrown;
    }
}
