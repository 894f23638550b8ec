/*
 * Binds a layout whose root FrameLayout holds a ViewPager and a CirclePageIndicator, and exposes
 * those two children as final fields. The static block fills the decoding tables and the id map
 * before any other code runs, so bind can build its expected tag and its error message from those
 * tables. bind checks the view's tag, then the constructor lets mapBindings gather the views into
 * a three-slot array and calls invalidateAll to mark everything stale. The layout declares no
 * variables, so setVariable and onFieldChange reject every id, and executeBindings only clears the
 * flags under the lock.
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

public class ContentSwipeFullScreenBinding extends ViewDataBinding {
    private static int keyOffset;
    private static byte[] encodedBytes;
    private static int byteOffset;
    private static char[] encodedChars;
    private static short[] encodedShorts;
    private static int charOffset;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before
     * invalidateAll first runs. Reads and writes are guarded by this.
     */
    private long dirtyFlags = -1;
    private final FrameLayout frameLayout;
    public final ViewPager viewPager;
    public final CirclePageIndicator viewPagerIndicator;
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray idMap;
    static {
        // Must run first, because decodeString and decodeChars read the tables it assigns.
        initTables();
        includedLayouts = null;
        idMap = new SparseIntArray();
        // These ids fill slots 1 and 2 of the mapBindings array. Slot 0 is the root, which is why
        // the constructor asks for three entries.
        idMap.put(R.id.content_viewpager, 1);
        idMap.put(R.id.view_pager_indicator, 2);
    }
    public ContentSwipeFullScreenBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, idMap);
        this.viewPager = (ViewPager) bindings[1];
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.viewPagerIndicator = (CirclePageIndicator) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so this single bit stands for all bindings being stale.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
            // No variables are declared, so every id is rejected.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent invalidateAll is
            // not lost between the read and the reset.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ContentSwipeFullScreenBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view whose tag differs from the decoded expected tag is rejected. The exception
        // message is another decoded string followed by the view's actual tag.
        if (!decodeString(-1758698394, (short) 0, (byte) 24, 1363530289, -6).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeChars(new int[] { 0, 31, 0, 0 }, new byte[] { 0, 1, 0, 0, 1, 0, 0, 1, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 1, 1, 0, 1, 1, 0, 1, 0, 1, 0, 0, 1 }, true
            ).intern() + view.getTag());
        }
        return new ContentSwipeFullScreenBinding(bindingComponent, view);
    }

    private static String decodeString(int index, short addend, byte mask, int seed, int lengthDelta) {
        StringBuilder builder = new StringBuilder();
        // For the call in bind, 40 + (-6) gives 34, so the branch that reads a stored length is
        // skipped.
        int length = byteOffset + lengthDelta;
        // a length of -1 means the real length is stored in the table itself
        boolean lengthStored = length == -1;
        if (lengthStored) {
            if (encodedBytes != null) {
                length = (byte) (encodedBytes[keyOffset + index] + byteOffset);
            } else {
                length = (short) (encodedShorts[keyOffset + index] + byteOffset);
            }
        }
        if (length > 0) {
            // keyOffset cancels the large negative index. For bind's call, reading therefore
            // starts at 32 and walks back to 0, one entry for each character after the first.
            int position = index + length - 2 + keyOffset + (lengthStored ? 1 : 0);
            // The first character depends only on charOffset and seed, and it is appended before
            // any table entry is read.
            char current = (char) (charOffset + seed);
            builder.append(current);
            // each character is derived from the previous one, reading the table backwards
            for (int count = 1; count < length; count++) {
                if (encodedBytes != null) {
                    // Each entry is offset by addend, narrowed back to a byte, masked, and then
                    // added to the previous character. One wrong entry therefore shifts every
                    // later character.
                    current = (char) (((byte) (encodedBytes[position--] + addend) ^ mask) + current);
                } else {
                    current = (char) (((short) (encodedShorts[position--] + addend) ^ mask) + current);
                }
                builder.append(current);
            }
        }
        return builder.toString();
    }

    private static String decodeChars(int[] params, byte[] oddBits, boolean reverse) {
        int start = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] source = encodedChars;
        char[] chars = new char[length];
        // Working on a copy leaves the shared table unchanged. bind passes start 0 and length 31,
        // which is the whole table, with no shift and no rotation.
        System.arraycopy(source, start, chars, 0, length);

        // undo the running difference, restoring the low bit from oddBits
        if (oddBits != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (oddBits[i] == 1) {
                    // Doubling the stored value, adding the odd bit and subtracting the previous
                    // decoded character gives this character. For example, stored 5, odd bit 1 and
                    // previous 3 give 10 + 1 - 3 = 8.
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }

        // rotate left by the given amount
        if (rotation > 0) {
            // Moves the first rotation characters to the end, so length 5 with rotation 2 turns
            // abcde into cdeab. rotation must not exceed length.
            char[] head = Arrays.copyOfRange(chars, 0, rotation);
            char[] tail = Arrays.copyOfRange(chars, rotation, length);
            int tailLength = length - rotation;
            System.arraycopy(tail, 0, chars, 0, tailLength);
            System.arraycopy(head, 0, chars, tailLength, rotation);
        }

        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }

        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                // Applied last, after the reversal, to every character.
                chars[i] -= params[2];
            }
        }

        return new String(chars);
    }

    static void initTables() {
        // These values pair with bind's arguments: keyOffset cancels the index, and byteOffset
        // plus the length delta gives the string length.
        charOffset = -1363530181;
        byteOffset = 40;
        keyOffset = 1758698394;
        encodedBytes = new byte[] { -55, -23, 17, 24, -21, 23, -24, 12, -21, 24, -17, 23, 31, -30, -19, 31, -22, 28, 12, -13, 30, 17, -23, 30, -25, 20, 44, -93, -25, 30, -18, 0, -19, 0 };
        encodedChars = new char[] { 29, 88, 110, 103, 111, 75, 71, 110, 71, 74, 107, 100, 107, 114, 112, 105, 65, 74, 77, 74, 112, 110, 68, 67, 100, 106, 74, 75, 110, 103, 111 };
    }

}
