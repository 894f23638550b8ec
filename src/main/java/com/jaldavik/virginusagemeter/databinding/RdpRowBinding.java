/*
 * Binds one row layout to a ValueAddSubComponents item and two boolean flags through Android data
 * binding. Each setter stores its value, sets one dirty bit and asks for a rebind. executeBindings
 * later consumes the accumulated bits and turns them into derived choice bits. From those it
 * pushes visibility, text and icon tint only to the views whose inputs changed. inflateBinding
 * checks the root view's tag against a string rebuilt by the XOR helpers at the bottom of the
 * class before it builds the binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.AppCompatImageView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;
import com.jaldavik.virginusagemeter.views.ImageTintAdapter;

public class RdpRowBinding extends ViewDataBinding  {

    /**
     * Keys and table read by decodeText and decodeChars, filled once by initDecodeKeys in the
     * static block before any decoding can run.
     */
    private static long textKey;
    private static char[] textTable;
    private static long charsKey;
    /**
     * Both stay null, so mapBindings finds views only through their binding tags and no included
     * layouts are expected.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        initDecodeKeys();
        sIncludes = null;
        sViewsWithIds = null;
    }
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    private boolean primaryFlag;
    private boolean secondaryFlag;
    private ValueAddSubComponents components;

    /**
     * Bits 0x1 primaryFlag, 0x2 secondaryFlag, 0x4 components and 0x8 full refresh, with higher
     * bits added only inside executeBindings; the initial -1 is replaced by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RdpRowBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the seven tagged views into an array indexed by their binding index, which the
        // casts below depend on.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.firstIcon = (AppCompatImageView) bindings[6];
        // Clears the binding tag once the view is captured, so the tag is no longer present on the
        // view.
        this.firstIcon.setTag(null);
        this.secondIcon = (AppCompatImageView) bindings[3];
        this.secondIcon.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so every view gets its initial state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x8 is set, yet every mask in executeBindings includes 0x8, so all outputs are
        // recomputed.
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
            // The numeric cases are the binding variable IDs, and each setter passes the same ID
            // to notifyPropertyChanged; unknown IDs return false so the caller can report them.
            switch (variableId) {
            case 40 :
                setSecondaryFlag((boolean) variable);
                return true;
            case 47 :
                setPrimaryFlag((boolean) variable);
                return true;
            case 64 :
                setComponents((ValueAddSubComponents) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The field is assigned outside the lock; only the dirty bit update is synchronized before the
     * rebind request.
     */
    public void setPrimaryFlag(boolean primaryFlag) {
        this.primaryFlag = primaryFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setSecondaryFlag(boolean secondaryFlag) {
        this.secondaryFlag = secondaryFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setComponents(ValueAddSubComponents components) {
        this.components = components;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field change callbacks never dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter that runs during this
            // pass marks the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String componentsDisplayName = null;
        java.lang.String componentsGetStatusKey = null;
        int descriptionVisibility = 0;
        boolean primaryFlag = this.primaryFlag;
        int titleVisibility = 0;
        boolean secondaryFlag = this.secondaryFlag;
        java.lang.String descriptionValue = null;
        java.lang.String statusValue = null;
        java.lang.String componentsGetDescription = null;
        ValueAddSubComponents components = this.components;
        java.lang.String componentsGetActualUsedText = null;

        // Mask 0xd covers primaryFlag, components and full refresh, which are the inputs of the
        // second-row text and visibilities.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                if(primaryFlag) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
            // 0x200 marks that actualUsedText will be shown and 0x100 that description will be, so
            // only the needed getters are called later.
            if ((dirtyFlags & 0xdL) != 0) {
                if(primaryFlag) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                descriptionVisibility = primaryFlag ? android.view.View.GONE : android.view.View.VISIBLE;
                titleVisibility = primaryFlag ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Likewise 0x800 selects statusKey and 0x400 selects description for the status text,
        // driven by secondaryFlag, components or a full refresh.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if(secondaryFlag) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

                if (components != null) {
                    // read components.displayName
                    componentsDisplayName = components.getDisplayName();
                }
        }
        if ((dirtyFlags & 0xf00L) != 0) {

                    // Example after invalidateAll with primaryFlag true and secondaryFlag false:
                    // the bits 0x200 and 0x400 get set, so actualUsedText and description are read
                    // but statusKey is not.
                    if ((dirtyFlags & 0x800L) != 0 && components != null) {
                        // read components.statusKey
                        componentsGetStatusKey = components.getStatusKey();
                    }

                    // 0x500 combines both derived bits that pick description, so one read serves
                    // both texts.
                    if ((dirtyFlags & 0x500L) != 0 && components != null) {
                        // read components.description
                        componentsGetDescription = components.getDescription();
                    }

                    if ((dirtyFlags & 0x200L) != 0 && components != null) {
                        // read components.actualUsedText
                        componentsGetActualUsedText = components.getActualUsedText();
                    }
        }

        // A null components leaves every getter result null, so the text views receive null.
        if ((dirtyFlags & 0xdL) != 0) {

                    // read primaryFlag ? components.actualUsedText : components.description
                    descriptionValue = ((primaryFlag) ? (componentsGetActualUsedText) : (componentsGetDescription));
        }
        if ((dirtyFlags & 0xeL) != 0) {

                    // read secondaryFlag ? components.statusKey : components.description
                    statusValue = ((secondaryFlag) ? (componentsGetStatusKey) : (componentsGetDescription));
        }

        // The tint depends on nothing variable, so it is applied only on a full refresh.
        if ((dirtyFlags & 0x8L) != 0) {
            ImageTintAdapter.setImageTint(this.firstIcon, DynamicUtil.getColorFromResource(this.firstIcon, R.color.dark_grey_opacity_70));
            ImageTintAdapter.setImageTint(this.secondIcon, DynamicUtil.getColorFromResource(this.secondIcon, R.color.dark_grey_opacity_70));
        }
        // The two visibilities are opposites: primaryFlag true hides secondIcon and shows
        // mboundView4, and false does the reverse.
        if ((dirtyFlags & 0x9L) != 0) {
            this.secondIcon.setVisibility(descriptionVisibility);
            this.mboundView4.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, componentsDisplayName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, descriptionValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, statusValue);
        }
    }

    public static RdpRowBinding inflateBinding(View v, DataBindingComponent bindingComponent) {
        // The root view must carry the tag decoded from the table, otherwise the exception message
        // joins the decoded text with the actual tag.
        if (!decodeText(0, '\0', 16).intern().equals(v.getTag())) {
            throw new RuntimeException(decodeChars(new char[]{}).intern() + v.getTag());
        }

            return new RdpRowBinding(bindingComponent, v);
    }

    // The first char is the per-string key; the rest is XOR-encoded text.
    private static String decodeChars(char[] a) {
        // The array needs at least one element; output char i-1 is a[i] XOR (i times the key) XOR
        // charsKey, truncated to 16 bits.
        char c = a[0];
        char[] cArr = new char[a.length - 1];
        for (int i = 1; i < a.length; i++) {
            cArr[i - 1] = (char) (int) (a[i] ^ i * c ^ charsKey);
        }
        return new String(cArr);
    }

    // Decodes a slice of the shared table starting at the given offset.
    private static String decodeText(int i, char c, int i2) {
        char[] cArr = new char[i2];
        for (int i4 = 0; i4 < i2; i4++) {
            // Reads i2 table entries from offset i, so i plus i2 must not exceed textTable.length;
            // each entry is XORed with its position times textKey and with c.
            cArr[i4] = (char) (int) (textTable[i + i4] ^ i4 * textKey ^ c);
        }
        return new String(cArr);
    }

    /**
     * Called only from the static initializer, before any decode helper runs.
     */
    static void initDecodeKeys() {
        textKey = 793980053314103753L;
        textTable = new char[]{};
        charsKey = 1211999335484489536L;
    }
}
