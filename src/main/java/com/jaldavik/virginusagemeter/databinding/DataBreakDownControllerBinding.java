/*
 * Binds a layout made of a RelativeLayout root, a header TextView, a Spinner and a divider View to
 * three values: header text, header visibility and root visibility. Each setter stores its value,
 * sets its bit in mDirtyFlags under the object lock, notifies observers and requests a rebind.
 * executeBindings later takes the flags, clears them and pushes only the values whose bits are set
 * onto the views. The static bind method compares the view's tag with a string from decodeString
 * before building the binding. Both methods advance the shared static counters decodeState and
 * decodeIndex.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

public class DataBreakDownControllerBinding extends ViewDataBinding {

    /**
     * Set once by initXorKey in the static initializer and mixed into every character decodeString
     * produces.
     */
    private static long xorKey;
    /**
     * Together with decodeIndex, this counter is kept in 0..127 by the modulo 128 steps in bind
     * and decodeString, and its parity chooses a branch in decodeString.
     */
    private static int decodeState;
    private static int decodeIndex;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to slots in the array mapBindings returns;
     * slots 0 and 1 (root and header) are found by other means.
     */
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView0;
    public final TextView headerText;
    public final View dottedLine;
    public final Spinner billCycleSpinner;
    private boolean mTextVisible;
    private String mText;
    private boolean mRootHidden;
    /**
     * Bit 0x1 marks textVisible, 0x8 text, 0x10 rootHidden and 0x20 a full refresh; it starts at
     * -1 (all bits) until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        try {
            // This must run before any decodeString call, because every output character reads
            // xorKey.
            initXorKey();
        } catch (Exception e) {
            throw e;
        }
        try {
            decodeState = 0;
            decodeIndex = 1;
            sIncludes = null;
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.spinnerbillcycle, 2);
            sViewsWithIds.put(R.id.dotted_line, 3);
        } catch (Exception e) {
            throw e;
        }
    }

    public DataBreakDownControllerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0/*_oldDirtyFlags*/);
        // Four slots: 0 root, 1 header, 2 spinner, 3 divider; the casts below depend on this
        // layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.dottedLine = (View) bindings[3];
        this.headerText = (TextView) bindings[1];
        // Clears the tag that mapBindings used to locate this view.
        this.headerText.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.billCycleSpinner = (Spinner) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigned rather than OR'd, because 0x20 alone passes every mask test in
                // executeBindings.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        try {
            switch(variableId) {
                // These ids match the ones the setters pass to notifyPropertyChanged. A null for a
                // boolean case throws NullPointerException on unboxing, and a wrong type throws
                // ClassCastException.
                case 39:
                    try {
                        setTextVisible((boolean) variable);
                        break;
                    } catch (Exception e) {
                        throw e;
                    }
                case 43:
                    setRootHidden((boolean) variable);
                    break;
                case 50:
                    try {
                        setText((String) variable);
                        break;
                    } catch (Exception e) {
                        throw e;
                    }
                // Ids 10 and 11 report success but store nothing, like setCaption and setSubtitle.
                case 10:

                    break;
                case 11:

                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setTextVisible(boolean TextVisible) {
        this.mTextVisible = TextVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    public void setText(String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public void setRootHidden(boolean RootHidden) {
        this.mRootHidden = RootHidden;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setCaption(String Caption) {
        // Intentionally a no-op.
    }
    public void setSubtitle(String Subtitle) {
        // Intentionally a no-op.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, so a setter running during binding sets
            // fresh bits that the next pass picks up.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean textVisible = mTextVisible;
        java.lang.String text = mText;
        int textVisibleViewVISIBLEViewGONE = 0;
        int rootHiddenViewVISIBLEViewGONE = 0;
        boolean rootHidden = mRootHidden;

        // 0x21 means textVisible changed or a full refresh. For example, after only setText the
        // flags are 0x8. Then 0x8 & 0x28 is nonzero and the text is applied, while 0x8 & 0x21 and
        // 0x8 & 0x30 are zero, so neither visibility is touched.
        if ((dirtyFlags & 0x21L) != 0) { 

            if(textVisible) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }

            textVisibleViewVISIBLEViewGONE = textVisible ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30L) != 0) { 

            if(rootHidden) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }

            // The mapping is inverted: rootHidden true gives GONE.
            rootHiddenViewVISIBLEViewGONE = rootHidden ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, text);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.headerText.setVisibility(textVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.mboundView0.setVisibility(rootHiddenViewVISIBLEViewGONE);
        }
    }

    public static com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        try {
            String internedString = "";
            try {
                internedString = decodeString(new char[]{});
            } catch (Exception e) {
                throw e;
            }
            try {
                try {
                    // The view's tag must equal the interned string; otherwise the
                    // RuntimeException message appends the actual tag.
                    if (!internedString.intern().equals(view.getTag())) {
                        throw new RuntimeException(decodeString(new char[]{}).intern() + view.getTag());
                    }
                } catch (Exception e) {
                    throw e;
                }
            } catch (Exception e) {
                throw e;
            }
            // Advances the shared counter by 105 modulo 128 before construction.
            int decodeIncrementor = decodeIndex + 105;
            decodeState = decodeIncrementor % 128;
            return new com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding(bindingComponent, view);
        } catch (Exception e) {
            throw e;
        }
    }

    static void initXorKey() {
        xorKey = 6428371869232283098L;
    }

    // Decodes an obfuscated string; the counter updates only steer the obfuscated control flow.
    private static String decodeString(char[] key) {
        int decodeIncrementor = decodeState + 41;
        decodeIndex = decodeIncrementor % 128;
        // The first character is the seed; each later one yields one output character, so the
        // result has key.length - 1 characters.
        char seed = key[0];
        char[] data = new char[key.length - 1];
        int dataIncrementor = 1;

        decodeIncrementor = decodeIndex + 125;
        decodeState = decodeIncrementor % 128;
        boolean checkLength;
        // The parity of the sum decides whether the early return for short keys is tested. Either
        // way, a one-character key gives an empty string, because the loop starts at index 1.
        if (decodeIncrementor % 2 == 0) {
            decodeIncrementor = decodeState + 103;
            decodeIndex = decodeIncrementor % 128;
            checkLength = false;
        } else {
            decodeIncrementor = decodeIndex + 47;
            decodeState = decodeIncrementor % 128;
            checkLength = true;
        }

        if (checkLength) {
            if (1 >= key.length) {
                decodeIncrementor = decodeIndex + 39;
                decodeState = decodeIncrementor % 128;
                return new String(data);
            }
            decodeIncrementor = decodeState + 5;
            decodeIndex = decodeIncrementor % 128;
        }

        while (dataIncrementor < key.length) {
            // Multiplication binds tighter than XOR. At index 2 with seed s, key[2] is XORed with
            // 2*s, then with xorKey, and the char cast keeps the low 16 bits.
            long mixed = key[dataIncrementor] ^ dataIncrementor * seed;
            data[dataIncrementor - 1] = (char) (int) (mixed ^ xorKey);
            dataIncrementor++;
        }
        decodeIncrementor = decodeIndex + 79;
        decodeState = decodeIncrementor % 128;
        return new String(data);
    }
}
