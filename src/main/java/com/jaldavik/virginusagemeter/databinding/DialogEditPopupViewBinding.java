/*
 * Provides typed fields for a dialog layout's root and its four child views: the rename and remove
 * rows and their labels. The static block fills a map from view ids to slots in a five-slot array.
 * The constructor has mapBindings fill that array, copies the slots into fields, tags the root
 * with this binding and schedules a first rebind. dirtyFlags, guarded by this object's lock,
 * records pending work. bind checks the view's tag against strings built from static tables, so
 * initKeys must have run first.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

public class DialogEditPopupViewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps each child view id to its slot in the array returned by mapBindings; slot 0 holds the
     * root.
     */
    private static final SparseIntArray viewIdToIndex;
    private static long xorKeyLong;
    private static int xorKeyInt;
    private static int byteOffset;
    private static int arrayBase;
    private static byte[] byteData;
    private static short[] shortData;
    /**
     * Non-zero while a rebind is pending; read and written only inside synchronized blocks.
     */
    private long dirtyFlags;
    public final TextView remove;
    public final LinearLayout removeLayout;
    public final TextView rename;
    public final LinearLayout renameLayout;
    private final LinearLayout rootLayout;

    // First char is the key; each following char is XORed with its position times the key and the long key.
    private static String decodeChars(char[] chars) {
        char key = chars[0];
        char[] result = new char[(chars.length - 1)];
        for (int index = 1; index < chars.length; index++) {
            result[index - 1] = (char) (chars[index] ^ index * key ^ xorKeyLong);
        }
        return new String(result);
    }

    static {
        // Runs before anything else in the static block, so the tables are set before bind can
        // decode any string.
        initKeys();
        includedLayouts = null;
        viewIdToIndex = new SparseIntArray();
        // Slots 1 to 4 match the casts in the constructor, and the count of 5 passed to
        // mapBindings includes root slot 0.
        viewIdToIndex.put(R.id.rename_layout, 1);
        viewIdToIndex.put(R.id.rename, 2);
        viewIdToIndex.put(R.id.remove_layout, 3);
        viewIdToIndex.put(R.id.remove, 4);
    }

    static void initKeys() {
        xorKeyLong = 7622979627465022307L;
        xorKeyInt = 982047203;
        byteOffset = 103;
        arrayBase = -92215978;
        byteData = new byte[]{};
    }

    public DialogEditPopupViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.dirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag((Object) null);
        this.remove = (TextView) bindings[4];
        this.removeLayout = (LinearLayout) bindings[3];
        this.rename = (TextView) bindings[2];
        this.renameLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read only so they can be reset; no view depends on a variable, so
            // nothing is updated.
            long j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static DialogEditPopupViewBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!decodeChars(new char[0]).intern().equals(view.getTag())) {
            // The exception message ends with the view's actual tag.
            throw new RuntimeException(decodeWithKeys(92215978, (short) -14, (byte) 0, -982047085, -104).intern() + view.getTag());
        }
        return new DialogEditPopupViewBinding(bindingComponent, view);
    }

    // Rebuilds a string from the byte (or short) table, each char derived from the previous one.
    private static String decodeWithKeys(int index, short shift, byte mask, int firstCharOffset, int lengthOffset) {
        StringBuilder builder = new StringBuilder();
        // The length is computed from the arguments unless the sum is -1, in which case it is read
        // from the table. For the call in bind, 103 + (-104) = -1 and the table index is arrayBase
        // + 92215978 = 0.
        int length = byteOffset + lengthOffset;
        boolean lengthStored = length == -1;
        if (lengthStored) {
            if (byteData != null) {
                length = (byte) (byteData[arrayBase + index] + byteOffset);
            } else {
                length = (short) (shortData[arrayBase + index] + byteOffset);
            }
        }
        // A zero or negative length returns an empty string.
        if (length > 0) {
            // Starts at the last entry used and walks backwards, skipping one more entry when the
            // length itself was stored in the table.
            int position = index + length - 2 + arrayBase + (lengthStored ? 1 : 0);
            // The first char comes from the key, not the table, so only length - 1 entries are
            // read.
            char current = (char) (xorKeyInt + firstCharOffset);
            builder.append(current);
            for (int count = 1; count < length; count++) {
                if (byteData != null) {
                    // Each char is the previous char plus the shifted, masked entry, so the table
                    // holds differences between neighbouring chars.
                    current = (char) (((byte) (byteData[position--] + shift) ^ mask) + current);
                } else {
                    current = (char) (((short) (shortData[position--] + shift) ^ mask) + current);
                }
                builder.append(current);
            }
        }
        return builder.toString();
    }
}
