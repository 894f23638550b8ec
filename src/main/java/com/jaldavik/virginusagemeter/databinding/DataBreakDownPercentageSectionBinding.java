/*
 * Binds two strings to the two text views of a percentage-breakdown row and exposes its arrow
 * image and root layout. Each setter stores its string, sets a dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits under a lock and writes only the changed text
 * into the views. The static bind factory checks the view's tag against a decoded string before it
 * builds a binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

public class DataBreakDownPercentageSectionBinding extends ViewDataBinding {
    private static long decodeKey;
    private static char[] encodedChars;
    // scrambling counters; they never change the decoded result
    private static int shuffleState;
    private static int shuffleSeed;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public final ImageView arrowImage;
    private String labelText;
    private String valueText;
    /**
     * Bit 0x1 marks valueText, 0x2 marks labelText and 0x8 marks a full refresh. The field starts
     * at -1 so that every bit is set until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    public final LinearLayout rootLayout;
    private final TextView titleView;
    private final TextView valueView;
    static {
        initDecoder();
        shuffleState = 0;
        shuffleSeed = 1;
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the arrow view's id to slot 3 of the four-slot array that mapBindings fills, which
        // is why the constructor reads the arrow from bindings[3].
        sViewsWithIds.put(R.id.data_break_down_arrow, 3);
    }

    public DataBreakDownPercentageSectionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.arrowImage = (ImageView) bindings[3];
        this.titleView = (TextView) bindings[1];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.titleView.setTag(null);
        this.valueView = (TextView) bindings[2];
        this.valueView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by the
                // full-refresh bit, which both text checks in executeBindings include.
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
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 62 :
                setValueText((String) variable);
                return true;
            case 22 :
                setLabelText((String) variable);
                return true;
            // Id 61 is reported as handled but nothing is stored for it.
            case 61 :
                return true;
        }
        return false;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public void setLabelText(String labelText) {
        this.labelText = labelText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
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
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the flags in one locked step means a setter that runs after
            // this point sets a fresh bit and triggers its own rebind.
            mDirtyFlags = 0;
        }
        java.lang.String valueTextJavaLangObjectNullString = valueText;
        java.lang.String labelTextJavaLangObjectNullString = labelText;
        // The mask 0xa is 0x8 | 0x2. For example, after only setLabelText the flags are 0x2, so
        // the title updates while the 0x9 check below skips the value view.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, labelTextJavaLangObjectNullString);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, valueTextJavaLangObjectNullString);
        }
    }

    public static DataBreakDownPercentageSectionBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatch between the view's tag and the first decoded string throws, with a second
        // decoded string followed by the tag as the message.
        if (!decodeString(0, '\uf02e', 43).intern().equals(view.getTag())) {
            throw new RuntimeException(decodeString(43, '\0', 31).intern() + view.getTag());
        }
        return new DataBreakDownPercentageSectionBinding(bindingComponent, view);
    }

    static void initDecoder() {
        decodeKey = 2495949666893468756L;
        encodedChars = new char[]{};
    }

    private static String decodeString(int start, char keyX, int len) {
        shuffleState = (shuffleSeed + 67) % 128;
        int step = shuffleState + 33;
        shuffleSeed = step % 128;
        if (step % 2 == 0) {
            shuffleSeed = (shuffleState + 75) % 128;
        } else {
            shuffleState = (shuffleSeed + 63) % 128;
        }
        final char[] value = new char[len];
        int j;
        for (j = 0; j < len; ++j) {
            int round = shuffleState + 57;
            shuffleSeed = round % 128;
            if (round % 2 != 0) {
                shuffleState = (shuffleSeed + 37) % 128;
            }
            // Each output char is the encoded char XORed with the low 16 bits of keyX ^ (j *
            // decodeKey), so the key changes with each position j.
            value[j] = (char) (encodedChars[start + j] ^ (long) (keyX ^ (long) j * decodeKey));
        }
        shuffleState = (shuffleSeed + 115) % 128;
        return new String(value);
    }
}
