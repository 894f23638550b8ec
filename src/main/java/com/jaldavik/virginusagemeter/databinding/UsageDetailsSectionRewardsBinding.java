/*
 * Binds a layout's root LinearLayout and three child views (two TextViews and an ImageButton) to
 * public fields, so callers reach them without looking them up by id. The constructor maps the
 * views through sViewsWithIds, records the binding on the root and marks it dirty. No variables or
 * observable fields exist here: setVariable and onFieldChange always return false, and
 * executeBindings only clears the dirty flags. bind checks the view's tag against a string that
 * decodeString builds from static tables, which the static initializer must fill first.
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

public class UsageDetailsSectionRewardsBinding extends ViewDataBinding {
    public final LinearLayout sectionLayout;
    public final TextView sectionHeading;
    public final TextView sectionValue;
    public final ImageButton showRewardsList;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private static byte[] byteTable;
    private static int decodeKey;
    private static short[] shortTable;
    private static int charOffset;
    private static int dataOffset;

    /**
     * Maps ids to slots 1 to 3 of the bindings array; slot 0 is the root, which is why mapBindings
     * is asked for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds;

    private static final IncludedLayouts sIncludes;

    static {
        // Runs before anything else, because decodeString reads the tables and offsets set there.
        initDecodeTables();
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_heading, 1);
        sViewsWithIds.put(R.id.section_value, 2);
        sViewsWithIds.put(R.id.showRewardsList, 3);
    }

    public UsageDetailsSectionRewardsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.sectionLayout = (LinearLayout) bindings[0];
        this.sectionLayout.setTag(null);
        this.sectionHeading = (TextView) bindings[1];
        this.sectionValue = (TextView) bindings[2];
        this.showRewardsList = (ImageButton) bindings[3];
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any earlier flags are replaced by the single dirty bit.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the rebind request does not hold the monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The switch is empty, so every variable id falls through to false.
        switch(variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; nothing is applied afterwards because this layout
            // binds no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static UsageDetailsSectionRewardsBinding bind(View view, DataBindingComponent bindingComponent) {
        String expectedTag = decodeString(1323098379, (short) 0, (byte) 0, -823756942, -126);
        // A null or differing tag makes equals false, so the view is rejected with a
        // RuntimeException naming the actual tag.
        if (!expectedTag.intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(1323098417, (short) 0, (byte) 0, -823756932, -126).intern() + view.getTag());
        } else {
            return new UsageDetailsSectionRewardsBinding(bindingComponent, view);
        }
    }

    // Builds a string from the encoded tables: the first char comes from charOffset, each following
    // char is derived from the previous one and a table entry read backwards.
    private static String decodeString(int tableIndex, short shift, byte mask, int firstChar, int lengthDelta) {
        StringBuilder builder = new StringBuilder();
        // With a lengthDelta of -126 and a decodeKey of 125, length is -1, so the length is read
        // from the table entry itself.
        int length = decodeKey + lengthDelta;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (byteTable != null) {
                length = (byte) (byteTable[dataOffset + tableIndex] + decodeKey);
            } else {
                length = (short) (shortTable[dataOffset + tableIndex] + decodeKey);
            }
        }
        // A length of zero or less yields an empty string.
        if (length > 0) {
            // Points at the last data entry, which is read backwards; the +1 skips the entry that
            // held the length.
            int index = tableIndex + length - 2 + dataOffset + (lengthFromTable ? 1 : 0);
            char c = (char) (charOffset + firstChar);
            builder.append(c);
            for (int count = 1; count < length; count++) {
                if (byteTable != null) {
                    // Each char is the previous char plus the shifted, masked table value.
                    c = (char) (((byte) (byteTable[index--] + shift) ^ mask) + c);
                } else {
                    c = (char) (((short) (shortTable[index--] + shift) ^ mask) + c);
                }
                builder.append(c);
            }
        }
        return builder.toString();
    }

    static void initDecodeTables() {
        charOffset = 823757050;
        decodeKey = 125;
        // Cancels the large tableIndex values, so a tableIndex of 1323098379 maps to position 0
        // and 1323098417 maps to position 38.
        dataOffset = -1323098379;
        byteTable = new byte[]{
                -87, -47, -20, 15, -14, 17, -22, 18, -13, 19, -15,
                -1, 6, -11, 17,
                -2, -14, 20, -20, 7, 3, 8, -19,
                15, 1, 5, -6, -2, 6, -18,
                -2, 70, -69, -1, 6, -10, 24,
                -11, -94, -61, 18, -4, -13, 86,
                -78, -1, 79, -84, 17, -2, -13,
                0, 3, 12, 67, -84, 77, -71,
                -5, 10, 73, -71, 6, -19, 84,
                -87, 18, -4, -13,
        };
    }
}
