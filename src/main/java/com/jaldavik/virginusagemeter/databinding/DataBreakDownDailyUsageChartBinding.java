/*
 * Binds one day's entry in a data-usage breakdown chart: a date label and a gradient bar whose
 * fill, visibility and colours follow a usage model and a selected flag. Setters store a value,
 * set a dirty bit and request a rebind. executeBindings later consumes those bits and pushes only
 * the affected values to the views. The bits are 0x2 for selection, 0x4 for usage and 0x8 for a
 * full invalidation, and every read or write of them holds the binding's own lock. bind is the
 * entry from an already inflated view and checks the root tag before constructing.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaldavik.virginusagemeter.R;

public class DataBreakDownDailyUsageChartBinding extends ViewDataBinding {
    // string decoding tables
    private static int keyOffset;
    /**
     * Set once by initDecodeTables in the static initializer and only read afterwards, by
     * decodeString.
     */
    private static int keySalt;
    private static byte[] encodedBytes;
    private static int charKey;
    private static short[] encodedShorts;

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expression to their slot in the bindings array; only
     * day_strip is registered, at slot 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Must run before any bind call, because bind depends on decodeString reading these
        // tables.
        initDecodeTables();
        sViewsWithIds.put(R.id.day_strip, 3);
    }
    // views
    public final android.widget.LinearLayout dayStrip;
    public final com.jaldavik.virginusagemeter.views.layouts.GradientUsageBar usageBar;
    public final android.widget.TextView usageText;
    private final android.widget.FrameLayout mboundView0;
    // variables
    private boolean mSelected;
    private com.jaldavik.virginusagemeter.network.models.DataBreakDownDataUsage mUsage;
    /**
     * Starts as all ones, so the binding counts as pending until the constructor's invalidateAll
     * narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public DataBreakDownDailyUsageChartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The layout must yield four views: slots 0 to 2 hold the root, bar and text, and slot 3
        // holds the strip found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dayStrip = (android.widget.LinearLayout) bindings[3];
        this.usageText = (android.widget.TextView) bindings[2];
        this.usageText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.usageBar = (com.jaldavik.virginusagemeter.views.layouts.GradientUsageBar) bindings[1];
        this.usageBar.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views show default values before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes both the 0xa and 0xc tests in executeBindings, so every view is
                // refreshed.
                mDirtyFlags = 0x8L;
        }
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
        boolean variableSet = true;
    // Ids 44 and 17 route to the typed setters, and 15 reports success but changes nothing. Any
    // other id returns false. A value of the wrong type throws ClassCastException, and null for id
    // 44 fails on unboxing.
    switch(variableId) {
        case 44 : {
            setSelected(((boolean) variable));
            break;
        }
        case 17 : {
            setUsage(((com.jaldavik.virginusagemeter.network.models.DataBreakDownDataUsage) variable));
            break;
        }
        case 15 : {
            // accepted without binding anything
            break;
        }
        default: {
            variableSet = false;
        }
    }
        return variableSet;
    }

    public void setSelected(boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            // Marks only the colour bindings dirty, so the next pass leaves the text and bar fill
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setUsage(com.jaldavik.virginusagemeter.network.models.DataBreakDownDataUsage Usage) {
        this.mUsage = Usage;
        synchronized(this) {
            // Marks the date text, bar visibility and bar percent dirty, without touching the
            // colours.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass re-marks its
            // bit for the next pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = mSelected;
        java.lang.String usageTextAndroidTextUsageUsageFormatFormatUsageUsageDate = null;
        int colorGradientTopPurple = 0;
        com.jaldavik.virginusagemeter.network.models.DataBreakDownDataUsage usage = mUsage;
        int colorGradientRedPurple = 0;
        long usageDate = 0;
        int usageVisibility = 0;
        float usageProportionToMaximumUsage = 0;

        if ((dirtyFlags & 0xaL) != 0) {

                if (selected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            // When selected the gradient runs purple on top and red on the bottom; otherwise both
            // ends use the translucent purple, so the bar shows a flat colour.
            colorGradientTopPurple = selected ? DynamicUtil.getColorFromResource(this.usageBar, R.color.virgin_purple) : DynamicUtil.getColorFromResource(this.usageBar, R.color.purple_opacity_70);
            colorGradientRedPurple = selected ? DynamicUtil.getColorFromResource(this.usageBar, R.color.virgin_red) : DynamicUtil.getColorFromResource(this.usageBar, R.color.purple_opacity_70);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // A null usage leaves date and proportion at 0, so the text shows formatDate(0)
                // and the bar is hidden at 0 percent.
                if (usage != null) {
                    // read usage.date
                    usageDate = usage.getDate();
                    // read usage.proportionToMaximumUsage
                    usageProportionToMaximumUsage = usage.getProportionToMaximumUsage();
                }


                // read UsageStringFormatter.formatDate(usage.date)
                usageTextAndroidTextUsageUsageFormatFormatUsageUsageDate = com.jaldavik.virginusagemeter.util.UsageStringFormatter.formatDate(usageDate);
                // read usage.proportionToMaximumUsage > 0
                boolean usageProportionToMaximumUsageGt0 = (usageProportionToMaximumUsage > 0);
            if((dirtyFlags & 0xcL) != 0) {
                if(usageProportionToMaximumUsageGt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                    // read usage.proportionToMaximumUsage > 0 ? View.VISIBLE : View.INVISIBLE
                    usageVisibility = ((usageProportionToMaximumUsageGt0) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // INVISIBLE rather than GONE keeps the bar's space in the layout. For example, a
            // proportion of 0.35 shows the bar and passes 0.35 to setPercent, while 0 hides it but
            // keeps the chart spacing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.usageText, usageTextAndroidTextUsageUsageFormatFormatUsageUsageDate);
            this.usageBar.setVisibility(usageVisibility);

            this.usageBar.setPercent(usageProportionToMaximumUsage);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.usageBar.setGradientBottomSelectedColor(colorGradientRedPurple);
            this.usageBar.setGradientTopSelectedColor(colorGradientTopPurple);
        }
    }

    static void initDecodeTables() {
        charKey = 825259995;
        keyOffset = 694293737;
        keySalt = 44;
        encodedBytes = new byte[] { -2, -82,
             -92, 123, 110, -106, 122, 121,
             -109, -113, 119, -97, -113, 103,
             -105, -126, 124, -123, -110, 122,
             -114, -120, -123, -124, 122, -119, -125,
             -111, -116, 109, 124, -113, -94, 108,
             -110, 74, -44, -112, 119, -121, 117,
             -118, -13, 79, -98, 52, 63, -38,
             -2, 51, -61, -28, -95, 50, 63,
             -112, -113, -124, -49, -28, -59, -7,
             55, -122, -55, -7, -118, 37, -36,
             -23, -98, 52, 63 };
    }

    /**
     * Rebuilds a string from encodedBytes, or encodedShorts when encodedBytes is null. The length
     * comes either from keySalt + cipherKey or from the table, and characters are built one from
     * the previous. A length of 0 or less yields an empty string.
     */
    private static String decodeString(int decodedLength, short encodedShortIndex, byte encodedByteIndex,
                                       int charKeyIndex, int cipherKey) {
        final StringBuilder stringBuilder = new StringBuilder();

        // a length of -1 means the length is read from the table itself
        int length = keySalt + cipherKey;
        // For example, keySalt 44 with cipherKey -45 gives -1. The entry at keyOffset +
        // decodedLength plus keySalt then supplies the length, and the read position moves one
        // further to skip that entry.
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            length = (encodedBytes != null)
                    ? (byte) (encodedBytes[keyOffset + decodedLength] + keySalt)
                    : (short) (encodedShorts[keyOffset + decodedLength] + keySalt);
        }
        if (length > 0) {
            // characters are read backwards from the end of the entry
            int position = decodedLength + length - 2 + keyOffset + (lengthFromTable ? 1 : 0);
            // The first character is charKey + charKeyIndex. Each later one adds (table value +
            // encodedShortIndex) XOR encodedByteIndex to the previous character, so the table
            // holds differences, not characters.
            char targetKey = (char) (charKey + charKeyIndex);
            stringBuilder.append(targetKey);
            for (int count = 1; count < length; count++) {
                if (encodedBytes != null) {
                    targetKey = (char) (((byte) (encodedBytes[position--] + encodedShortIndex) ^ encodedByteIndex) + targetKey);
                } else {
                    targetKey = (char) (((short) (encodedShorts[position--] + encodedShortIndex) ^ encodedByteIndex) + targetKey);
                }
                stringBuilder.append(targetKey);
            }
        }
        return stringBuilder.toString();
    }

    public static DataBreakDownDailyUsageChartBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal a decoded string. Any other tag, including null, throws a
        // RuntimeException whose message ends with the actual tag.
        if (! (decodeString(-694293737, (short) -7, (byte) 118, -825259887, -45)).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(-694293695, (short) -98, (byte) 46, -825259877, -45).intern() + view.getTag());
        }
        else return new DataBreakDownDailyUsageChartBinding(bindingComponent, view);
    }
}
