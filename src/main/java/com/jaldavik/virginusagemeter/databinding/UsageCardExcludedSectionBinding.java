/*
 * Binds a layout made of a horizontal container, a label, a value text and a details button, and
 * holds no bound variables. The constructor looks up each view through idToIndex, tags the root
 * and marks the binding dirty. The only pending work executeBindings ever does is clear that flag.
 * bind() first checks the view's tag against a string built by decodeString, then builds the
 * binding. The two decoders rebuild text from char arrays using the static keys set by initKeys.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

public class UsageCardExcludedSectionBinding extends ViewDataBinding {
    /**
     * Maps each child view id to its slot in the array returned by mapBindings; slot 0 is not
     * listed here and is read as the root container.
     */
    private static final SparseIntArray idToIndex = new SparseIntArray();
    private static final IncludedLayouts includedLayouts = null;
    private static int rollingIndex;
    private static long sLocalFieldId1;
    private static int scratchState;
    private static int shiftKey;

    static {
        // Must run before any decoding, because decodeString XORs with sLocalFieldId1 and
        // decodeChars subtracts shiftKey.
        initKeys();
        scratchState = 0;
        rollingIndex = 1;
        idToIndex.put(R.id.sectionExcl, 1);
        idToIndex.put(R.id.section_label, 2);
        idToIndex.put(R.id.section_value, 3);
        idToIndex.put(R.id.showDetails, 4);
    }

    private final LinearLayout mboundView0;
    public final LinearLayout sectionExcl;
    public final TextView sectionLabel;
    public final TextView sectionValue;
    public final ImageButton showDetails;
    private long mDirtyFlags = -1;

    public UsageCardExcludedSectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids registered in idToIndex.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includedLayouts, idToIndex);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sectionExcl = (LinearLayout) bindings[1];
        this.sectionLabel = (TextView) bindings[2];
        this.sectionValue = (TextView) bindings[3];
        this.showDetails = (ImageButton) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit is enough because this binding has no variables or observed
            // fields.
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
        // Returning false rejects every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Reading and clearing the flags under the lock keeps a concurrent invalidateAll from
            // being lost; no expressions follow, so nothing is applied.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static UsageCardExcludedSectionBinding bind(View view, DataBindingComponent bindingComponent) {
        try {
            // A null or different tag fails equals, so the exception message carries the actual
            // tag.
            if (!decodeString(new char[]{}).intern().equals(view.getTag())) {
                throw new RuntimeException(decodeChars(31, 255, new char[]{}, 31, false).intern() + view.getTag());
            }
        } catch (Exception e) {
            throw e;
        }
        // With scratchState at 0, rollingIndex becomes 53 % 128 = 53.
        int tmp = scratchState + 53;
        rollingIndex = tmp % 128;
        return new UsageCardExcludedSectionBinding(bindingComponent, view);
    }

    // Decodes an obfuscated string: the first char is the per-position key, the rest are the encoded chars.
    private static String decodeString(final char[] encoded) {
        int tmp = scratchState + 65;
        rollingIndex = tmp % 128;
        // For position i the output char is encoded[i] ^ (i * c) ^ sLocalFieldId1, cast down to
        // its low 16 bits; multiplication binds tighter than XOR.
        char c = encoded[0];
        // The output is one char shorter because the key char is not part of the text.
        char[] decoded = new char[(encoded.length - 1)];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) (encoded[i] ^ i * c ^ sLocalFieldId1);
        }
        tmp = scratchState + 57;
        rollingIndex = tmp % 128;
        return new String(decoded);
    }

    static void initKeys() {
        sLocalFieldId1 = 8104419244501255287L;
        shiftKey = 163;
    }

    // Decodes an obfuscated string by shifting each char, rotating the result left by the given count and optionally reversing it.
    private static String decodeChars(int offset, final int mod, char[] input, int rotate, boolean reverse) {
        int tmp = scratchState + 35;
        rollingIndex = tmp % 128;
        // offset is the output length, so input needs at least offset chars.
        char[] d = new char[offset];
        for (int i = 0; i < offset; i++) {
            // Each char becomes input + mod - shiftKey, wrapping modulo 65536; for example 97 +
            // 255 - 163 = 189.
            d[i] = (char) (mod + input[i]);
            d[i] = (char) (d[i] - shiftKey);
        }
        // Rotates left: with offset 5 and rotate 2, "abcde" becomes "cdeab".
        if (rotate > 0) {
            char[] h1 = Arrays.copyOfRange(d, 0, rotate);
            char[] h2 = Arrays.copyOfRange(d, rotate, offset);
            System.arraycopy(h2, 0, d, 0, offset - rotate);
            System.arraycopy(h1, 0, d, offset - rotate, rotate);
        }
        if (reverse) {
            char[] ir = new char[offset];
            for (int i = 0; i < offset; i++) {
                ir[i] = d[offset - i - 1];
            }
            d = ir;
        }
        return new String(d);
    }
}
