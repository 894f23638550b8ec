/*
 * Data binding for a fragment layout of excluded-usage cards inside a swipe-to-refresh container.
 * The constructor maps the five views once, and the first rebind sets the excluded card's screen
 * name. The static bind checks the root view's tag against a string rebuilt by decodeString before
 * it builds the binding. The dirty-flag field, read and cleared under the instance lock, is the
 * only state shared between invalidateAll and executeBindings.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.layouts.UsageCardExcluded;
import com.jaldavik.virginusagemeter.views.layouts.UsageCardExcludedSection;

import java.util.Arrays;

import app.crypto.BlockCipher;

public class UsageDetailsExcludedOzFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private static int[] keys;

    static {
        // Runs before any decodeString call, so keys is filled whenever bind rebuilds its strings.
        initKeys();
        sIncludes = null;
        // Maps view ids to slots 2 to 4 of the mapBindings array; slots 0 and 1 are the root and
        // the untagged card, found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.excluded_data, 2);
        sViewsWithIds.put(R.id.excluded_voice, 3);
        sViewsWithIds.put(R.id.swipe_content, 4);
    }

    public final UsageCardExcludedSection excludedData;
    public final UsageCardExcluded mboundView1;
    public final UsageCardExcludedSection excludedVoice;
    public final FrameLayout swipeContent;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * Starts with all bits set so a binding counts as pending before the constructor's
     * invalidateAll narrows it to bit 1.
     */
    private long mDirtyFlags = -1L;

    public UsageDetailsExcludedOzFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.excludedData = (UsageCardExcludedSection) bindings[2];
        this.mboundView1 = (UsageCardExcluded) bindings[1];
        // Clearing the binding tags leaves the views' tags free once mapping is done.
        this.mboundView1.setTag(null);
        this.excludedVoice = (UsageCardExcludedSection) bindings[3];
        this.swipeContent = (FrameLayout) bindings[4];
        this.swipeRefresh = (SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, and it drives the single screen-name binding.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying then zeroing the flags under the lock means a concurrent invalidateAll is
            // kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            this.mboundView1.setExcludedScreenName(R.string.ec_usage_details_excluded_oz);
        }
    }

    public static UsageDetailsExcludedOzFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        try {
            // The tag must equal the decoded 43-character string, or the view did not come from
            // this layout.
            if (!decodeString(43, new int[]{ 826698023, 1295540353, 1645286665, 2112522872, -642648485, 1051133281, -1943078459, 1006114670, 2972199, -1691414991, 410943508, 1568224522, 139423338, 801470996, -1776049859, 2075772808, -1696536980, -1472656150, 724226478, -1602345472, -325772411, -2088467068 }).intern().equals(view.getTag())) {
                // The message gets the actual tag appended, so a null tag shows as "null".
                throw new RuntimeException(decodeString(31, new int[]{ 1618449980, 536511137, 451439910, 1310535896, 67128314, -445572698, -1087529804, 658883308, -1616185394, 252176442, 1798028399, 1771002004, 1121274443, 1599914099, 1567214290, 1029797583 }).intern() + view.getTag());
            }
        } catch (Exception e) {
            throw e;
        }
        return new UsageDetailsExcludedOzFragmentBinding(bindingComponent, view);
    }

    private static int decodeSeed = 1;

    /**
     * Each pair of ints becomes four 16-bit chars, high half first, and is run through BlockCipher
     * with a copy of keys. The output is then cut to length. For example, 22 ints give 44 chars,
     * trimmed to 43. An odd count of ints would read past the end at the second int of the last
     * pair.
     */
    private static String decodeString(int length, int[] ints) {
        int seed = decodeSeed;
        seed += 71;
        // With decodeSeed at 1, seed is 72, so decodeIndex is 72 and the switch below takes the 42
        // branch.
        decodeIndex = seed % 128;
        // odd counters take the guarded path, even ones the plain path
        int decodeId = seed % 2 != 0 ? 20 : 42;

        switch (decodeId) {
            case 20: {
                char[] blkBuff = new char[4];
                char[] inpBuff = new char[ints.length << 1];
                try {
                    // processBlock gets a clone, so each call starts from the same keys no matter
                    // what the cipher does to its array.
                    int[] expKey = keys.clone();
                    int inpInx = 0;
                    while (inpInx < ints.length) {
                        blkBuff[0] = (char) (ints[inpInx] >>> 16);
                        blkBuff[1] = (char) (ints[inpInx]);
                        blkBuff[2] = (char) (ints[inpInx + 1] >>> 16);
                        blkBuff[3] = (char) (ints[inpInx + 1]);

                        BlockCipher.processBlock(blkBuff, expKey, false);

                        inpBuff[inpInx << 1] = blkBuff[0];
                        inpBuff[(inpInx << 1) + 1] = blkBuff[1];
                        inpBuff[(inpInx << 1) + 2] = blkBuff[2];
                        inpBuff[(inpInx << 1) + 3] = blkBuff[3];
                        inpInx = inpInx + 2;
                    }
                } catch (Exception e) {
                    throw e;
                }
                return new String(Arrays.copyOfRange(inpBuff, 0, length));
            }
            case 42:
            default: {
                char[] blkBuff = new char[4];
                char[] inpBuff = new char[ints.length << 1];
                // Same block loop as case 20, without the catch.
                int[] expKey = keys.clone();
                int inpInx = 0;
                while (inpInx < ints.length) {
                    blkBuff[0] = (char) (ints[inpInx] >>> 16);
                    blkBuff[1] = (char) (ints[inpInx]);
                    blkBuff[2] = (char) (ints[inpInx + 1] >>> 16);
                    blkBuff[3] = (char) (ints[inpInx + 1]);

                    BlockCipher.processBlock(blkBuff, expKey, false);

                    inpBuff[inpInx << 1] = blkBuff[0];
                    inpBuff[(inpInx << 1) + 1] = blkBuff[1];
                    inpBuff[(inpInx << 1) + 2] = blkBuff[2];
                    inpBuff[(inpInx << 1) + 3] = blkBuff[3];
                    inpInx = inpInx + 2;
                }
                return new String(Arrays.copyOfRange(inpBuff, 0, length));
            }
        }
    }

    private static int decodeIndex = 0;

    static void initKeys() {
        // Eighteen ints form the key for every decodeString call.
        keys = new int[]{
                -1191370783,
                -684505605,
                1300905506,
                469561711,
                -1011226324,
                1613317129,
                -29584578,
                -2145587147,
                1163665702,
                -737562704,
                -1758602994,
                -1408164322,
                1570570992,
                -2129776280,
                16158536,
                743078993,
                1427598150,
                364874834
        };
    }

}
