/*
 * Holds references to a frame layout's view pager and circle page indicator, found by mapping the
 * inflated root view's ids to slots in an array. The static block registers the two child ids
 * before any instance is built, and the constructor reads that table to fill the fields. One
 * dirty-flag word, guarded by synchronizing on the instance, links invalidateAll,
 * hasPendingBindings and executeBindings: invalidation sets it and a rebind clears it. The layout
 * declares no bindable variables, so setVariable and onFieldChange always return false.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import au.com.velnelor.express.views.widgets.CirclePageIndicator;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

public class ContentSwipeBinding extends ViewDataBinding {
    
    private static char[] charTable;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its index in the array returned by mapBindings; the root takes
     * index 0, so it has no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    
    public final ViewPager contentViewPager;
    private final FrameLayout mboundView0;
    public final CirclePageIndicator viewPagerIndicator;
    /**
     * Starts at -1, with every bit set, so the object already reads as dirty before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    static {
        initCharTable();
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_viewpager, 1);
        sViewsWithIds.put(R.id.view_pager_indicator, 2);
    }

    public ContentSwipeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count 3 is the number of array slots: the root plus the two ids registered in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.contentViewPager = (ViewPager) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewPagerIndicator = (CirclePageIndicator) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside one lock means an invalidateAll on another thread
        // cannot slip in between the read and the clear; no views are updated because nothing is
        // bound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static ContentSwipeBinding bind(android.view.View view, android.databinding.DataBindingComponent component) {
        // Only a view whose tag equals the string built by decodeString is accepted; any other
        // view throws, with that string followed by the view's actual tag as the message.
        if (!decodeString(new int[]{}, new byte[]{}, true).intern().equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder()
                    .append(decodeString(new int[]{}, new byte[]{}, true).intern())
                    .append(view.getTag())
                    .toString());
        }
        return new ContentSwipeBinding(component, view);
    }
    
    static void initCharTable()
    {
        charTable = new char[]{};
        
    }

    /**
     * Builds a string from a slice of the char table. params holds the offset, the length,
     * a value subtracted from every char and a left-rotation amount; the optional bit array
     * chains each char with the previous one, and the flag reverses the result.
     */
    private static String decodeString(int[] params, byte[] array, boolean decodeString)
    {
        // The four params entries must be in this order, and offset plus length must fit inside
        // charTable or arraycopy throws.
        int offset = params[0];
        int length = params[1];
        int subtrahend = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(charTable, offset, chars, 0, length);
        
        if (array != null) {
            char[] chained = new char[length];
            char previous = '\0';
            for (int pos = 0; pos < length; pos++) {
                if (array[pos] == 1) {
                    // Each output char is twice the input minus the previous output, plus one when
                    // the matching bit is 1; for example, input 3, previous 5 and bit 1 give 6 + 1
                    // - 5 = 2.
                    chained[pos] = (char) ((chars[pos] << 1) + 1 - previous);
                } else {
                    chained[pos] = (char) ((chars[pos] << 1) - previous);
                }
                previous = chained[pos];
            }
            chars = chained;
        }
        // Moves the first rotation chars to the end: with length 5 and rotation 2, "abcde" becomes
        // "cdeab"; rotation must not exceed length.
        if (rotation > 0) {
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }
        if (decodeString) {
            char[] reversed = new char[length];
            for (int i1 = 0; i1 < length; i1++) {
                reversed[i1] = chars[length - i1 - 1];
            }
            chars = reversed;
        }
        // Subtraction runs after chaining, rotation and reversal, so it applies to the final
        // order; a subtrahend of 1 turns 'b' into 'a'.
        if (subtrahend > 0) {
            for (int i2 = 0; i2 < length; i2++) {
                chars[i2] -= params[2];
            }
        }
        return new String(chars);
        
    }
}
