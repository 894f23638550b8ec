/*
 * Binds three string values to a row of two labels and an edit field, using a bitmask of dirty
 * flags so only views whose value changed get updated. Each setter stores its value, sets one flag
 * bit and asks for a rebind. executeBindings later takes and clears the mask under a lock and
 * pushes the stored strings to the views. The static bind method checks the root view's tag
 * against a string built from a static char table before constructing the binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ManageServiceRenameBinding extends ViewDataBinding {

    /**
     * Read only by decodeWithKey; filled by initConstants from the static initializer.
     */
    private static char[] cipherChars;
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseViewIds = null;
    private static long xorKeyA;
    private static long xorKeyB;
    public final EditText inputEdit;
    private String inputValue;
    /**
     * Bits: 0x1 service name, 0x2 input value, 0x4 subtitle, 0x8 full refresh; starting at -1
     * marks every bit pending until the constructor's invalidateAll replaces it.
     */
    private long dirtyFlags = -1;

    static {
        initConstants();
    }

    private String serviceName;

    private String subtitle;

    private boolean isSelected;

    private final LinearLayout rootLayout;

    private final TextView subtitleView;

    private final TextView titleView;


    public ManageServiceRenameBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Exactly four views are mapped and read back by index below, so the layout must supply
        // them in this order and with these widget types.
        Object[] bindings = mapBindings(bindingComponent, root, 4, includedLayouts, sparseViewIds);


        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);


        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);


        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);


        this.inputEdit = (EditText) bindings[3];
        this.inputEdit.setTag(null);


        setRootTag(root);

        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping earlier bits; 0x8 alone matches all three masks in
            // executeBindings, so every view is refreshed.
            dirtyFlags = 0x8L;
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
        // These ids match those passed to notifyPropertyChanged by the setters; a non-String value
        // throws ClassCastException, and an unknown id returns false.
        switch (variableId) {
            case 57:
                setInputValue((String) variable);
                return true;

            case 59:
                setSubtitle((String) variable);
                return true;

            case 69:
                setServiceName((String) variable);
                return true;

            default:
                return false;
        }
    }


    // Decodes an obfuscated string: the first char is the key, the rest is the payload.
    private static String decodeString(char[] chars) {
        char xorValue = chars[0];
        char[] input = new char[chars.length - 1];

        // Output is one char shorter than the input; payload char q is XORed with q times the
        // leading key char and with xorKeyB, keeping the low 16 bits.
        for (int q = 1; q < chars.length; q++) {
            input[q - 1] = (char) (int) (chars[q] ^ q * xorValue ^ xorKeyB);
        }

        return new String(input);

    }

    // Decodes an obfuscated string from the shared cipher table.
    private static String decodeWithKey(int offset, char numKey, int length) {
        char[] input = new char[length];

        for (int q = 0; q < length; q++) {
            // Reads length chars starting at offset; char q is XORed with q times xorKeyA and with
            // numKey, and the cast keeps the low 16 bits.
            input[q] = (char) (int) (cipherChars[offset + q] ^ q * xorKeyA ^ numKey);
        }

        return new String(input);

    }


    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }


    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }


    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means a setter called while binding runs
        // sets its bit again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String serviceName = this.serviceName;
        String inputValue = this.inputValue;
        String subtitle = this.subtitle;

        // Example: after only setServiceName the mask is 0x1; 0x1&0xc and 0x1&0xa are zero while
        // 0x1&0x9 is 1, so only the title view is updated.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, serviceName);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, inputValue);
        }
    }


    public static ManageServiceRenameBinding bind(View view, DataBindingComponent bindingComponent) {
        String expectedTag = decodeWithKey(0, '\0', 30);
        // A null or different tag fails equals and throws, with a message built from a decoded
        // prefix followed by the actual tag.
        if (!expectedTag.intern().equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder()
                    .append(decodeString(new char[]{
                    }).intern()).append(view.getTag()).toString());
        }
        return new ManageServiceRenameBinding(bindingComponent, view);
    }

    /**
     * Must run before either decode method, since both read these statics; the static initializer
     * ensures this.
     */
    static void initConstants() {
        cipherChars = new char[]{
        };
        xorKeyA = -7553347631357719460L;
        xorKeyB = 752203089888906447L;
    }
}
