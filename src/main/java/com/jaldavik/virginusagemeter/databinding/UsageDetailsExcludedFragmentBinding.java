package com.jaldavik.virginusagemeter.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jaldavik.virginusagemeter.R;

import app.crypto.IndexMath;

public class UsageDetailsExcludedFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.excluded_oz, 2);
        sViewsWithIds.put(R.id.excluded_intl, 3);
        sViewsWithIds.put(R.id.swipe_content, 4);
    }
    // views
    public final com.jaldavik.virginusagemeter.views.layouts.UsageCardExcludedSection excludedIntl;
    public final com.jaldavik.virginusagemeter.views.layouts.UsageCardExcludedSection excludedOz;
    public final android.widget.FrameLayout swipeContent;
    private long mDirtyFlags = -1L;
    public final com.jaldavik.virginusagemeter.views.layouts.UsageCardExcluded excludedCard;
    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;


    public UsageDetailsExcludedFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.excludedIntl = (com.jaldavik.virginusagemeter.views.layouts.UsageCardExcludedSection) bindings[3];
        this.excludedOz = (com.jaldavik.virginusagemeter.views.layouts.UsageCardExcludedSection) bindings[2];
        this.excludedCard = (com.jaldavik.virginusagemeter.views.layouts.UsageCardExcluded) bindings[1];
        this.excludedCard.setTag(null);
        this.swipeContent = (android.widget.FrameLayout) bindings[4];
        this.swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) bindings[0];
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                this.excludedCard.setExcludedScreenName(R.string.ec_usage_details_excluded);
        }
    }

public static UsageDetailsExcludedFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
int i = guardIndex + 41;
guardCounter = i % 128;
        if (!decodeWithShift(new char[]{}, 40, (byte) 79).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeWithKey(0, '\u7acd', 31).intern() + view.getTag());
        }
int i2 = guardCounter + 83;
guardIndex = i2 % 128;
if (i2 % 2 != 0) {
            return new UsageDetailsExcludedFragmentBinding(bindingComponent, view);
        }
        return new UsageDetailsExcludedFragmentBinding(bindingComponent, view);
    }

    private static char[] encodedChars;
    private static char[] decodeTable;
    private static int guardCounter;
    private static int guardIndex;
    private static char decodeKey;
    private static long decodeSeed;

    // Decodes a string from encodedChars by XOR with the position, decodeSeed and the given key
    private static String decodeWithKey(int offset, char keySeed, int length) {
        int i1 = guardCounter + 35;
        guardIndex = i1 % 128;
        char[] resultChars = new char[length];
        if (i1 % 2 != 0) {
            int i2 = guardIndex + 23;
            guardCounter = i2 % 128;
        }
        for (int i = 0; i < length; i++) {
            int i3 = guardIndex + 77;
            guardCounter = i3 % 128;
            int i4 = guardCounter + 79;
            guardIndex = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = guardCounter + 35;
                guardIndex = i5 % 128;
            }
            resultChars[i] = (char) (encodedChars[offset + i] ^ i * decodeSeed ^ keySeed);
        }
        return new String(resultChars);
    }

    // Decodes a string pair by pair through lookups in decodeTable; equal pairs and an odd last char are only shifted
    private static String decodeWithShift(char[] input, int length, byte shift) {
        int i1 = guardCounter + 125;
        guardIndex = i1 % 128;
        char[] shiftTable = decodeTable;
        char keyModulus = decodeKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            int i2 = guardIndex + 91;
            guardCounter = i2 % 128;
            if (i2 % 2 != 0) {
                int i3 = guardCounter + 47;
                guardIndex = i3 % 128;
                length--;
                result[length] = (char) (input[length] - shift);
                int i4 = guardIndex + 59;
                guardCounter = i4 % 128;
            } else {
                int i3 = guardCounter + 93;
                guardIndex = i3 % 128;
                length--;
                result[length] = (char) (input[length] - shift);
                int i4 = guardIndex + 49;
                guardCounter = i4 % 128;
                int i5 = guardCounter + 37;
                guardIndex = i5 % 128;
                if (i5 % 2 == 0) {
                    int i6 = guardCounter + 13;
                    guardIndex = i6 % 128;
                } else {
                    int i6 = guardCounter + 87;
                    guardIndex = i6 % 128;
                }
            }
        }
        if (length > 1) {
            int i7 = guardCounter + 15;
            guardIndex = i7 % 128;
            if (i7 % 2 != 0) {
                int i8 = guardCounter + 63;
                guardIndex = i8 % 128;
            }
            for (int index = 0; index < length; index += 2) {
                char left = input[index];
                char right = input[index + 1];
                if (left == right) {
                    int i9 = guardIndex + 67;
                    guardCounter = i9 % 128;
                    if (i9 % 2 == 0) {
                        int i10 = guardCounter + 101;
                        guardIndex = i10 % 128;
                    }
                    result[index] = (char) (left - shift);
                    result[index + 1] = (char) (right - shift);
                    int i11 = guardIndex + 39;
                    guardCounter = i11 % 128;
                } else {
                    int i12 = guardCounter + 91;
                    guardIndex = i12 % 128;
                    int leftTable = IndexMath.divide(left, keyModulus);
                    int leftMod = IndexMath.remainder(left, keyModulus);
                    int rightTable = IndexMath.divide(right, keyModulus);
                    int rightMod = IndexMath.remainder(right, keyModulus);
                    if (leftMod == rightMod) {
                        int i13 = guardIndex + 103;
                        guardCounter = i13 % 128;
                        if (i13 % 2 != 0) {
                            int i14 = guardCounter + 101;
                            guardIndex = i14 % 128;
                        } else {
                            int i14 = guardCounter + 107;
                            guardIndex = i14 % 128;
                        }
                        result[index] = shiftTable[IndexMath.linearIndex(IndexMath.previousIndex(leftTable, keyModulus), leftMod, keyModulus)];
                        result[index + 1] = shiftTable[IndexMath.linearIndex(IndexMath.previousIndex(rightTable, keyModulus), rightMod, keyModulus)];
                        int i15 = guardIndex + 67;
                        guardCounter = i15 % 128;
                    } else if (leftTable == rightTable) {
                        int i16 = guardIndex + 55;
                        guardCounter = i16 % 128;
                        int i17 = guardIndex + 3;
                        guardCounter = i17 % 128;
                        if (i17 % 2 == 0) {
                            int i18 = guardIndex + 43;
                            guardCounter = i18 % 128;
                        }
                        result[index] = shiftTable[IndexMath.linearIndex(leftTable, IndexMath.previousIndex(leftMod, keyModulus), keyModulus)];
                        result[index + 1] = shiftTable[IndexMath.linearIndex(rightTable, IndexMath.previousIndex(rightMod, keyModulus), keyModulus)];
                        int i19 = guardCounter + 91;
                        guardIndex = i19 % 128;
                    } else {
                        int i20 = guardCounter + 79;
                        guardIndex = i20 % 128;
                        result[index] = shiftTable[IndexMath.linearIndex(leftTable, rightMod, keyModulus)];
                        result[index + 1] = shiftTable[IndexMath.linearIndex(rightTable, leftMod, keyModulus)];
                    }
                }
                int i21 = guardCounter + 103;
                guardIndex = i21 % 128;
                if (i21 % 2 == 0) {
                    int i22 = guardCounter + 49;
                    guardIndex = i22 % 128;
                }
            }
        }
        return new String(result);
    }

    static void initStatics() {
        decodeTable = new char[]{};
        decodeKey = '\u0005';
        decodeSeed = -4423972791324566282L;
        encodedChars = new char[]{};
    }

    static {
        initStatics();
        guardCounter = 0;
        guardIndex = 1;
    }

}
