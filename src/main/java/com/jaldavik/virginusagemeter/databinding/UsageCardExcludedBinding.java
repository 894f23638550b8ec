package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.ImageTintAdapter;

import app.crypto.IndexMath;

public class UsageCardExcludedBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView daysLeftText;
    public final AppCompatImageView iconView;
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    public final TextView totalText;

    private static char[] decodeTable;
    private static char decodeKey;

    static void initDecodeTable() {
        decodeTable = new char[]{};
        decodeKey = '\u0005';
    }

    static {
        initDecodeTable();
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.usage_total, 2);
        sViewsWithIds.put(R.id.usage_days_left, 3);
    }

    public UsageCardExcludedBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.daysLeftText = (TextView) bindings[3];
        this.iconView = (AppCompatImageView) bindings[1];
        this.iconView.setTag(null);
        this.totalText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((dirtyFlags & 1) != 0) {
            ImageTintAdapter.setImageTint(this.iconView, DynamicUtil.getColorFromResource(this.iconView, R.color.dark_grey_opacity_70));
        }
    }

    public static UsageCardExcludedBinding bind(View view, DataBindingComponent bindingComponent) {
        String expectedTag = decode(new char[]{}, 28, (byte) 36);
        if (!expectedTag.intern().equals(view.getTag())) {
            throw new RuntimeException(decode(new char[]{}, 31, (byte) 37).intern() + view.getTag());
        }
        return new UsageCardExcludedBinding(bindingComponent, view);
    }

    // Decodes the characters pairwise through the lookup table; equal pairs and a trailing odd character are only shifted by the offset.
    private static String decode(char[] encoded, int length, byte offset) {
        char[] table = decodeTable;
        int pairedLength = length;
        char width = decodeKey;
        char[] result = new char[length];
        if (length % 2 != 0) {
            pairedLength = length - 1;
            result[pairedLength] = (char) (encoded[pairedLength] - offset);
        }
        if (pairedLength > 1) {
            for (int index = 0; index < pairedLength; index += 2) {
                char first = encoded[index];
                char second = encoded[index + 1];
                if (first == second) {
                    result[index] = (char) (first - offset);
                    result[index + 1] = (char) (second - offset);
                } else {
                    int firstRow = IndexMath.divide(first, width);
                    int firstColumn = IndexMath.remainder(first, width);
                    int secondRow = IndexMath.divide(second, width);
                    int secondColumn = IndexMath.remainder(second, width);
                    if (firstColumn == secondColumn) {
                        int shiftedFirstRow = IndexMath.previousIndex(firstRow, width);
                        int shiftedSecondRow = IndexMath.previousIndex(secondRow, width);
                        int firstIndex = IndexMath.linearIndex(shiftedFirstRow, firstColumn, width);
                        int secondIndex = IndexMath.linearIndex(shiftedSecondRow, secondColumn, width);
                        result[index] = table[firstIndex];
                        result[index + 1] = table[secondIndex];
                    } else if (firstRow == secondRow) {
                        int shiftedFirstColumn = IndexMath.previousIndex(firstColumn, width);
                        int shiftedSecondColumn = IndexMath.previousIndex(secondColumn, width);
                        int firstIndex = IndexMath.linearIndex(firstRow, shiftedFirstColumn, width);
                        int secondIndex = IndexMath.linearIndex(secondRow, shiftedSecondColumn, width);
                        result[index] = table[firstIndex];
                        result[index + 1] = table[secondIndex];
                    } else {
                        int firstIndex = IndexMath.linearIndex(firstRow, secondColumn, width);
                        int secondIndex = IndexMath.linearIndex(secondRow, firstColumn, width);
                        result[index] = table[firstIndex];
                        result[index + 1] = table[secondIndex];
                    }
                }
            }
        }
        return new String(result);
    }
}
