/*
 * Binds a UsageDetailData model onto a swipe-to-refresh usage screen with billing, non-data,
 * roaming and rollover sections, following the Android data binding pattern. setDetailData and
 * invalidateAll record work in mDirtyFlags and ask for a rebind, and executeBindings later takes a
 * snapshot of those flags and pushes text, progress and visibility into the views. The model is
 * read only inside executeBindings, where a null model or null card data leaves every value at its
 * default. The static bind factory accepts a view only if its tag matches a string built by the
 * private decoding helpers, which need the two static keys set first.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.models.UsageDetailData;
import com.jaldavik.virginusagemeter.views.layouts.UsageCardSection;
import com.jaldavik.virginusagemeter.views.layouts.UsageCardSectionBilling;
import com.jaldavik.virginusagemeter.views.layouts.UsageDetailsSectionSimple;
import com.jaldavik.virginusagemeter.views.layouts.UsageTrends;

import java.util.Arrays;

import app.crypto.CharPermutation;

public class UsageDetailsNonDataFragmentBinding extends ViewDataBinding {

    /**
     * Key used by decryptFirstCharKey. It is assigned in initKeys from the static initializer, so
     * it is set before bind can run.
     */
    private static long keyA;
    /**
     * Key used by decryptWithKey, both as the permutation seed and in the per-character XOR.
     */
    private static long keyB;
    /**
     * Null because this layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its slot in the bindings array, so usageTrends can be found by id instead
     * of by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private UsageDetailData mDetailData;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 at once.
     * Bit 0x1 means the model changed and 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1L;
    public final UsageCardSectionBilling billingSection;
    public final UsageTrends usageTrends;
    public final UsageDetailsSectionSimple includedDetailsSection;
    private final View excludedUsageDivider;
    private final View ozDivider;
    private final View rolloverDivider;
    private final View excludedUsageContainer;
    public final UsageDetailsSectionSimple rolloverDetailsSection;
    public final UsageCardSection nonDataCardSection;
    public final UsageCardSection ozCardSection;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView cardTitle;
    static {
        // Must run before the sViewsWithIds setup and before any decoding, because both decoders
        // read keyA and keyB.
        initKeys();
        // Slot 11 is the last of the 12 slots passed to mapBindings.
        sViewsWithIds.put(R.id.data_details_usage_trends, 11);
    }

    public UsageDetailsNonDataFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a 12-slot array with the views of the inflated layout, indexed the way the casts
        // below expect.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes,
                sViewsWithIds);
        billingSection = (UsageCardSectionBilling) bindings[5];
        billingSection.setTag(null);
        // This view is located through sViewsWithIds rather than a binding tag, so it has no tag
        // to clear.
        usageTrends = (UsageTrends) bindings[11];
        includedDetailsSection = (UsageDetailsSectionSimple) bindings[6];
        includedDetailsSection.setTag(null);
        excludedUsageDivider = (View) bindings[10];
        excludedUsageDivider.setTag(null);
        ozDivider = (View) bindings[2];
        ozDivider.setTag(null);
        rolloverDivider = (View) bindings[8];
        rolloverDivider.setTag(null);
        excludedUsageContainer = (View) bindings[9];
        excludedUsageContainer.setTag(null);
        rolloverDetailsSection = (UsageDetailsSectionSimple) bindings[7];
        rolloverDetailsSection.setTag(null);
        nonDataCardSection = (UsageCardSection) bindings[4];
        nonDataCardSection.setTag(null);
        ozCardSection = (UsageCardSection) bindings[1];
        ozCardSection.setTag(null);
        refreshLayout = (SwipeRefreshLayout) bindings[0];
        refreshLayout.setTag(null);
        cardTitle = (TextView) bindings[3];
        cardTitle.setTag(null);
        // Marks the root view with this binding so the framework can find it from the view.
        setRootTag(root);
        // Schedules the first full bind so that screen-name setup and section visibility are
        // applied before anything is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. A pending 0x1 may be dropped, but 0x2 is still caught
                // by the 0x3 mask, so model-driven views are refreshed anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including an unread branch bit, counts as pending work.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // 31 is the variable id that setDetailData also passes to notifyPropertyChanged. Any
            // other id is reported as not handled.
            case 31 :
                setDetailData((UsageDetailData) variable);
                return true;
        }
        return false;
    }

    public void setDetailData(UsageDetailData detailData) {
        // The field is written outside the lock. Only the dirty flag update is synchronized.
        this.mDetailData = detailData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        // Only schedules a rebind. The views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so a setDetailData call made during this pass sets fresh
        // flags for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailDataIncludedHeading = null;
        java.lang.String detailDataCardDataBillCycleHeading = null;
        int detailDataCardDataBillCycleProgress = 0;
        java.lang.String detailDataRollOver = null;
        java.lang.String detailDataCardDataCardTitle = null;
        UsageDetailData detailData = mDetailData;
        boolean detailDataHasExcludedUsage = false;
        java.lang.String detailDataCardDataNonDataOzHeading = null;
        boolean detailDataCardDataShowBillingSection = false;
        java.lang.String detailDataRollOverHeading = null;
        int billingSectionVisibility = 0;
        boolean detailDataCardDataShowNonDataOzSection = false;
        java.lang.String detailDataCardDataNonDataRemaining = null;
        int excludedUsageVisibility = 0;
        boolean detailDataCardDataShowNonDataSection = false;
        int nonDataOzVisibility = 0;
        java.lang.String detailDataCardDataBillCycleRemaining = null;
        java.lang.String detailDataCardDataNonDataOzRemaining = null;
        int rollOverVisibility = 0;
        java.lang.String detailDataIncluded = null;
        UsageCardData detailDataCardData = null;
        int detailDataCardDataNonDataProgress = 0;
        int cardTitleVisibility = 0;
        java.lang.String detailDataCardDataNonDataHeading = null;
        int nonDataSectionVisibility = 0;

        // Either a model change (0x1) or a full invalidate (0x2) recomputes every derived value.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, all strings stay null and all flags stay false. For example,
            // every section and divider then ends up GONE and the title is hidden.
            if (detailData != null) {
                detailDataIncludedHeading = detailData.getIncludedHeading();
                detailDataRollOver = detailData.getRollOver();
                detailDataHasExcludedUsage = detailData.hasExcludedUsage();
                detailDataRollOverHeading = detailData.getRollOverHeading();
                detailDataIncluded = detailData.getIncluded();
                detailDataCardData = detailData.getCardData();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (detailDataHasExcludedUsage) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            // The same value drives both the excluded-usage divider and its container, so they are
            // always shown or hidden together.
            excludedUsageVisibility = ((detailDataHasExcludedUsage) ? (View.VISIBLE) : (View.GONE));
            // Rollover is shown only when its heading is non-null. An empty heading still counts
            // as present here.
            boolean detailDataRollOverHeadingNull = detailDataRollOverHeading == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (detailDataRollOverHeadingNull) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            // The card data can be null even when the model is not. In that case the billing,
            // non-data and roaming sections all resolve to GONE.
            if (detailDataCardData != null) {
                detailDataCardDataBillCycleHeading = detailDataCardData.getBillCycleHeading();
                detailDataCardDataBillCycleProgress = detailDataCardData.getBillCycleProgress();
                detailDataCardDataCardTitle = detailDataCardData.getCardTitle();
                detailDataCardDataNonDataOzHeading = detailDataCardData.getNonDataOzHeading();
                detailDataCardDataShowBillingSection = detailDataCardData.showBillingSection();
                detailDataCardDataShowNonDataOzSection = detailDataCardData.showNonDataOzSection();
                detailDataCardDataNonDataRemaining = detailDataCardData.getNonDataRemaining();
                detailDataCardDataShowNonDataSection = detailDataCardData.showNonDataSection();
                detailDataCardDataBillCycleRemaining = detailDataCardData.getBillCycleRemaining();
                detailDataCardDataNonDataOzRemaining = detailDataCardData.getNonDataOzRemaining();
                detailDataCardDataNonDataProgress = detailDataCardData.getNonDataProgress();
                detailDataCardDataNonDataHeading = detailDataCardData.getNonDataHeading();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (detailDataCardDataShowBillingSection) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (detailDataCardDataShowNonDataOzSection) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (detailDataCardDataShowNonDataSection) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            rollOverVisibility = ((detailDataRollOverHeadingNull) ? (View.GONE) : (View.VISIBLE));
            // TextUtils.isEmpty treats both null and "" as empty, so a missing title hides the
            // title view instead of showing blank text.
            boolean detailDataCardDataCardTitleEmpty = TextUtils.isEmpty(detailDataCardDataCardTitle);
            billingSectionVisibility = ((detailDataCardDataShowBillingSection) ? (View.VISIBLE) : (View.GONE));
            // One value controls both ozDivider and ozCardSection.
            nonDataOzVisibility = ((detailDataCardDataShowNonDataOzSection) ? (View.VISIBLE) : (View.GONE));
            nonDataSectionVisibility = ((detailDataCardDataShowNonDataSection) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0x3L) != 0) {
                if (detailDataCardDataCardTitleEmpty) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            cardTitleVisibility = ((detailDataCardDataCardTitleEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // All model-derived values are pushed in one block. The views are written even when the
        // values are null defaults, which clears stale content from a previous model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.billingSection.setVisibility(billingSectionVisibility);
            this.billingSection.setCardSectionLabel(detailDataCardDataBillCycleHeading);
            this.billingSection.setCardSectionProgress(detailDataCardDataBillCycleProgress);
            this.billingSection.setCardSectionValue(detailDataCardDataBillCycleRemaining);
            this.includedDetailsSection.setDetailsSectionHeading(detailDataIncludedHeading);
            this.includedDetailsSection.setDetailsSectionValue(detailDataIncluded);
            this.excludedUsageDivider.setVisibility(excludedUsageVisibility);
            this.ozDivider.setVisibility(nonDataOzVisibility);
            this.rolloverDivider.setVisibility(rollOverVisibility);
            this.excludedUsageContainer.setVisibility(excludedUsageVisibility);
            this.rolloverDetailsSection.setVisibility(rollOverVisibility);
            this.rolloverDetailsSection.setDetailsSectionHeading(detailDataRollOverHeading);
            this.rolloverDetailsSection.setDetailsSectionValue(detailDataRollOver);
            this.nonDataCardSection.setVisibility(nonDataSectionVisibility);
            this.nonDataCardSection.setCardSectionLabel(detailDataCardDataNonDataHeading);
            this.nonDataCardSection.setCardSectionProgress(detailDataCardDataNonDataProgress);
            this.nonDataCardSection.setCardSectionValue(detailDataCardDataNonDataRemaining);
            this.ozCardSection.setVisibility(nonDataOzVisibility);
            this.ozCardSection.setCardSectionLabel(detailDataCardDataNonDataOzHeading);
            // The roaming section gets a label and a value but no progress, unlike the billing and
            // non-data sections.
            this.ozCardSection.setCardSectionValue(detailDataCardDataNonDataOzRemaining);
            // Goes through the binding adapter rather than calling cardTitle.setText directly.
            TextViewBindingAdapter.setText(this.cardTitle, detailDataCardDataCardTitle);
            this.cardTitle.setVisibility(cardTitleVisibility);
        }
        // Runs only on a full invalidate, such as the one in the constructor, not on every model
        // change, because the screen name is fixed.
        if ((dirtyFlags & 0x2L) != 0) {
            this.billingSection.setCardScreenName(R.string.ec_usage_details_non_data);
        }
    }

    public static UsageDetailsNonDataFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view's tag must equal the decoded string. Otherwise a RuntimeException is
        // thrown, with the actual tag appended to its message.
        if (!((decryptFirstCharKey(new char[]{}).intern() ).equals(view.getTag()))) {
            throw new RuntimeException(decryptWithKey(new char[]{}).intern() + view.getTag());
        }
        try {
            return new UsageDetailsNonDataFragmentBinding(bindingComponent, view);
        } catch (Exception ex) {
            // Rethrows unchanged, so construction failures such as a bad cast reach the caller as
            // they are.
            throw ex;
        }
    }

    static void initKeys() {
        // Fixed seeds. Changing either one changes every string the decoders produce.
        keyA = -6590991882174281639L;
        keyB = -8337439747085242155L;
    }

    // Decodes a string whose first char seeds the XOR of the remaining chars.
    private static String decryptFirstCharKey(char[] keys) {
        // The first char is consumed as a seed, so the result is one char shorter than the input.
        char firstKey = keys[0];
        char[] decryptedKey = new char[keys.length - 1];
        for (int i = 1; i < keys.length; i++) {
            // Each char is XORed with its index times the seed and then with keyA, and the long
            // result is truncated to a 16-bit char.
            decryptedKey[i - 1] = (char)(((long) keys[i] ^ (i * firstKey)) ^ keyA);
        }
        return new String(decryptedKey);
    }

    // Decodes a permuted string whose first four chars form the XOR key for the rest.
    private static String decryptWithKey(char[] keys) {
        // The chars are reordered by a keyB-seeded permutation before being split, so the key
        // chars are found only after this step.
        keys = CharPermutation.permute(keyB, keys);
        // The first four permuted chars form the repeating key. The rest form the payload.
        char[] keyBits = Arrays.copyOfRange(keys, 0, 4);
        char[] value = Arrays.copyOfRange(keys, 4, keys.length);
        for (int i = 0; i < value.length; i++) {
            // The key repeats every four chars and is combined with the index times keyB. The
            // result is truncated back to a char.
            value[i] = (char)((long) value[i] ^ keyBits[i % 4] ^ (i * keyB));
        }
        return new String(value);
    }
}
