/*
 * Binds a layout's widgets to a message string and a flag that shows or hides the secondary
 * account view, and enables the submit button only while the terms checkbox is checked. Setters
 * and the checkbox listener OR bits into a shared dirty mask and request a rebind. executeBindings
 * then takes and clears that mask and updates only the widgets whose bits are set. The first
 * static block fills keyData before bind can call decodeString, which uses that key to produce the
 * expected root tag and the error message.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.views.layouts.SecondaryAccountView;

import java.util.Arrays;

import app.crypto.BlockCipher;

public class RoamingDataPackActivityBinding extends ViewDataBinding {
    /**
     * Key words used by every decodeString call; each call works on its own clone, so changes to
     * the copy never reach this array.
     */
    private static int[] keyData;

    static {
        // Runs first during class initialisation, so keyData is filled before any bind call can
        // decode with it.
        initKeys();
    }

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap;
    // views
    @NonNull
    public final android.widget.Button submitButton;
    @NonNull
    public final CheckBox termsCheckBox;
    @NonNull
    private final android.widget.TextView messageText;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final SecondaryAccountView secondaryAccountView;
    @NonNull
    public final TextView seeFullTermsText;
    @NonNull
    public final TextView tncTextView;
    @NonNull
    public final TextInputLayout checkboxInputLayout;
    // variables
    @Nullable
    private java.lang.String text;
    private boolean showSecondary;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener checkBoxListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            requestRebind();
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Maps ids of views without binding expressions to slots 4 to 7 of the bindings array;
        // slots 0 to 3 are the tagged views that mapBindings finds by tag.
        viewIdMap = new android.util.SparseIntArray();
        viewIdMap.put(R.id.til_checkbox, 4);
        viewIdMap.put(R.id.checkBoxTermsAndConditions, 5);
        viewIdMap.put(R.id.textViewLoginTnC, 6);
        viewIdMap.put(R.id.see_full_term, 7);
    }

    public RoamingDataPackActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, one per view; tagged views have their tags cleared below once they are
        // looked up.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap);
        this.submitButton = (android.widget.Button) bindings[2];
        this.submitButton.setTag(null);
        this.termsCheckBox = (CheckBox) bindings[5];
        this.messageText = (android.widget.TextView) bindings[1];
        this.messageText.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.secondaryAccountView = (SecondaryAccountView) bindings[3];
        this.secondaryAccountView.setTag(null);
        this.seeFullTermsText = (TextView) bindings[7];
        this.tncTextView = (TextView) bindings[6];
        this.checkboxInputLayout = (android.support.design.widget.TextInputLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 alone is enough, because every check in executeBindings (0xc, 0xa,
            // 0x9, 0x8) includes that bit, so every widget is refreshed.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true while the mask is still -1, before invalidateAll has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell this layout lacks the variable. A null
        // value for id 43 throws on unboxing to boolean.
        switch (variableId) {
            case 19:
                setText((java.lang.String) variable);
                break;
            case 43:
                setShowSecondary((boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public void setShowSecondary(boolean ShowSecondary) {
        this.showSecondary = ShowSecondary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is read and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int secondaryVisibility = 0;
        java.lang.String textValue = text;
        boolean termsChecked = false;
        boolean showSecondaryValue = showSecondary;

        // Mask 0xc means a checkbox change or a full rebind. For example, after only
        // setShowSecondary(true) the mask is 0x2, and 0x2 & 0xc is 0, so the button is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            termsChecked = termsCheckBox.isChecked();
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if (showSecondaryValue) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // GONE, not INVISIBLE, so the hidden view also gives up its layout space.
            secondaryVisibility = showSecondaryValue ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            submitButton.setEnabled(termsChecked);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full rebind, so the listener is attached once after construction
            // or after each invalidateAll.
            CompoundButtonBindingAdapter.setListeners(termsCheckBox, null, checkBoxListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 means setText was called or a full rebind is pending.
            TextViewBindingAdapter.setText(messageText, textValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            secondaryAccountView.setVisibility(secondaryVisibility);
        }
    }

    static void initKeys() {
        // Fills the shared key array; the static initialiser calls it before any decode.
        keyData = new int[]{1345804961, -709953138, -1658692482, -347587122, -278095450, 1397807396, -2064120065, 1169224993, -136343228, -290785411, -376983211, 399239165, -101371127, 1558300860, 374123916, -1220629811, -571787701, 340491536};
    }

    @NonNull
    public static RoamingDataPackActivityBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view's tag must equal the decoded string. Otherwise a RuntimeException is
        // thrown whose message is a second decoded string followed by the actual tag. A null tag
        // fails equals, so it takes the exception path too.
        if (!decodeString(35, new int[]{-678145234, 292888354, -1379651044, 719680351, -1552752565, -2057435140, -1508524386, -1301435114, 14678366, 326889793, 49098070, -540092176, -503067251, -1311692708, 1422200575, -876876925, -645064134, 482833528}).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(31, new int[]{284966440, -1198628470, -739521314, 2071824327, 1597558289, -1666837926, -1707569003, 639452494, -457208428, 1704384546, 1309592897, -983394152, 244357326, -534360418, -1601518259, 1456410284}).intern() + view.getTag());
        }
        return new RoamingDataPackActivityBinding(bindingComponent, view);
    }

    // Deciphers packed string data, two ints (four chars) per block.
    private static String decodeString(int length, int[] data) {
        char[] block = new char[4];
        // Each int yields two 16-bit chars, high half first, so n ints give 2n chars. For example,
        // 18 ints give 36 chars, which is cut to a length of 35.
        char[] clonedText = new char[data.length << 1];
        // The same copy goes to every block of one call, and each call starts from a fresh copy of
        // keyData.
        int[] clonedkeyData = keyData.clone();

        boolean decrypt = false;

        int i = 0;

        // Reads data[i + 1], so data must have an even length or the last block throws
        // ArrayIndexOutOfBoundsException.
        while (i < data.length) {
            block[0] = (char) (data[i] >>> 16);
            block[1] = (char) (data[i]);
            block[2] = (char) (data[i + 1] >>> 16);
            block[3] = (char) (data[i + 1]);
            BlockCipher.processBlock(block, clonedkeyData, decrypt);
            clonedText[i << 1] = block[0];
            clonedText[(i << 1) + 1] = block[1];
            clonedText[(i << 1) + 2] = block[2];
            clonedText[(i << 1) + 3] = block[3];
            i += 2;
        }

        return new String(Arrays.copyOfRange(clonedText, 0, length));
    }

}
