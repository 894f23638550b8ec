package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

public class UsageDetailsSectionSimpleBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final ImageButton arrowImage;
    private final LinearLayout rootLayout;
    public final TextView sectionHeading;
    public final TextView sectionValue;
    private long mDirtyFlags;

    private static char[] encodedChars;
    private static long xorSeed;
    private static int tempIndexA;
    private static int tempIndexB;

    static void initConstants() {
        xorSeed = 3276979085223026957L;
        encodedChars = new char[] { };
    }

    public UsageDetailsSectionSimpleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrowImage = (ImageButton) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.sectionHeading = (TextView) bindings[1];
        this.sectionValue = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    // Decodes a run of encodedChars; the tempIndex updates only stir counter state.
    private static String decodeString(int _bufferOffset_, char key, int length) {
        int step = tempIndexB + 51;
        tempIndexA = step % 128;
        char[] returnValue = new char[length];
        int i = 0;

        step = tempIndexA + 117;
        tempIndexB = step % 128;
        if (step % 2 == 0) {
            tempIndexA = (tempIndexB + 45) % 128;
        }

        while (i < length) {
            tempIndexB = (tempIndexA + 81) % 128;
            step = tempIndexA + 111;
            tempIndexB = step % 128;
            if (step % 2 == 0) {
                tempIndexB = (tempIndexA + 125) % 128;
            }
            returnValue[i] = (char)(encodedChars[_bufferOffset_ + i] ^ i * xorSeed ^ key);
            ++i;
            tempIndexB = (tempIndexA + 33) % 128;
        }

        return new String(returnValue);
    }

    public static UsageDetailsSectionSimpleBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!decodeString(0, '\u0000', 37).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(37, '\u7901', 31).intern() + view.getTag());
        } else {
            return new UsageDetailsSectionSimpleBinding(bindingComponent, view);
        }
    }

    static {
        initConstants();

        tempIndexA = 0;
        tempIndexB = 1;

        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_heading, 1);
        sViewsWithIds.put(R.id.section_value, 2);
        sViewsWithIds.put(R.id.arrowImage, 3);
    }
}
