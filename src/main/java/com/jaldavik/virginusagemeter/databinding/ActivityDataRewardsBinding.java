/*
 * Binds a `UsageDetailData` object to an activity layout made of a root `LinearLayout`, a
 * `UsageCardSection` and a reward list layout. Setting the data or invalidating all bindings marks
 * dirty bits and requests a rebind. `executeBindings` later consumes those bits and writes the
 * data-rewards text into the card section. The static `bind` method first checks the root view's
 * tag against a decoded string. The keys for that decoding are set in the static initializer.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.models.UsageDetailData;
import com.jaldavik.virginusagemeter.views.layouts.UsageCardSection;

import java.util.Arrays;

import app.crypto.CharPermutation;

public class ActivityDataRewardsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout rewardListLayout;
    /**
     * Bit 0x1 marks a new data object and bit 0x2 marks a full invalidation; the constructor's
     * `invalidateAll` call replaces the initial value.
     */
    private long mDirtyFlags = -1;
    private UsageDetailData mData;
    private final UsageCardSection mboundView1;
    private final LinearLayout mboundView0;
    private static long eCarry;
    private static long eDec;

    static {
        // Runs before anything else in the class, so both keys hold their values before `bind` can
        // decode a string.
        ActivityDataRewardsBinding.initKeys();
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the reward list is found by id, so it lands in slot 2; slots 0 and 1 are filled by
        // `mapBindings` without an id.
        ActivityDataRewardsBinding.sViewsWithIds.put(R.id.reward_list_layout, 2);
    }

    public ActivityDataRewardsBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Three slots match the three views cast below.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, ActivityDataRewardsBinding.sIncludes, ActivityDataRewardsBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the tag on each bound view once mapping has located it.
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (UsageCardSection)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.rewardListLayout = (LinearLayout)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 lets the next binding pass clear the 0x3 mask even when no data was ever
            // set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit means a bind is still due.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Only variable id 31 belongs to this layout; every other id returns false so the
            // caller knows it was not taken.
            case 31: {
                this.setData((UsageDetailData)variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    public void setData(final UsageDetailData Data) {
        this.mData = Data;
        synchronized (this) {
            // OR keeps any bits already pending from earlier calls.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock means a `setData` made during binding sets fresh
            // bits for the next pass instead of being lost.
            this.mDirtyFlags = 0L;
        }
        final UsageDetailData usageDetailData = this.mData;
        String s = null;
        // After only `setData`, the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // rebound. A null data object writes null into the card.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (usageDetailData != null) {
                s = usageDetailData.getDataRewards();
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.mboundView1.setCardSectionValue(s);
        }
    }

    public static ActivityDataRewardsBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The root tag must equal the decoded string exactly; otherwise the exception message is
        // the second decoded string followed by the actual tag.
        if (decodeKeyed(new char[]{}).intern().equals(view.getTag())) {
            return new ActivityDataRewardsBinding(bindingComponent, view);
        }
        throw new RuntimeException(new StringBuilder().append(ActivityDataRewardsBinding.decodeSeeded(new char[]{}).intern()).append(view.getTag()).toString());
    }

    static void initKeys() {
        ActivityDataRewardsBinding.eDec = 4455655485478282770L;
        ActivityDataRewardsBinding.eCarry = 1879975036715929118L;
    }

    // Decodes with the key stream, then XORs the body with its leading four chars and the index-scaled key.
    private static String decodeKeyed(final char[] eC) {
        final char[] decoded = CharPermutation.permute(ActivityDataRewardsBinding.eDec, eC);
        final char[] eC2 = Arrays.copyOfRange(decoded, 0, 4);
        final char[] eC3 = Arrays.copyOfRange(decoded, 4, decoded.length);
        for (int eSt = 0; eSt < eC3.length; eSt++) {
            // For body index 5, the key char is the leading char at index 1, and the index term is
            // 5 × eDec cut to 16 bits by the cast.
            eC3[eSt] = (char)(int)(eC3[eSt] ^ eC2[eSt % 4] ^ eSt * ActivityDataRewardsBinding.eDec);
        }
        return String.copyValueOf(eC3);
    }

    // The first char is a seed; each following char is XORed with index * seed and the fixed mask.
    private static String decodeSeeded(final char[] eC) {
        final char eF = eC[0];
        final char[] lE = new char[eC.length - 1];
        for (int eS = 1; eS < eC.length; eS++) {
            final long mixed = eC[eS] ^ eS * eF;
            // The cast to char keeps only the low 16 bits of the long XOR.
            lE[eS - 1] = (char)(int)(mixed ^ ActivityDataRewardsBinding.eCarry);
        }
        return String.copyValueOf(lE);
    }
}
