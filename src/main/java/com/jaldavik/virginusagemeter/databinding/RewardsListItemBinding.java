/*
 * Binds one ValueAddSubComponents object to a list-item layout of two LinearLayouts and three
 * TextViews. The constructor collects the views, setComponents stores the object and marks it
 * dirty, and executeBindings later copies three of its strings into the text views. Dirty bits are
 * shared state guarded by synchronized blocks, so setters and rebinding can run on different
 * threads. The static bind method first checks the root view's tag against a string rebuilt from a
 * static table, then builds the binding. The static initializer must fill that table before any
 * string is rebuilt.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.network.models.ValueAddSubComponents;

public class RewardsListItemBinding extends ViewDataBinding {
    /**
     * Stays null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots; only tile_container is found by id, and the other
     * views are found by their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout tileContainer;
    public final TextView subtitleText;
    private final LinearLayout rootLayout;
    private ValueAddSubComponents components;
    private final TextView labelText;
    private final TextView valueText;
    /**
     * Starts as all bits set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private long dirtyFlags = -1L;

    private static byte[] byteTable;
    private static short[] shortTable;
    private static int indexBase;
    private static int charKey;
    private static int keyOffset;
    private static int stateA;
    private static int stateB;

    static {
        try {
            // Must run before anything calls $decryptString, which reads the tables set here.
            initTables();
            stateA = 0;
            stateB = 1;
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.tile_container, 4);
        } catch (Throwable throwable) {
            // rethrow passes the original throwable on unchanged rather than wrapping it.
            throw rethrow(throwable);
        }

    }

    public RewardsListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills a five-slot array whose indices match the constructor's casts; slot 4 comes from
        // sViewsWithIds.
        Object bindings[] = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        this.valueText = (TextView) bindings[3];
        this.valueText.setTag(null);
        // Its tag is left alone, unlike the tag-found views above.
        this.tileContainer = (LinearLayout) bindings[4];
        this.subtitleText = (TextView) bindings[1];
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 forces a full rebind; it falls inside the 0x3 mask in executeBindings, so all
            // three texts refresh even if components was never set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean value;
        switch (variableId) {
            // Only id 67 is accepted; any other id returns false so the caller knows the variable
            // is not part of this layout.
            case 67: {
                setComponents((ValueAddSubComponents) variable);
                value = true;
                break;
            }
            default: {
                value = false;
            }
        }
        return value;
    }

    public void setComponents(ValueAddSubComponents components) {
        this.components = components;
        synchronized (this) {
            // Bit 1 marks components as changed; it is cleared only in executeBindings.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(67);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed;
        changed = false;
        // No observable fields are tracked, so every field change reports false.
        switch (localFieldId) {
        }
        return changed;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Reading and clearing under the lock means a set during the binding pass marks a new
            // dirty bit instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String headerValue = null;
        String strDescription = null;
        String componentsDisplayName = null;
        ValueAddSubComponents components = this.components;
        if ((dirtyFlags & 0x3) != 0) {
            // With a null components all three strings stay null, which clears the text views.
            if (components != null) {
                // read components.description
                headerValue = components.getDescription();
                // read components.validityInformation
                strDescription = components.getValidityInformation();
                // read components.displayName
                componentsDisplayName = components.getDisplayName();
            }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // The text views are filled crosswise: labelText gets validityInformation, valueText
            // gets description and subtitleText gets displayName.
            TextViewBindingAdapter.setText(this.labelText, strDescription);
            TextViewBindingAdapter.setText(this.valueText, headerValue);
            TextViewBindingAdapter.setText(this.subtitleText, componentsDisplayName);
        }
    }

    public static RewardsListItemBinding bind(View view, DataBindingComponent component) {
        stateB = (stateA + 69) % 128;
        String str = $decryptString(-1284747952, (short) -29, (byte) 0, -591144725, 14).intern();
        RewardsListItemBinding rewardsListItemBinding = null;
        // A missing tag gives a null from getTag, which fails equals and throws, with the tag
        // value appended to the message.
        if (!str.equals(view.getTag())) {
            throw new RuntimeException($decryptString(-1284747927, (short) -90, (byte) 0, -591144715, 19).intern() + view.getTag());
        } else {
            stateA = (stateB + 59) % 128;
            rewardsListItemBinding = new RewardsListItemBinding(component, view);
        }
        return rewardsListItemBinding;
    }

    /**
     * Rebuilds a string by accumulation: the first character is charKey plus num, and each later
     * character adds a key-adjusted table entry to the previous one. The table is walked downward
     * from index, so count characters use count minus one entries below the start.
     */
    private static String $decryptString(int offset, short key1, byte key2, int num, int length) {
        StringBuilder stringBuilder = new StringBuilder();
        int count = keyOffset + length;
        // a count of -1 means the real count is stored in the first table entry
        boolean countInTable = count == -1;
        if (countInTable) {
            if (byteTable != null) {
                count = (byte) (byteTable[indexBase + offset] + keyOffset);
            } else {
                count = (short) (shortTable[indexBase + offset] + keyOffset);
            }
        }
        // A zero or negative count returns an empty string without touching the table.
        if (count <= 0) {
            return stringBuilder.toString();
        }
        // the remaining characters are read backwards from the end of the entry
        int index = offset + count - 2 + indexBase + (countInTable ? 1 : 0);
        char charCode = (char) (charKey + num);
        stringBuilder.append(charCode);
        for (int i = 1; i < count; i++) {
            if (byteTable != null) {
                // The sum is cast to byte before the XOR, so it wraps into the signed byte range
                // first.
                charCode = (char) (((byte) (byteTable[index--] + key1) ^ key2) + charCode);
            } else {
                charCode = (char) (((short) (shortTable[index--] + key1) ^ key2) + charCode);
            }
            stringBuilder.append(charCode);
        }
        return stringBuilder.toString();
    }

    static void initTables() {
        byteTable = new byte[]{-18, (byte) 15, (byte) 37, (byte) 14, (byte) 40, (byte) 39, (byte) 8, (byte) 30, (byte) 39, (byte) 26, (byte) 42, (byte) 9, (byte) 44, (byte) 15, (byte) 46, (byte) 7, (byte) 47, (byte) 16, (byte) 96, (byte) -40, (byte) 28, (byte) 35, (byte) 19, (byte) 53, (byte) 18, (byte) 29, (byte) 108, (byte) 86, (byte) 77, (byte) -80, (byte) 12, (byte) 89, (byte) -87, (byte) 6, (byte) 107, (byte) 88, (byte) 77, (byte) 90, (byte) 93, (byte) 102, (byte) -99, (byte) 6, (byte) -89, (byte) 19, (byte) 85, (byte) 100, (byte) -93, (byte) 19, (byte) 96, (byte) 71, (byte) -82, (byte) 3, (byte) 108, (byte) 86, (byte) 77, (byte) 0, (byte) 0};
        indexBase = 1284747952;
        charKey = 591144833;
        keyOffset = 12;
    }

    /**
     * The unchecked cast to T lets a checked throwable leave a method that declares none; the
     * return type lets callers write throw rethrow(x) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
