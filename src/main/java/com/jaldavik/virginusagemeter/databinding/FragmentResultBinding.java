/*
 * Binds a Result model onto a result screen's views: a scroll root, an icon, three text views, a
 * button row and two buttons. The constructor maps the inflated views once and marks everything
 * dirty. setResult and invalidateAll raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads the model, and pushes the icon, texts,
 * visibilities and orientation onto the views. The static bind method first compares the root's
 * tag with a string that decodeString rebuilds from the tables set up in initTables, which the
 * static block runs at class load.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import au.com.velnelor.express.views.binding.TextAttributeAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.models.Result;

public class FragmentResultBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the details holder's id to slot 8 of the bindings array, so mapBindings can find it by
     * id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.result_details_holder, 8);
    }
    public final android.widget.LinearLayout detailsHolder;
    private final android.widget.ScrollView mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    public final android.widget.Button primaryButton;
    public final android.widget.Button secondaryButton;
    /**
     * The only bound variable; it may be null, and executeBindings then falls back to default
     * values for every view.
     */
    private Result mResult;
    // 0x1: result changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public FragmentResultBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects 9 views: slots 0 to 7 come from the layout's binding tags, and slot 8 comes
        // from the id registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.detailsHolder = (android.widget.LinearLayout) bindings[8];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears each binding tag once its view has been captured, so the tag no longer carries
        // the layout's binding marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.primaryButton = (android.widget.Button) bindings[6];
        this.primaryButton.setTag(null);
        this.secondaryButton = (android.widget.Button) bindings[7];
        this.secondaryButton.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views are filled even if setResult is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The assignment drops any pending 0x1 bit; the 0x2 bit alone still makes executeBindings
        // take every branch, because those branches test 0x3.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the result bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 66 maps to result; every other id returns false, and nothing is
            // stored.
            switch(variableId) {
        
            case 66 :
                setResult((Result) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Stores the new model before raising the flag, so the rebind it schedules reads the new
     * value.
     */
    public void setResult(Result Result) {
        this.mResult = Result;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        // Only schedules a rebind; the views change later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changing a Result after it is set does not refresh the views;
        // only setResult or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the flags and clears them under the lock, so a setResult that races with this
            // pass raises a new bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int resultCaptionEmptyViewGONEViewVISIBLE = 0;
        Drawable resultTypeFailureDrawable = null;
        String resultPrimaryButton1 = null;
        String resultContent = null;
        Result result = mResult;
        String resultPrimaryButton = null;
        String resultSecondaryButton = null;
        int resultContentEmptyViewGONEViewVISIBLE = 0;
        int resultButtonsOrientation = 0;
        String resultHeading = null;
        String resultCaption = null;
        boolean resultPrimaryButtonNull = false;
        boolean resultTypeEqualssuccessResultTypeSUCCESS = false;
        Drawable resultTypeDrawable = null;
        Result.ResultType resultType = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null result, every read is skipped: content and caption stay null and are
                // hidden, orientation stays 0, the icon is null, and the primary button shows the
                // default OK string.
                if (result != null) {
                    // read result.content
                    resultContent = result.getContent();
                    // read result.primaryButton
                    resultPrimaryButton = result.getPrimaryButton();
                    // read result.secondaryButton
                    resultSecondaryButton = result.getSecondaryButton();
                    // read result.buttonsOrientation
                    resultButtonsOrientation = result.getButtonsOrientation();
                    // read result.heading
                    resultHeading = result.getHeading();
                    // read result.caption
                    resultCaption = result.getCaption();
                    // read result.type
                    resultType = result.getType();
                }

                // read TextUtils.isEmpty(result.content)
                boolean resultContentEmpty = TextUtils.isEmpty(resultContent);
                // read result.primaryButton == null
                resultPrimaryButtonNull = (resultPrimaryButton) == (null);
                // read TextUtils.isEmpty(result.caption)
                boolean resultCaptionEmpty = TextUtils.isEmpty(resultCaption);
                // read result.type == Result.ResultType.SUCCESS
                resultTypeEqualssuccessResultTypeSUCCESS = (resultType) == (Result.ResultType.SUCCESS);
            // Bits 0x4 to 0x800 record which branch each test took within this pass; only 0x400 is
            // read back, to decide whether the failure icon must be resolved.
            if((dirtyFlags & 0x3L) != 0) {
                if(resultContentEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(resultPrimaryButtonNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(resultCaptionEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(resultTypeEqualssuccessResultTypeSUCCESS) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                // read resultContentEmpty ? View.GONE : View.VISIBLE
                resultContentEmptyViewGONEViewVISIBLE = ((resultContentEmpty) ? (View.GONE) : (View.VISIBLE));
                // read resultCaptionEmpty ? View.GONE : View.VISIBLE
                resultCaptionEmptyViewGONEViewVISIBLE = ((resultCaptionEmpty) ? (View.GONE) : (View.VISIBLE));
        }

        // A null primaryButton falls back to the button_ok string resource, but an empty string is
        // shown as it is, because this tests for null rather than emptiness.
        if ((dirtyFlags & 0x3L) != 0) {
                // read resultPrimaryButton == null ? @string/button_ok : resultPrimaryButton
                resultPrimaryButton1 = ((resultPrimaryButtonNull) ? (primaryButton.getResources().getString(R.string.button_ok)) : (resultPrimaryButton));
        }

        // Runs only when the type is not SUCCESS. For example, FAILURE sets 0x400, then the inner
        // test picks ic_fail; SUCCESS sets 0x800 and skips this block. A null or other type sets
        // 0x400 too, but the icon stays null.
        if ((dirtyFlags & 0x400L) != 0) {

                // read result.type == Result.ResultType.FAILURE
                boolean resultTypeEqualsfailureResultTypeFAILURE = (resultType) == (Result.ResultType.FAILURE);
            if((dirtyFlags & 0x400L) != 0) {
                if(resultTypeEqualsfailureResultTypeFAILURE) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read resultTypeEqualsfailureResultTypeFAILURE ? @drawable/ic_fail : null
                resultTypeFailureDrawable = ((resultTypeEqualsfailureResultTypeFAILURE) ? (DynamicUtil.getDrawableFromResource(mboundView1, R.drawable.ic_fail)) : null);
        }

        // SUCCESS wins first; otherwise the drawable worked out in the 0x400 block is used, which
        // is null unless the type is FAILURE.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read resultTypeEqualssuccessResultTypeSUCCESS ? @drawable/ic_success : resultTypeFailureDrawable
                    resultTypeDrawable = ((resultTypeEqualssuccessResultTypeSUCCESS) ? (DynamicUtil.getDrawableFromResource(mboundView1, R.drawable.ic_success)) : resultTypeFailureDrawable);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                ImageViewBindingAdapter.setImageDrawable(this.mboundView1, resultTypeDrawable);
                TextViewBindingAdapter.setText(this.mboundView2, resultHeading);
                // Visibility is set before content is bound, so empty content leaves its view GONE
                // rather than showing a blank line.
                this.mboundView3.setVisibility(resultContentEmptyViewGONEViewVISIBLE);
                TextAttributeAdapter.bindHtml(this.mboundView3, resultContent);
                this.mboundView4.setVisibility(resultCaptionEmptyViewGONEViewVISIBLE);
                TextAttributeAdapter.bindHtml(this.mboundView4, resultCaption);
                // Passes the model's int straight to the button row; with a null result it stays
                // 0, which is LinearLayout.HORIZONTAL.
                this.mboundView5.setOrientation(resultButtonsOrientation);
                TextViewBindingAdapter.setText(this.primaryButton, resultPrimaryButton1);
                TextViewBindingAdapter.setText(this.secondaryButton, resultSecondaryButton);
        }
    }

    /**
     * These statics have no initializers, so the values assigned by initTables in the static block
     * below are not overwritten afterwards.
     */
    private static int charBase;
    private static int decodeBase;
    private static int decodeKeyB;
    private static byte[] byteTable;
    private static short[] shortTable;
    static {
        initTables();
    }
    public static FragmentResultBinding bind(View view, DataBindingComponent dataBindingComponent) {

        // Rejects any view whose tag differs from the decoded expected string; the exception
        // message is a second decoded string followed by the actual tag.
        if (!decodeString(1831048492, (short)94, (byte)-50, -108442336, -59).intern().equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder().append(decodeString(1831048516, (short)19, (byte)-118, -108442326, -59).intern()).append(view.getTag()).toString());
        }
        return new FragmentResultBinding(dataBindingComponent, view);
    }

    /**
     * Rebuilds a string from the static tables; it returns an empty string whenever the resulting
     * count is not positive.
     */
    private static String decodeString(int inputStringOffset, short initialWeight,
                                      byte strideFactor, int length, int decodeKey) {
        StringBuilder result = new StringBuilder();
        // Both calls here pass -59 against decodeKeyB 58, giving -1, so they take the path that
        // reads the count from the table.
        int count = decodeKeyB + decodeKey;
        // a count of -1 means the real count is stored in the table at the offset
        boolean countInTable = count == -1;
        if (countInTable) {
            if (byteTable != null) {
                // byteTable is always set by initTables, so the shortTable branches are not
                // reached here; the entry at decodeBase plus the offset, plus decodeKeyB, gives
                // the character count.
                count = (byte) (byteTable[decodeBase + inputStringOffset] + decodeKeyB);
            } else {
                count = (short) (shortTable[decodeBase + inputStringOffset] + decodeKeyB);
            }
        }
        if (count > 0) {
            // characters are read backwards, each one relative to the previous
            int index = inputStringOffset + count - 2 + decodeBase + (countInTable ? 1 : 0);
            // The first character comes only from charBase plus the length argument, cut to 16
            // bits by the char cast; no table entry is read for it.
            char c = (char) (charBase + length);
            result.append(c);
            for (int i = 1; i < count; i++) {
                if (byteTable != null) {
                    // Each further character is the previous one plus the table byte, shifted by
                    // initialWeight and XORed with strideFactor, so a wrong table value corrupts
                    // every character after it.
                    c = (char) (((byte) (byteTable[index--] + initialWeight) ^ strideFactor) + c);
                } else {
                    c = (char) (((short) (shortTable[index--] + initialWeight) ^ strideFactor) + c);
                }
                result.append(c);
            }
        }
        return result.toString();
    }
    /**
     * Sets all the decoding state that decodeString relies on; the static block calls it once,
     * when the class is initialized.
     */
    static void initTables() {
        charBase = 108442444;
        decodeKeyB = 58;
        decodeBase = -1831048492;
        byteTable = new byte[]{-34, -63, -57, 104, -37, 110, 98, -33, 127, -57, 106, 105, -40, 106, 106, -61, 100, -101, 23,
                -45, 106, -38, 120, -35, -27, 54, -123, 99, 102, -55, 37, 98, -78, 19, -120, 97, 102, 119, 118, 115,
                -74, 19, -76, 32, 94, 109, -80, 32, 121, 84, -53, 16, -123, 99, 102};
    }

}
