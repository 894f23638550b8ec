/*
 * Binds a data-breakdown detail screen layout to its views and to four included sub-layout
 * bindings (controller, available, not-available, footer). Each setter stores its value, sets one
 * bit in mDirtyFlags under the instance lock, notifies listeners and requests a rebind.
 * executeBindings later takes and clears those bits and pushes only the changed values into views
 * and child bindings, then flushes the children. Child bindings report their own changes through
 * onFieldChange, which sets bits 0 to 3. The static block and bind rely on two decode helpers, and
 * initConstants must fill the static tables before either helper runs.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.view.View;

import com.jaldavik.virginusagemeter.R;

import app.crypto.CharMixer;

public class DataBreakDownDetailFragmentBinding extends android.databinding.ViewDataBinding  {

    // Constants used to decode the encrypted tag and include names
    private static int decodeBase;
    private static byte[] dataBytes;
    private static int dataOffset;
    private static int charKey;
    private static int xorKey;
    private static short[] dataShorts;
    private static long xorLong;
    private static char xorChar;

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        try {
            initConstants();
            sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
            sIncludes.setIncludes(1,
                    new String[] {decryptBytes(-218597203, (short)114, (byte)52, -1580134390, -39).intern(), decryptBytes(-218597178, (short)-105, (byte)-74, -1580134390, -35).intern()},
                    new int[] {7, 9},
                    new int[] {R.layout.data_break_down_controller, R.layout.data_break_down_available_view});
            sIncludes.setIncludes(6,
                    new String[] {decryptChars(new char[]{}, (char)0, -560859110, new char[]{}, new char[]{}).intern()},
                    new int[] {10},
                    new int[] {R.layout.data_breakdown_footer});
            sIncludes.setIncludes(2,
                    new String[] {decryptChars(new char[]{}, (char)0, 0, new char[]{}, new char[]{}).intern()},
                    new int[] {8},
                    new int[] {R.layout.data_break_down_not_available_view});
            sViewsWithIds = null;
        }
        catch(Exception e) {
            throw e;
        }
    }
    /**
     * Starts at -1, so every bit is set until the constructor's invalidateAll replaces it with the
     * single invalidate-all bit.
     */
    private long mDirtyFlags = -1;
    public final com.jaldavik.virginusagemeter.databinding.DataBreakDownAvailableViewBinding availableView;
    private String mLabel;
    public final com.jaldavik.virginusagemeter.databinding.DataBreakdownFooterBinding footerView;
    private String mControllerTitle;

    // views
    public final android.widget.LinearLayout contentLayout;

    private final android.widget.LinearLayout innerLayout;

    private final android.widget.LinearLayout secondaryLayout;

    private final android.widget.TextView titleView;

    private final android.widget.TextView subtitleView;

    private final android.widget.LinearLayout footerLayout;

    public final com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding controllerView;

    public final com.jaldavik.virginusagemeter.databinding.DataBreakDownNotAvailableViewBinding notAvailableView;

    public final android.support.v4.widget.SwipeRefreshLayout swipeRefresh;


    // variables
    private java.lang.String mPrimaryText;

    private java.lang.String mSecondaryText;

    private java.lang.String mControllerSubtitle;

    private boolean mAvailable;

    private boolean mExpanded;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8192;
        }
        controllerView.invalidateAll();
        notAvailableView.invalidateAll();
        availableView.invalidateAll();
        footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (controllerView.hasPendingBindings()) {
            return true;
        }
        if (notAvailableView.hasPendingBindings()) {
            return true;
        }
        if (availableView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        try
        {
            boolean variableSet = true;
            switch (variableId){
                case 14 :
                    setPrimaryText((java.lang.String) variable);
                    break;
                case 13 :
                    setSecondaryText((java.lang.String) variable);
                    break;
                case 20 :
                case 43 :
                    break;
                case 39 :
                    setAvailable((Boolean) variable);
                    break;
                case 70 :
                    setExpanded((Boolean) variable);
                    break;
                case 10 :
                    setControllerTitle((java.lang.String) variable);
                    break;
                case 11 :
                    setControllerSubtitle((java.lang.String) variable);
                    break;
                case 50 :
                    setLabel((java.lang.String) variable);
                    break;
                default:
                    variableSet = false;
            }
            return variableSet;
        }
        catch(Exception e) {
            throw e;
        }
    }
    
// binding methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        try {
            switch (localFieldId) {
                case 3 :
                    return onAvailableViewChanged((com.jaldavik.virginusagemeter.databinding.DataBreakDownAvailableViewBinding) object, fieldId);
                case 1 :
                    return onFooterChanged((com.jaldavik.virginusagemeter.databinding.DataBreakdownFooterBinding) object, fieldId);
                case 0 :
                    return onNotAvailableViewChanged((com.jaldavik.virginusagemeter.databinding.DataBreakDownNotAvailableViewBinding) object, fieldId);
                case 2 :
                    return onControllerChanged((com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding) object, fieldId);
            }
            return false;
        }
        catch(Exception e) {
            throw e;
        }
    }
    private boolean onNotAvailableViewChanged(com.jaldavik.virginusagemeter.databinding.DataBreakDownNotAvailableViewBinding NotAvailableView, int fieldId) {
        switch (fieldId) {
        case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFooterChanged(com.jaldavik.virginusagemeter.databinding.DataBreakdownFooterBinding Footer, int fieldId) {
        switch (fieldId) {
        case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onControllerChanged(com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding Controller, int fieldId) {
        switch (fieldId) {
        case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAvailableViewChanged(com.jaldavik.virginusagemeter.databinding.DataBreakDownAvailableViewBinding AvailableView, int fieldId) {
        switch (fieldId) {
        case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String primaryText = mPrimaryText;
        int availableViewVISIBLEGONE = 0;
        java.lang.String secondaryText = mSecondaryText;
        boolean available = mAvailable;
        java.lang.String controllerTitle = mControllerTitle;
        java.lang.String controllerSubtitle = mControllerSubtitle;
        boolean expanded = mExpanded;
        int secondaryLayoutVISIBLEINVISIBLE = 0;
        java.lang.String label = mLabel;

        // Mask 0x2040 is the available bit plus invalidate-all. Example: setAvailable(false) sets
        // 0x40, so this block computes GONE and the block below hides contentLayout.
        if ((dirtyFlags & 0x2040) != 0) {
            if ((dirtyFlags & 0x2040) != 0) {
                if(available) {
                        dirtyFlags |= 0x20000;
                }
                else {
                        dirtyFlags |= 0x10000;
                }
            }
            availableViewVISIBLEGONE = ((available) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Expanded (0x200) chooses between VISIBLE and INVISIBLE, so a collapsed secondaryLayout
        // keeps its space in the layout, unlike contentLayout, which uses GONE.
        if ((dirtyFlags & 0x2200) != 0) {
            if((dirtyFlags & 0x2200) != 0) {
                if(expanded) {
                        dirtyFlags |= 0x8000;
                }
                else {
                        dirtyFlags |= 0x4000;
                }
            }
            secondaryLayoutVISIBLEINVISIBLE = ((expanded) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x2040) != 0) {
            // A single available value drives the content visibility and three child bindings
            // together, so they switch in the same pass.
            this.contentLayout.setVisibility(availableViewVISIBLEGONE);
            this.availableView.setVisible(available);
            this.controllerView.setTextVisible(available);
            this.notAvailableView.setHasNoData(available);
        }
        if ((dirtyFlags & 0x2010) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, primaryText);
        }
        if ((dirtyFlags & 0x2020) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, secondaryText);
        }
        if ((dirtyFlags & 0x2200) != 0) {
            this.secondaryLayout.setVisibility(secondaryLayoutVISIBLEINVISIBLE);
        }
        // The label bit (0x800) fans out to three children, with the not-available child receiving
        // it as its title.
        if ((dirtyFlags & 0x2800) != 0) {
            this.availableView.setText(label);
            this.controllerView.setText(label);
            this.notAvailableView.setTitle(label);
        }
        if ((dirtyFlags & 0x2080) != 0) {
            this.controllerView.setCaption(controllerTitle);
        }
        if ((dirtyFlags & 0x2100) != 0) {
            this.controllerView.setSubtitle(controllerSubtitle);
        }
        // Children are flushed after their variables are set, so the values pushed above reach
        // their views in this same pass.
        controllerView.executePendingBindings();
        notAvailableView.executePendingBindings();
        availableView.executePendingBindings();
        footerView.executePendingBindings();
    }
    public DataBreakDownDetailFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is the number of observed child bindings, matching localFieldIds 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            );
        // 11 is the view count and matches the size given to IncludedLayouts. The result is
        // indexed by view number, so bindings[0] is the SwipeRefreshLayout root and 7 to 10 are
        // the included child bindings.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.availableView = ((com.jaldavik.virginusagemeter.databinding.DataBreakDownAvailableViewBinding) bindings[9]);
        this.footerView = ((com.jaldavik.virginusagemeter.databinding.DataBreakdownFooterBinding) bindings[10]);
        this.contentLayout = ((android.widget.LinearLayout) bindings[3] );
        // Each bound view's layout tag is cleared once it has been mapped.
        this.contentLayout.setTag(null);
        this.innerLayout = ((android.widget.LinearLayout) bindings[1] );
        this.innerLayout.setTag(null);
        this.secondaryLayout = ((android.widget.LinearLayout) bindings[2] );
        this.secondaryLayout.setTag(null);
        this.titleView = ((android.widget.TextView) bindings[4] );
        this.titleView.setTag(null);
        this.subtitleView = ((android.widget.TextView) bindings[5] );
        this.subtitleView.setTag(null);
        this.footerLayout = ((android.widget.LinearLayout) bindings[6] );
        this.footerLayout.setTag(null);
        this.controllerView = ((com.jaldavik.virginusagemeter.databinding.DataBreakDownControllerBinding) bindings[7]);
        this.notAvailableView = ((com.jaldavik.virginusagemeter.databinding.DataBreakDownNotAvailableViewBinding) bindings[8]);
        this.swipeRefresh = ((android.support.v4.widget.SwipeRefreshLayout) bindings[0] );
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to populate every view from the current field values.
        invalidateAll();
    }

    // Decodes a string by mixing the key state for each position and xoring it into the data
    private static String decryptChars(char[] data, char seed, int step, char[] state, char[] key) {
        // Mutates key and state in place before the loop: key[0] is XORed with seed and step is
        // added to state[2].
        key[0] ^= seed;
        state[2] += (char) step;
        int index = 0;
        while (index < data.length) {
            // CharMixer.mix updates key and state for this position before the key is read, so
            // each character uses a different key word.
            CharMixer.mix(key, state, index);
            // (index + 3) % 4 rotates through four key slots. Index 0 reads key[3], index 1 reads
            // key[0], and so on, so key needs at least four entries whenever data is non-empty.
            long value = data[index] ^ key[(index + 3) % 4];
            value = value ^ xorLong;
            // The result is narrowed to char and written back into data, so the returned string
            // shares no later state with the caller's array beyond this copy.
            data[index] = (char) (int) (value ^ xorKey ^ xorChar);
            index++;
        }
        return new String(data);
    }

    // Decodes a string whose characters are stored as deltas, read backwards from the data table
    private static String decryptBytes(int index, short add, byte xor, int charOffset, int lengthOffset) {
        StringBuilder builder = new StringBuilder();
        // A computed length of exactly -1 means the length is stored in the table at dataOffset +
        // index. Example: with decodeBase 65, a lengthOffset of -66 gives -1 and triggers the
        // table lookup.
        int length = decodeBase + lengthOffset;
        boolean lengthInTable = length == -1;
        if (lengthInTable) {
            if (dataBytes != null) {
                // The byte table is preferred whenever it exists, and the short table is used only
                // when dataBytes is null. The same choice is repeated for each character below.
                length = (byte) (dataBytes[dataOffset + index] + decodeBase);
            } else {
                length = (short) (dataShorts[dataOffset + index] + decodeBase);
            }
        }
        if (length > 0) {
            // Characters are read backwards from the end of the run. When the length came from the
            // table, the start shifts by one to skip that length entry.
            int position = index + length - 2 + dataOffset + (lengthInTable ? 1 : 0);
            // The first character comes from the constants alone. Each later one adds a decoded
            // delta to the previous character, so an error in one table entry shifts every
            // character after it.
            char current = (char) (charKey + charOffset);
            builder.append(current);
            for (int count = 1; count < length; count++) {
                if (dataBytes != null) {
                    current = (char) (((byte) (dataBytes[position--] + add) ^ xor) + current);
                } else {
                    current = (char) (((short) (dataShorts[position--] + add) ^ xor) + current);
                }
                builder.append(current);
            }
        }
        return builder.toString();
    }

    /**
     * Must run before either decode helper. It leaves dataShorts unassigned and sets dataBytes to
     * a non-null array, so decryptBytes always takes the byte branch.
     */
    static void initConstants() {
        charKey = 1580134490;
        decodeBase = 65;
        dataOffset = 218597242;
        dataBytes = new byte[]{};
        xorChar = '\0';
        xorLong = 4953272819795178249L;
        xorKey = 0;
    }

    /**
     * Every setter follows the same pattern. It stores the value, ORs its bit under the lock so
     * concurrent bits merge, notifies the property id used in setVariable, and requests a rebind.
     * This one sets 0x10, which executeBindings tests with 0x2010 to update titleView.
     */
    public void setPrimaryText(java.lang.String primaryText) {
        this.mPrimaryText = primaryText;
        synchronized(this) {
                mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setSecondaryText(java.lang.String secondaryText) {
        this.mSecondaryText = secondaryText;
        synchronized(this) {
                mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x40 feeds the 0x2040 test that drives the content visibility and three child bindings.
     */
    public void setAvailable(boolean available) {
        this.mAvailable = available;
        synchronized(this) {
                mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    /**
     * Bit 0x200 feeds the 0x2200 test that sets secondaryLayout visibility.
     */
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized(this) {
                mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    /**
     * Bit 0x800 updates the label on three child bindings in the next pass.
     */
    public void setLabel(java.lang.String label) {
        this.mLabel = label;
        synchronized(this) {
                mDirtyFlags |= 0x800;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    /**
     * Bits 0x80 and 0x100, set by this setter and the next, each update only the controller child.
     */
    public void setControllerTitle(java.lang.String controllerTitle) {
        this.mControllerTitle = controllerTitle;
        synchronized(this) {
                mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setControllerSubtitle(java.lang.String controllerSubtitle) {
        this.mControllerSubtitle = controllerSubtitle;
        synchronized(this) {
                mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setIgnoredFlag(boolean flag) {}
    /**
     * Refuses a view whose tag differs from the expected decoded layout tag, putting the actual
     * tag in the exception message. Otherwise it builds a new binding, and the constructor rebinds
     * everything.
     */
    public static com.jaldavik.virginusagemeter.databinding.DataBreakDownDetailFragmentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        try {
            if (!decryptBytes(-218597242, (short)96, (byte)0, -1580134382, -25).intern().equals(view.getTag())) {
                throw new RuntimeException(decryptChars(new char[]{}, '\u3189', -2131202276, new char[]{}, new char[]{}).intern() + view.getTag());
            }
            return new com.jaldavik.virginusagemeter.databinding.DataBreakDownDetailFragmentBinding(bindingComponent, view);
        }
        catch(Exception e) {
            throw e;
        }
    }
    /* flag mapping
        flag 0 (0x1L): notAvailableView
        flag 1 (0x2L): footerView
        flag 2 (0x4L): controllerView
        flag 3 (0x8L): availableView
        flag 4 (0x10L): primaryText
        flag 5 (0x20L): secondaryText
        flag 6 (0x40L): available
        flag 7 (0x80L): controllerTitle
        flag 8 (0x100L): controllerSubtitle
        flag 9 (0x200L): expanded
        flag 11 (0x800L): label
        flag 13 (0x2000L): invalidate all
        flag 14 (0x4000L): expanded
        flag 15 (0x8000L): expanded
        flag 16 (0x10000L): available
        flag 17 (0x20000L): available
    flag mapping end*/
}
