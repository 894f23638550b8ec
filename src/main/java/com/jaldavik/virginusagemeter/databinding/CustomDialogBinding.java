package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velnelor.express.views.binding.TextAttributeAdapter;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

import app.crypto.IndexMath;

public class CustomDialogBinding extends ViewDataBinding {
    private static char[] encodedChars;
    private static char keyChar;
    private static char[] scratchChars;

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        initEncodedTables();
        viewIdMap.put(R.id.custom_view, 5);
    }

    private final LinearLayout rootLayout;
    private final TextView footerView;
    public final TextView headerView;
    public final TextView detailView;
    private final TextView usageView;
    public final FrameLayout customView; // custom_view
    private CharSequence headerText;
    private CharSequence footerText;
    private CharSequence detailText;
    private CharSequence usageText;

    private long dirtyFlags = -1;

    public CustomDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap);
        this.customView = (FrameLayout) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.footerView = (TextView) bindings[1];
        this.footerView.setTag(null);
        this.usageView = (TextView) bindings[2];
        this.usageView.setTag(null);
        this.headerView = (TextView) bindings[3];
        this.headerView.setTag(null);
        this.detailView = (TextView) bindings[4];
        this.detailView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 52 :
                setUsageText((CharSequence) variable);
                return true;
            case 56 :
                setHeaderText((CharSequence) variable);
                return true;
            case 63 :
                try {
                    setDetailText((CharSequence) variable);
                    return true;
                } catch(Exception e){
                    throw e;
                }
            case 74 :
                setFooterText((CharSequence) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setHeaderText(CharSequence HeaderText) {
        this.headerText = HeaderText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setUsageText(CharSequence UsageText) {
        this.usageText = UsageText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public void setDetailText(CharSequence DetailText) {
        this.detailText = DetailText;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    public void setFooterText(CharSequence FooterText) {
        this.footerText = FooterText;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.CharSequence headerText = this.headerText;
        java.lang.CharSequence usageText = this.usageText;
        java.lang.CharSequence detailText = this.detailText;
        java.lang.CharSequence footerText = this.footerText;

        int headerTextGoneUsageTextGoneViewVISIBLEViewGONE = 0;
        boolean usageTextEmpty = false;
        int usageTextGoneViewGONEViewVISIBLE = 0;
        boolean headerTextEmpty = false;
        int detailTextGoneDetailTextGoneViewGONEViewVISIBLE = 0;
        boolean detailTextEmpty = false;

        if ((dirtyFlags & 0x11L) != 0) {
            headerTextEmpty = android.text.TextUtils.isEmpty(headerText);
            if((dirtyFlags & 0x11L) != 0) {
                if(headerTextEmpty) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }


            headerTextGoneUsageTextGoneViewVISIBLEViewGONE = ((headerTextEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            usageTextEmpty = android.text.TextUtils.isEmpty(usageText);
            if((dirtyFlags & 0x12L) != 0) {
                if(usageTextEmpty) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }


            usageTextGoneViewGONEViewVISIBLE = ((usageTextEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            detailTextEmpty = android.text.TextUtils.isEmpty(detailText);
            if((dirtyFlags & 0x14L) != 0) {
                if(detailTextEmpty) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }


            detailTextGoneDetailTextGoneViewGONEViewVISIBLE = ((detailTextEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.footerView, footerText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.usageView.setVisibility(usageTextGoneViewGONEViewVISIBLE);
            TextAttributeAdapter.bindHtml(this.usageView, usageText);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.headerView, headerText);
            this.headerView.setVisibility(headerTextGoneUsageTextGoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            TextViewBindingAdapter.setText(this.detailView, detailText);
            this.detailView.setVisibility(detailTextGoneDetailTextGoneViewGONEViewVISIBLE);
        }
    }

    // Decodes a slice of encodedChars: optional bit expansion, rotation, reversal and shift.
    private static String decodeString(int[] decodeOffsets, byte[] caseFlags, boolean byConcat) {
        int extractOffset = decodeOffsets[0];
        int charLength = decodeOffsets[1];
        int shiftCount = decodeOffsets[2];
        int rotateCount = decodeOffsets[3];
        char[] charArray = encodedChars;
        char[] result = new char[charLength];
        System.arraycopy(charArray, extractOffset, result, 0, charLength);
        if (caseFlags != null) {
            char[] expanded = new char[charLength];
            char previousChar = 0;
            for (int index = 0; index < charLength; ++index) {
                if (caseFlags[index] == 1) {
                    expanded[index] = (char) ((result[index] << 1) + 1 - previousChar);
                }
                else {
                    expanded[index] = (char) ((result[index] << 1) - previousChar);
                }
                previousChar = expanded[index];
            }
            result = expanded;
        }
        if (rotateCount > 0) {
            char[] before = Arrays.copyOfRange(result, 0, rotateCount);
            char[] after = Arrays.copyOfRange(result, rotateCount, charLength);
            int startIndex = charLength - rotateCount;
            System.arraycopy(after, 0, result, 0, startIndex);
            System.arraycopy(before, 0, result, startIndex, rotateCount);
        }
        if (byConcat) {
            charArray = new char[charLength];
            for (int index = 0; index < charLength; ++index) {
                charArray[index] = result[charLength - index - 1];
            }
            result = charArray;
        }
        if (shiftCount > 0) {
            for (int index = 0; index < charLength; ++index) {
                result[index] -= decodeOffsets[2];
            }
        }
        return new String(result);
    }

    // Decodes character pairs through the scratchChars grid whose width is keyChar.
    private static String decodeChars(char[] encodedChars, int length, byte decodeKey) {
        char[] output = scratchChars;
        char key = keyChar;
        int pairLength = length;
        char[] resultChars = new char[length];
        // an odd trailing character is only shifted by the key byte
        if (length % 2 != 0) {
            pairLength = length - 1;
            resultChars[pairLength] = (char) (encodedChars[pairLength] - decodeKey);
        }
        for (int index = 0; index < pairLength; index += 2) {
            char ci = encodedChars[index];
            char ci1 = encodedChars[index + 1];
            if (ci == ci1) {
                resultChars[index] = (char) (ci - decodeKey);
                resultChars[index + 1] = (char) (ci1 - decodeKey);
            }
            else {
                int li = IndexMath.divide(ci, key);
                int ri = IndexMath.remainder(ci, key);
                int li1 = IndexMath.divide(ci1, key);
                int ri1 = IndexMath.remainder(ci1, key);
                if (ri == ri1) {
                    li = IndexMath.previousIndex(li, key);
                    li1 = IndexMath.previousIndex(li1, key);
                    resultChars[index] = output[IndexMath.linearIndex(li, ri, key)];
                    resultChars[index + 1] = output[IndexMath.linearIndex(li1, ri1, key)];
                }
                else if (li == li1) {
                    ri = IndexMath.previousIndex(ri, key);
                    ri1 = IndexMath.previousIndex(ri1, key);
                    resultChars[index] = output[IndexMath.linearIndex(li, ri, key)];
                    resultChars[index + 1] = output[IndexMath.linearIndex(li1, ri1, key)];
                }
                else {
                    resultChars[index] = output[IndexMath.linearIndex(li, ri1, key)];
                    resultChars[index + 1] = output[IndexMath.linearIndex(li1, ri, key)];
                }
            }
        }
        return new String(resultChars);
    }

    public static CustomDialogBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!decodeChars(new char[]{}, 22, (byte) 71).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(new int[]{}, new byte[]{}, false).intern() + view.getTag());
        }
        return new CustomDialogBinding(bindingComponent, view);
    }

    static void initEncodedTables() {
        scratchChars = new char[]{};
        keyChar = '\u0004';
        encodedChars = new char[]{};
    }
}
