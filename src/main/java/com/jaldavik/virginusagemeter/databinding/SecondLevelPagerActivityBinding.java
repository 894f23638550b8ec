/*
 * Wires a layout to typed fields: a LinearLayout root, an included app bar driven through its own
 * binding, a TabLayout and a ViewPager. The constructor maps the root into four slots using the
 * static include and id tables, then calls invalidateAll, which marks this binding dirty and
 * forwards the invalidation to the app bar binding. No variables or observed fields are accepted,
 * so executeBindings just clears the flags and runs the app bar's pending bindings. bindView
 * checks the root's tag against a string built by decryptBytes, and both string helpers read
 * values set by initConstants.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.view.View;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

public class SecondLevelPagerActivityBinding extends android.databinding.ViewDataBinding  {

    private static int seedOffset;

    private static int keyOffset;

    private static byte[] byteTable;

    private static short[] shortTable;

    private static int charShift;

    private static int charMask;
    static {
        // Static initializers run in textual order, so this must come before the next block, whose
        // decryptChars call reads charMask.
        initConstants();
    }

    static void initConstants() {
        seedOffset = -1644027366;
        charShift = 114;
        keyOffset = -396765477;
        byteTable = new byte[]{  };
        charMask = 170;
    }

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the four binding slots; setIncludes registers, under the root at index 0, the
        // app bar layout for slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {decryptChars(17, 275, new char[] {}, 4, false).intern()},
            new int[] {1},
            new int[] {R.layout.app_bar_secondary});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers 2 and 3 must match the indices cast in the constructor.
        sViewsWithIds.put(R.id.sliding_tabs, 2);
        sViewsWithIds.put(R.id.second_level_viewpager, 3);
    }
    // views
    public final android.support.design.widget.TabLayout slidingTabs;
    public final android.support.v4.view.ViewPager secondLevelViewPager;
    private final android.widget.LinearLayout mboundView0;
    private final com.jaldavik.virginusagemeter.databinding.AppBarSecondaryBinding mbindingAppbar;
    /**
     * Starts all ones; the constructor's invalidateAll sets it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SecondLevelPagerActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills indices 0 to 3: root, app bar binding, tabs, pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mbindingAppbar = (com.jaldavik.virginusagemeter.databinding.AppBarSecondaryBinding) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondLevelViewPager = (android.support.v4.view.ViewPager) bindings[3];
        this.slidingTabs = (android.support.design.widget.TabLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; while nonzero, hasPendingBindings reports true.
                mDirtyFlags = 0x1L;
        }
        mbindingAppbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mbindingAppbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
            // The layout declares no variables, so every id reports false.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change triggers a rebind.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means an invalidateAll that runs afterwards sets
            // a fresh flag.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The included binding is refreshed even though this binding has nothing of its own to
        // set.
        mbindingAppbar.executePendingBindings();
    }
    public static SecondLevelPagerActivityBinding bindView(View bindingRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With charShift 114, lengthOffset -78 gives a fixed length of 36; a tag that differs or
        // is null throws, with the actual tag in the message.
        if (!decryptBytes(396765477, (short) 0, (byte) 50, 1644027474, -78).intern().equals(bindingRoot.getTag())) {
            throw new RuntimeException(decryptChars(31, 262, new char[] {}, 23, true).intern() + bindingRoot.getTag());
        }
        return new SecondLevelPagerActivityBinding(bindingComponent, bindingRoot);
    }

    // Shifts each char, rotates the result left by the given amount and optionally reverses it.
    private static String decryptChars(int length, int shift, char[] data, int rotation, boolean reverse) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each char is data plus shift minus charMask, kept to 16 bits, so a data char 10 with
            // shift 20 and charMask 170 wraps below zero.
            chars[index] = (char) (shift + data[index]);
            chars[index] -= charMask;
        }
        // Left rotation: length 5 and rotation 2 turn "abcde" into "cdeab"; rotation must not
        // exceed length.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    // Builds a string by accumulating table entries backwards from a start position; a length of -1 means the length is stored in the table.
    private static String decryptBytes(int tableIndex, short adjust, byte mask, int base, int lengthOffset) {
        StringBuilder builder = new StringBuilder();
        // A total of -1 means the length is read from the table at keyOffset plus tableIndex.
        int length = charShift + lengthOffset;
        boolean lengthInTable = length == -1;
        if (lengthInTable) {
            if (byteTable != null) {
                // byteTable is used whenever it is non-null; the sum is narrowed to byte.
                length = (byte) (byteTable[keyOffset + tableIndex] + charShift);
            } else {
                length = (short) (shortTable[keyOffset + tableIndex] + charShift);
            }
        }
        if (length > 0) {
            // Starts at the last entry of the range and walks backwards, shifted one further when
            // the first entry held the length.
            int position = tableIndex + length - 2 + keyOffset + (lengthInTable ? 1 : 0);
            // The first char comes straight from seedOffset plus base; each later one adds the
            // masked table entry to the previous char.
            char current = (char) (seedOffset + base);
            builder.append(current);
            for (int count = 1; count < length; count++) {
                if (byteTable != null) {
                    current = (char) (((byte) (byteTable[position--] + adjust) ^ mask) + current);
                } else {
                    current = (char) (((short) (shortTable[position--] + adjust) ^ mask) + current);
                }
                builder.append(current);
            }
        }
        return builder.toString();
    }
}
