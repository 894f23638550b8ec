/*
 * Binds a usage-details layout section with a data-pack heading, a value, a manage link and an add
 * button, and gives callers typed references to six child views found by resource id. The static
 * table maps each id to a slot in the array that mapBindings fills, and the constructor casts each
 * slot to its field. No variables are bound, so a rebind only clears the dirty flag. bind checks
 * the root view's tag against a decoded string before it builds the binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

public class UsageDetailsSectionDataPackBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final Button actionAddDataPack;
    public final TextView actionManageDataPack;
    public final LinearLayout addDataPack;
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll sets it to 1;
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    public final LinearLayout manageDataPack;
    private final RelativeLayout mboundView0;
    public final TextView sectionHeading;
    public final TextView sectionValue;
    private static int sFlowState;
    private static int sFlowParity;
    private static long key;

    static {
        initKey();
        sFlowState = 0;
        sFlowParity = 1;
        // Slot 0 holds the root RelativeLayout, which is found without an id, so the ids fill
        // slots 1 to 6 and mapBindings is sized 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.manage_data_pack, 1);
        sViewsWithIds.put(R.id.section_heading, 2);
        sViewsWithIds.put(R.id.section_value, 3);
        sViewsWithIds.put(R.id.action_manage_data_pack, 4);
        sViewsWithIds.put(R.id.add_data_pack, 5);
        sViewsWithIds.put(R.id.action_add_data_pack, 6);
    }

    public UsageDetailsSectionDataPackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.actionAddDataPack = (Button) bindings[6];
        this.actionManageDataPack = (TextView) bindings[4];
        this.addDataPack = (LinearLayout) bindings[5];
        this.manageDataPack = (LinearLayout) bindings[1];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionHeading = (TextView) bindings[2];
        this.sectionValue = (TextView) bindings[3];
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
            // Any nonzero value, including the initial -1, counts as pending.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted; every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are read and cleared under the same lock invalidateAll uses, so a
            // concurrent invalidation is not lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static UsageDetailsSectionDataPackBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag must equal the decoded string, or a RuntimeException is thrown that carries the
        // decoded prefix and the actual tag.
        if (!decodeString(new char[]{}).intern().equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder()
                    .append(decodeString(new char[]{}).intern()).append(view.getTag()).toString());
        }
        int i = sFlowState + 67;
        sFlowParity = i % 128;
        return new UsageDetailsSectionDataPackBinding(bindingComponent, view);
    }

    // The first char is the seed; each following char is XORed with its index times the seed and the key.
    private static String decodeString(char[] chars) {
        int step = sFlowState + 89;
        sFlowParity = step % 128;
        // The output is one char shorter than the input; index*seed binds tighter than XOR, and
        // the char cast keeps only the low 16 bits of key.
        char seed = chars[0];
        char[] buf = new char[chars.length - 1];
        step = sFlowParity + 69;
        sFlowState = step % 128;
        step = sFlowParity + 31;
        sFlowState = step % 128;
        // sFlowParity is re-derived only when step is even.
        if (step % 2 == 0) {
            sFlowParity = (sFlowState + 31) % 128;
        }
        for (int index = 1; index < chars.length; index++) {
            buf[index - 1] = (char) (chars[index] ^ index * seed ^ key);
        }
        return new String(buf);
    }

    static void initKey() {
        // initKey runs first in the static block, so key is already set whenever decodeString
        // runs.
        key = 8737840858896765346L;
    }
}
