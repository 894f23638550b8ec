/*
 * Binds one UsageDetailData object onto a calls usage card made of a header, an included section,
 * a rollover section with its divider, and a trends view. The constructor maps and stores the
 * views, then marks everything dirty. Setting the data raises a dirty bit and asks for a rebind.
 * executeBindings later snapshots those bits and pushes headings, values and rollover visibility
 * into the views. The static bind method checks the root view's tag against a string rebuilt from
 * a static table before building the binding, so the table must be filled first.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.models.UsageDetailData;
import com.jaldavik.virginusagemeter.views.layouts.UsageDetailsSectionHeader;
import com.jaldavik.virginusagemeter.views.layouts.UsageDetailsSectionSimple;
import com.jaldavik.virginusagemeter.views.layouts.UsageTrends;

public class UsageCallsCardLayoutBinding extends ViewDataBinding {

    private static byte[] cipherBytes;
    private static short[] cipherShorts;
    private static int indexBase;
    private static int charBase;
    private static int lengthBase;

    static {
        // Fills the table fields before the bind method or decryptString can run, since both read
        // them.
        initDecryptionTables();
    }

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    /**
     * Only the trends view is located by resource id here; it is stored in slot 5 of the array
     * that mapBindings returns.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.call_details_usage_trends, 5);
    }
    // views
    public final UsageDetailsSectionSimple includedSection;
    private final android.widget.LinearLayout rootLayout;
    private final android.view.View rollOverDivider;
    public final UsageDetailsSectionSimple rollOverSection;
    public final UsageDetailsSectionHeader cardHeader;
    public final UsageTrends usageTrends;
    // variables
    private UsageDetailData usageDetailData;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The value 6 passed to mapBindings is the slot count, so bindings[0] to bindings[5] cover the
     * root layout, header, included section, rollover section, divider and trends view.
     */
    public UsageCallsCardLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludedLayouts, sViewsWithIds);
        this.usageTrends = (UsageTrends) bindings[5];
        this.includedSection = (UsageDetailsSectionSimple) bindings[2];
        // Clears each view's tag once it has been mapped; the trends view is found by id and is
        // left alone.
        this.includedSection.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rollOverDivider = (android.view.View) bindings[4];
        this.rollOverDivider.setTag(null);
        this.rollOverSection = (UsageDetailsSectionSimple) bindings[3];
        this.rollOverSection.setTag(null);
        this.cardHeader = (UsageDetailsSectionHeader) bindings[1];
        this.cardHeader.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first executeBindings pushes values into every view, even before any
        // data is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x2 already falls inside the 0x3
                // mask that triggers a full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from a setter or invalidateAll until executeBindings swaps the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only the id that setUsageDetailData also passes to notifyPropertyChanged; any
        // other id returns false and stores nothing.
        if (31 == variableId) {
            try {
                setUsageDetailData((UsageDetailData) variable);
                return variableSet;
            } catch (Exception e) {
                throw e;
            }
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUsageDetailData(UsageDetailData UsageDetailData) {
        // The field is written outside the lock; only the dirty bit is guarded.
        this.usageDetailData = UsageDetailData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter call made during binding sets
        // fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String includedHeading = null;
        java.lang.String rollOverValue = null;
        java.lang.String includedValue = null;
        com.jaldavik.virginusagemeter.models.UsageDetailData usageDetailData = this.usageDetailData;
        java.lang.String rollOverHeading = null;
        java.lang.String cardHeading = null;
        java.lang.String cardValue = null;
        com.jaldavik.virginusagemeter.models.UsageCardData usageDetailDataCardData = null;
        int usageDetailDataRollOverHeadingBooleanTrue00Boolean = 0;
        boolean usageDetailDataRollOverHeadingBoolean = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With null data every string stays null, so all sections are cleared and the rollover
            // parts are hidden.
            if (usageDetailData != null) {
                // read usageDetailData.includedHeading
                includedHeading = usageDetailData.getIncludedHeading();
                // read usageDetailData.rollOver
                rollOverValue = usageDetailData.getRollOver();
                // read usageDetailData.rollOverHeading
                rollOverHeading = usageDetailData.getRollOverHeading();
                // read usageDetailData.included
                includedValue = usageDetailData.getIncluded();
                // read usageDetailData.cardData
                usageDetailDataCardData = usageDetailData.getCardData();
            }


            // read usageDetailData.rollOverHeading == null
            usageDetailDataRollOverHeadingBoolean = (rollOverHeading) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(usageDetailDataRollOverHeadingBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if (usageDetailDataCardData != null) {
                // read usageDetailData.cardData.cardTitle
                cardHeading = usageDetailDataCardData.getCardTitle();
                // read usageDetailData.cardData.cardTotal
                cardValue = usageDetailDataCardData.getCardTotal();
            }
            // read usageDetailData.rollOverHeading == null ? View.GONE : View.VISIBLE
            usageDetailDataRollOverHeadingBooleanTrue00Boolean = ((usageDetailDataRollOverHeadingBoolean) ? 8 : 0);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.includedSection.setDetailsSectionHeading(includedHeading);
            this.includedSection.setDetailsSectionValue(includedValue);
            // The divider and the rollover section always share one visibility value, so they
            // appear and disappear together.
            this.rollOverDivider.setVisibility(usageDetailDataRollOverHeadingBooleanTrue00Boolean);
            this.rollOverSection.setVisibility(usageDetailDataRollOverHeadingBooleanTrue00Boolean);
            this.rollOverSection.setDetailsSectionHeading(rollOverHeading);
            this.rollOverSection.setDetailsSectionValue(rollOverValue);
            // The header shows the card data's title and total; a null cardData leaves both as
            // null.
            this.cardHeader.setDetailsSectionHeading(cardHeading);
            this.cardHeader.setDetailsSectionValue(cardValue);
        }
    }

    //statics
    public static UsageCallsCardLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root view whose tag is not the expected marker string fails fast, and the exception
        // message ends with the actual tag.
        if (!decryptString(-1686432523, (short) 28, (byte) 70, 666887222, -88).intern().equals(view.getTag())) {
            throw new RuntimeException(decryptString(-1686432491, (short) 63, (byte) 93, 666887232, -88).intern()
                    + view.getTag());
        }
        return new UsageCallsCardLayoutBinding(bindingComponent, view);
    }

    // Decodes a string from the cipher table; the length is read from the table when lengthBase + lengthOffset is -1.
    private static String decryptString(int index, short shortKey, byte byteKey, int charOffset, int lengthOffset) {
        StringBuilder string = new StringBuilder();
        // The large arguments are offset by the bases; for example, index -1686432523 plus
        // indexBase 1686432523 gives table slot 0, and -88 plus 87 gives the -1 that selects a
        // length read from the table.
        int length = lengthBase + lengthOffset;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (cipherBytes != null) {
                length = (byte) (cipherBytes[indexBase + index] + lengthBase);
            } else {
                length = (short) (cipherShorts[indexBase + index] + lengthBase);
            }
        }
        if (length > 0) {
            // Starts at the last entry of the string's span and walks backward. When the length
            // came from the table, the span skips the length entry itself.
            int position = index + length - 2 + indexBase + (lengthFromTable ? 1 : 0);
            char c = (char) (charBase + charOffset);
            string.append(c);
            for (int count = 1; count < length; count++) {
                if (cipherBytes != null) {
                    // Each character is the previous character plus the keyed table value, so
                    // every output char depends on all earlier ones.
                    c = (char) (((byte) (cipherBytes[position--] + shortKey) ^ byteKey) + c);
                } else {
                    c = (char) (((short) (cipherShorts[position--] + shortKey) ^ byteKey) + c);
                }
                string.append(c);
            }
        }
        return string.toString();
    }

    /**
     * Runs once from the static initializer; the bases here are the offsets that decryptString
     * adds to its arguments.
     */
    static void initDecryptionTables() {
        charBase = -666887114;
        lengthBase = 87;
        indexBase = 1686432523;
        cipherBytes = new byte[]{-55, 123, -111, -99, 36, -108, 66, -105, 47, -95, -104, 59, -100, 38, -114, 37, 42, 49, -100,
                38, -96, -100, 36, -116, -100, -28, -31, -99, 36, -108, 66, -105, -56, 95, 16, 98, 111, -52, -80, 99,
                -45, -78, 13, 100, 111, 30, 31, 18, -33, -78, -47, -91, 103, 24, -43, -91, 28, 113, -54, -75, 16, 98,
                111};
    }

}
