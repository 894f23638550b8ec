/*
 * Generated-style data binding for the data breakdown main fragment layout, which holds eleven
 * bound views, four of them included sub-bindings. Each setter stores its value, sets its own bit
 * in the dirty mask noteClick and requests a rebind. Changes reported by the four included
 * bindings go through onFieldChange and set bits too. executeBindings later takes and clears that
 * mask under the lock and pushes only the dirty values into views and included bindings. String
 * constants are rebuilt at class load by two table-driven decoders, which depend on the keys that
 * initList sets first.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velnelor.express.views.binding.ListBindingAdapter;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databreakdown.adapter.DataBreakDownPercentageAdapter;

import java.util.Arrays;

import app.crypto.CharPermutation;

public class DataBreakDownMainFragmentBinding extends ViewDataBinding {

    /**
     * Round counters that decryptChars advances modulo 128 on each call and on each decoded
     * character.
     */
    private static int flowCounter;
    private static int flowIndex;

    private static final ViewDataBinding.IncludedLayouts FINAL_VALUE;

    /**
     * Byte table that decodeString reads when it is non-null; otherwise it falls back to
     * shortTable.
     */
    private static byte[] forEach;
    private static short[] shortTable;
    /**
     * Key for CharPermutation.permute, also multiplied by the character index inside decryptChars.
     */
    private static long isNew;
    private static final SparseIntArray map;

    private static int charOffset;
    private static int codeShift;
    private static int stringOffset;
    /**
     * Dirty-bit mask guarded by synchronized(this); bits 1 to 8 mark included bindings, 16 and up
     * mark setters, and 8192 means refresh everything.
     */
    private long noteClick = -1L;

    public final LinearLayout contentLayout;
    public final DataBreakDownAvailableViewBinding availableView;
    public final DataBreakdownFooterBinding footerView;
    public final DataBreakDownControllerBinding controllerView;
    public final DataBreakDownNotAvailableViewBinding notAvailableView;
    private final LinearLayout controllerContainer;
    private final LinearLayout footerContainer;
    private final TextView summaryText;
    private final LinearLayout notAvailableContainer;
    public final LinearLayout percentageContainer;
    public final SwipeRefreshLayout swipeRefresh;
    private DataBreakDownPercentageAdapter adapter;

    private String footerText;

    private boolean value;
    private String text;

    private String label;
    private boolean showPercentage;
    private boolean busy;
    private String message;

    static {
        // Must run first, because both decoders below read isNew, charOffset, codeShift,
        // stringOffset and forEach.
        initList();
        flowCounter = 0;
        flowIndex = 1;
        // Eleven binding slots in total, matching the count passed to mapBindings in the
        // constructor.
        FINAL_VALUE = new ViewDataBinding.IncludedLayouts(11);
        String[] pair = {decodeString(-22434504, (short) 0, (byte) -100, 2094136834, -122).intern()};
        int[] ids = {R.layout.data_break_down_not_available_view};
        // Parent view 6 includes the not-available layout, placed in binding slot 9.
        FINAL_VALUE.setIncludes(6, pair, new int[]{9}, ids);
        ViewDataBinding.IncludedLayouts layouts = FINAL_VALUE;
        String[] keys = {decryptChars(new char[]{}).intern(),
                decodeString(-22434470, (short) 0, (byte) 117, 2094136834, -122).intern()};
        int[] idSet = {R.layout.data_break_down_controller, R.layout.data_break_down_available_view};
        // Parent view 1 includes the controller and available layouts, placed in slots 7 and 8, in
        // the same order as the layout ids.
        layouts.setIncludes(1, keys, new int[]{7, 8}, idSet);
        ViewDataBinding.IncludedLayouts layouts2 = FINAL_VALUE;
        String[] footer = {decodeString(-22434440, (short) 0, (byte) -57, 2094136834, -122).intern()};
        int[] footerIds = {R.layout.data_breakdown_footer};
        layouts2.setIncludes(5, footer, new int[]{10}, footerIds);
        // No extra view-id mapping is supplied, so mapBindings locates views only through their
        // tags.
        map = null;
    }

    public DataBreakDownMainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable local fields, one per included binding; their indexes 0 to 3 are the
        // localFieldId values that onFieldChange receives.
        super(bindingComponent, root, 4);
        // Slot numbers in args follow the tags and includes registered in the static block, for
        // example slot 9 is the not-available sub-binding.
        Object[] args = mapBindings(bindingComponent, root, 11, FINAL_VALUE, map);
        this.contentLayout = ((LinearLayout) args[4]);
        // Tags are cleared once mapBindings has used them to find the views.
        this.contentLayout.setTag(null);
        this.availableView = ((DataBreakDownAvailableViewBinding) args[8]);
        this.footerView = ((DataBreakdownFooterBinding) args[10]);
        this.controllerView = ((DataBreakDownControllerBinding) args[7]);
        this.notAvailableView = ((DataBreakDownNotAvailableViewBinding) args[9]);
        this.controllerContainer = ((LinearLayout) args[1]);
        this.controllerContainer.setTag(null);
        this.footerContainer = ((LinearLayout) args[2]);
        this.footerContainer.setTag(null);
        this.summaryText = ((TextView) args[3]);
        this.summaryText.setTag(null);
        this.notAvailableContainer = ((LinearLayout) args[5]);
        this.notAvailableContainer.setTag(null);
        this.percentageContainer = ((LinearLayout) args[6]);
        this.percentageContainer.setTag(null);
        this.swipeRefresh = ((SwipeRefreshLayout) args[0]);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    // Decodes an encrypted string: the first four chars of the permuted input are the XOR key.
    private static String decryptChars(char[] keyList) {
        int flow = flowCounter + 105;
        flowIndex = flow % 128;
        // The first four chars of the permuted array act as a repeating key, and the rest are the
        // payload; an input shorter than four chars would make copyOfRange fail.
        char[] keys = CharPermutation.permute(isNew, keyList);
        char[] prefix = Arrays.copyOfRange(keys, 0, 4);
        char[] data = Arrays.copyOfRange(keys, 4, keys.length);
        int index = 0;
        while (index < data.length) {
            int step = flowIndex + 49;
            flowCounter = step % 128;
            // Each payload char is XORed with key char index mod 4, so index 5 uses prefix[1]; it
            // is then XORed with index times isNew and truncated to a char.
            long mixed = data[index] ^ prefix[index % 4];
            data[index] = (char) (int) (mixed ^ (long) index * isNew);
            index = index + 1;
        }
        return new String(data);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any pending bits with the single full-refresh
            // bit, which every mask in executeBindings includes.
            noteClick = 8192;
        }
        // Included bindings are invalidated too, so a full refresh reaches their views as well.
        this.controllerView.invalidateAll();
        this.availableView.invalidateAll();
        this.notAvailableView.invalidateAll();
        this.footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own dirty bits are checked first; the included bindings are asked only if none are
            // set.
            if (this.noteClick != 0) {
                return true;
            }
        }
        if (this.controllerView.hasPendingBindings()) {
            return true;
        }
        if (this.availableView.hasPendingBindings()) {
            return true;
        }
        if (this.notAvailableView.hasPendingBindings()) {
            return true;
        }
        if (this.footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ids come from the generated BR ids; id 20 is accepted and reported as handled
        // but not stored, and any id not listed returns false so the caller can try elsewhere.
        switch (variableId) {
            case 10:
                setLabel((String) variable);
                return true;
            case 43:
                // Unboxing fails on a null Boolean, so boolean variables must not be set to null.
                setBusy(((Boolean) variable).booleanValue());
                return true;
            case 70:
                setLoading(((Boolean) variable).booleanValue());
                return true;
            case 23:
                setAdapter((DataBreakDownPercentageAdapter) variable);
                return true;
            case 11:
                setCaption((String) variable);
                return true;
            case 50:
                setMessage((String) variable);
                return true;
            case 49:
                setFooterText((String) variable);
                return true;
            case 20:
                return true;
            case 39:
                setShowPercentage(((Boolean) variable).booleanValue());
                return true;
        }
        return false;
    }

    public void setShowPercentage(boolean show) {
        this.showPercentage = show;
        synchronized (this) {
            // Bit 16, tested together with 8192 as mask 8208 in executeBindings.
            noteClick |= 16;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    public void setLabel(String text) {
        this.label = text;
        synchronized (this) {
            // Bit 32, tested as mask 8224 for the controller caption.
            noteClick |= 32;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void setCaption(String caption) {
        this.text = caption;
        synchronized (this) {
            // Bit 64, tested as mask 8256 for the controller subtitle.
            noteClick |= 64;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    public void setLoading(boolean loading) {
        this.value = loading;
        synchronized (this) {
            // Bit 128, tested as mask 8320 for percentageContainer visibility.
            noteClick |= 128;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    // Decodes a string from the byte table (or the short table when the byte table is absent).
    // When the length argument resolves to -1, the length itself is read from the table.
    private static String decodeString(int offset, short shift, byte mask,
            int firstChar, int lengthDelta) {
        StringBuilder stringBuilder = new StringBuilder();
        // A computed length of -1 is a sentinel meaning the real length is stored in the table
        // itself.
        int length = codeShift + lengthDelta;
        boolean lengthFromTable = length == -1;
        if (lengthFromTable) {
            if (forEach != null) {
                // The table value plus codeShift is cut to a byte, or to a short in the fallback
                // branch, before it is used as the length.
                length = (byte) (forEach[stringOffset + offset] + codeShift);
            } else {
                length = (short) (shortTable[stringOffset + offset] + codeShift);
            }
        }
        // A zero or negative length yields an empty string.
        if (length > 0) {
            // Reading starts at the far end of the entry and walks backwards; a length stored in
            // the table takes one extra slot.
            int position = offset + length - 2 + stringOffset + (lengthFromTable ? 1 : 0);
            // The first char comes straight from the arguments, so a length of 3 appends it and
            // then two table-driven chars.
            char current = (char) (charOffset + firstChar);
            stringBuilder.append(current);
            for (int count = 1; count < length; count++) {
                if (forEach != null) {
                    // Each char is the previous char plus the shifted and masked table entry, so
                    // an error in one entry carries into every later char.
                    current = (char) (((byte) (forEach[position--] + shift) ^ mask) + current);
                } else {
                    current = (char) (((short) (shortTable[position--] + shift) ^ mask) + current);
                }
                stringBuilder.append(current);
            }
        }
        return stringBuilder.toString();
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
        synchronized (this) {
            // Bit 512, tested as mask 8704 for the summary text.
            noteClick |= 512;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
        synchronized (this) {
            // Bit 1024, tested as mask 9216 for the controller and not-available flags.
            noteClick |= 1024;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            // Bit 2048, tested as mask 10240, which sends the same message to three included
            // bindings.
            noteClick |= 2048;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }

    public void setAdapter(DataBreakDownPercentageAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            // Bit 4096, tested as mask 12288 for the list adapter.
            noteClick |= 4096;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Indexes 0 to 3 match the four local fields declared in the super constructor call.
        switch (localFieldId) {
            case 0:
                return onNotAvailableViewChanged(
                    (DataBreakDownNotAvailableViewBinding) object, fieldId);
            case 1:
                return onFooterViewChanged((DataBreakdownFooterBinding) object, fieldId);
            case 2:
                return onControllerViewChanged(
                        (DataBreakDownControllerBinding) object, fieldId);
            case 3:
                return onAvailableViewChanged(
                        (DataBreakDownAvailableViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onNotAvailableViewChanged(DataBreakDownNotAvailableViewBinding binding,
            int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only fieldId 0 (a whole-object change) marks the binding dirty; other field
                    // ids return false and set nothing.
                    this.noteClick |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onFooterViewChanged(DataBreakdownFooterBinding binding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.noteClick |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onControllerViewChanged(DataBreakDownControllerBinding binding,
            int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.noteClick |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onAvailableViewChanged(DataBreakDownAvailableViewBinding binding,
            int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.noteClick |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long pressed;
        // Taking and zeroing the mask in one locked step means a setter running during the rebind
        // leaves its bit for the next pass.
        synchronized (this) {
            pressed = noteClick;
            noteClick = 0;
        }
        boolean showPercentage = this.showPercentage;
        String label = this.label;
        String text = this.text;
        boolean value = this.value;
        int visibilityB = 0;
        String footerText = this.footerText;
        int visibilityA = 0;
        boolean busy = this.busy;
        String message = this.message;
        DataBreakDownPercentageAdapter adapter = this.adapter;
        // 8208 is 8192 plus 16, so this runs on a full refresh or after setShowPercentage.
        if ((pressed & 8208) != 0) {
            if ((pressed & 8208) != 0) {
                // Records in the local copy only which branch was chosen; noteClick itself is left
                // unchanged.
                pressed |= showPercentage ? 131072 : 65536;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the footer container is removed from
            // layout when percentages are hidden.
            visibilityA = showPercentage ? 0 : 8;
        }
        if ((pressed & 8320) != 0) {
            if ((pressed & 8320) != 0) {
                pressed |= value ? 32768 : 16384;
            }
            // Same VISIBLE or GONE choice, driven by the loading flag from setLoading.
            visibilityB = value ? 0 : 8;
        }
        if ((pressed & 12288) != 0) {
            // The adapter is bound to contentLayout, not to percentageContainer.
            ListBindingAdapter.bindAdapter(this.contentLayout, adapter, null);
        }
        if ((pressed & 8208) != 0) {
            this.availableView.setVisible(showPercentage);
            this.controllerView.setTextVisible(showPercentage);
            // The not-available view receives the same flag as hasNoData, unchanged.
            this.notAvailableView.setHasNoData(showPercentage);
            this.footerContainer.setVisibility(visibilityA);
        }
        if ((pressed & 10240) != 0) {
            this.availableView.setText(message);
            this.controllerView.setText(message);
            this.notAvailableView.setTitle(message);
        }
        if ((pressed & 8224) != 0) {
            this.controllerView.setCaption(label);
        }
        if ((pressed & 8256) != 0) {
            this.controllerView.setSubtitle(text);
        }
        if ((pressed & 9216) != 0) {
            // busy hides the controller root and also switches the not-available view to its
            // secondary text.
            this.controllerView.setRootHidden(busy);
            this.notAvailableView.setUseSecondaryText(busy);
        }
        if ((pressed & 8704) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, footerText);
        }
        if ((pressed & 8320) != 0) {
            this.percentageContainer.setVisibility(visibilityB);
        }
        // Included bindings are flushed at the end so values set on them above are applied in this
        // same pass.
        this.controllerView.executePendingBindings();
        this.availableView.executePendingBindings();
        this.notAvailableView.executePendingBindings();
        this.footerView.executePendingBindings();
    }

    public static DataBreakDownMainFragmentBinding bind(View view,
            DataBindingComponent bindingComponent) {
        // The root view's tag must match the decoded layout tag; on a mismatch the exception
        // message includes the tag that was actually found.
        if (!decryptChars(new char[]{}).intern().equals(
                view.getTag())) {
            throw
                    new RuntimeException(decodeString(-22434535, (short) 0, (byte) 116, 2094136852, -122).intern() + view.getTag());
        }
        return new DataBreakDownMainFragmentBinding(bindingComponent, view);
    }

    /**
     * Sets the keys and tables the decoders read; the static block calls it before any decoding.
     */
    static void initList() {
        isNew = -7072740669395436967L;
        charOffset = -2094136734;
        codeShift = 121;
        stringOffset = 22434535;
        forEach = new byte[]{};
    }
}
