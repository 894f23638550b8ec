/*
 * Binds the eleven views of a login layout to fields: the root LinearLayout plus ten children
 * found by id. The static block maps each child id to a slot in the array that mapBindings
 * returns, and the constructor casts each slot to its field. bind checks the root view's tag
 * against a string from decodeBytes before building the binding. dirtyFlags holds the binding
 * state: invalidateAll and the boolean observer set bits in it, hasPendingBindings reads it, and
 * executeBindings clears it without touching any view. The static decode helpers share counters
 * that each call steps.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

public class LoginFragmentAddServiceBinding extends ViewDataBinding {
    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Values 1 to 10 are slot indices in the mapped array; slot 0 is left for the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button buttonLogin;
    public final TextView buttonLoginForgotPassword;
    public final TextView buttonLoginHelp;
    public final CheckBox checkBoxTermsAndConditions;
    public final EditText edittextLoginNumber;
    public final EditText edittextLoginPassword;
    private final LinearLayout rootLayout;
    public final TextView textViewLoginTnC;
    public final TextInputLayout tilCheckbox;
    public final TextInputLayout tilLoginNumber;
    public final TextInputLayout tilLoginPin;
    /**
     * Starts at -1 in the constructor. Bit value 1 is set when observable field 0 changes.
     * invalidateAll assigns 2, and executeBindings resets it to 0.
     */
    private long dirtyFlags;
    /**
     * Mixed by XOR into every character in decodeText.
     */
    private static long decodeKey;
    /**
     * Subtracted from every table lookup in decodeBytes.
     */
    private static int decodeOffset;
    /**
     * The lookup table that decodeBytes indexes on all three of its paths.
     */
    private static char[] decodeChars;
    // Selects the char table path (true) or the int table path (false) in decodeBytes
    private static boolean decodeFlag;
    // Counters stepped along while decoding strings
    private static int decodeSlot;
    private static int decodeStep;
    // Selects the byte path in decodeBytes
    private static boolean decodeReady;

    static {
        // Must run first, because decodeBytes reads the table and offset that it assigns.
        initDecodeState();
        decodeSlot = 0;
        decodeStep = 1;

        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.til_login_number, 1);
        sViewsWithIds.put(R.id.edittext_login_number, 2);
        sViewsWithIds.put(R.id.til_login_pin, 3);
        sViewsWithIds.put(R.id.edittext_login_password, 4);
        sViewsWithIds.put(R.id.buttonLoginForgotPassword, 5);
        sViewsWithIds.put(R.id.buttonLoginHelp, 6);
        sViewsWithIds.put(R.id.til_checkbox, 7);
        sViewsWithIds.put(R.id.checkBoxTermsAndConditions, 8);
        sViewsWithIds.put(R.id.textViewLoginTnC, 9);
        sViewsWithIds.put(R.id.buttonLogin, 10);
    }

    public LoginFragmentAddServiceBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the count of observable local fields, which matches onFieldChange handling only
        // local field 0.
        super(bindingComponent, root, 1);
        // 11 is the root plus the ten mapped views, and each index matches a value put into
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.dirtyFlags = -1L;
        this.buttonLogin = (Button) bindings[10];
        this.buttonLoginForgotPassword = (TextView) bindings[5];
        this.buttonLoginHelp = (TextView) bindings[6];
        this.checkBoxTermsAndConditions = (CheckBox) bindings[8];
        this.edittextLoginNumber = (EditText) bindings[2];
        this.edittextLoginPassword = (EditText) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.textViewLoginTnC = (TextView) bindings[9];
        this.tilCheckbox = (TextInputLayout) bindings[7];
        this.tilLoginNumber = (TextInputLayout) bindings[1];
        this.tilLoginPin = (TextInputLayout) bindings[3];
        // Records this binding on the root view after the root's own tag has been cleared.
        this.setRootTag(root);
        // Replaces the -1 set above with 2 and schedules a rebind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending value 1 from onBooleanChanged is
            // overwritten before the rebind.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock covers only the read. Any nonzero value counts as pending, including -1.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first char is a seed. Each later char at index i becomes buff[i] XOR (i * seed) XOR
     * decodeKey, cut to a char, so the result has buff.length - 1 chars. For example, with seed 2
     * at index 3, the value XORed in before the key is 6. Each branch of the counter arithmetic
     * still processes every index from 1 upward exactly once, so the output depends only on buff
     * and decodeKey.
     */
    private static String decodeText(char[] buff) {
        char seed = buff[0];
        char[] chars = new char[buff.length - 1];
        int index = 1;

        int step = decodeStep + 41;
        decodeSlot = step % 128;
        boolean pending = false;
        if (step % 2 != 0) {
            if (buff.length <= 1) {
                return new String(chars);
            }
            pending = true;
        }

        while (true) {
            if (pending) {
                long mixed = buff[index] ^ index * seed;
                chars[index - 1] = (char) (mixed ^ decodeKey);
                index++;
                step = decodeStep + 21;
                decodeSlot = step % 128;
                step = decodeStep + 81;
                decodeSlot = step % 128;
                if (step % 2 == 0) {
                    step = decodeStep + 29;
                    decodeSlot = step % 128;
                }
                pending = false;
            }

            if (index >= buff.length) {
                break;
            }

            step = decodeSlot + 65;
            decodeStep = step % 128;
            pending = true;
        }

        return new String(chars);
    }

    public static LoginFragmentAddServiceBinding bind(View root, DataBindingComponent bindingComponent) {
        Object tag = root.getTag();

        // Only a root whose tag equals this decoded string is accepted.
        if (!decodeBytes(null, 127, new byte[]{}, null).intern().equals(tag)) {
            // The message is the decodeText result with the actual tag appended.
            throw new RuntimeException(decodeText(new char[]{}).intern() + tag);
        }

        // Only steps the shared counter; the binding that is returned does not depend on it.
        int i = decodeSlot + 81;
        decodeStep = i % 128;

        return new LoginFragmentAddServiceBinding(bindingComponent, root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 48 is accepted, and nothing is stored for it. Any other id returns
        // false, so the caller learns that this layout does not use it.
        boolean handled = true;

        switch (variableId) {
            case 48:
                break;
            default:
                handled = false;
        }

        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;

        // Only local field 0, the single observable field declared in the constructor, is
        // forwarded.
        switch (localFieldId) {
            case 0:
                changed = this.onBooleanChanged((ObservableBoolean) object, fieldId);
        }

        return changed;
    }

    private boolean onBooleanChanged(ObservableBoolean observable, int fieldId) {
        boolean changed = true;

        // Only property id 0 marks the binding dirty. Other ids report no change.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                break;
            default:
                changed = false;
        }

        return changed;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock means any change that arrives afterwards sets fresh bits for the
        // next pass.
        synchronized (this) {
            long dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    /**
     * Picks one of three paths: bytes when decodeReady is set, otherwise chars when decodeFlag is
     * set, otherwise ints. Each path reads its input in reverse, so with length 3, result[0] comes
     * from element 2. Each element is looked up in decodeChars, with chara added for bytes or
     * subtracted for chars and ints, and then decodeOffset is subtracted. bind passes null for
     * chars and ints, so it relies on the byte path being selected.
     */
    private static String decodeBytes(char[] chars, int chara, byte[] buff, int[] zIntarray) {
        char[] table = decodeChars;
        int base = decodeOffset;
        int step;

        if (decodeReady) {
            int length = buff.length;
            char[] result = new char[length];
            int index = 0;
            boolean fromTop = true;

            while (true) {
                if (index >= length) {
                    return new String(result);
                }

                if (fromTop) {
                    step = decodeSlot + 35;
                    decodeStep = step % 128;
                } else {
                    step = decodeSlot + 21;
                    decodeStep = step % 128;
                }

                // Bytes are signed, so chara shifts them into range. For example, byte -5 with
                // chara 127 reads table index 122.
                result[index] = (char) (table[buff[length - 1 - index] + chara] - base);
                index++;

                step = decodeStep + 125;
                decodeSlot = step % 128;
                step = decodeStep + 19;
                decodeSlot = step % 128;
                // Only chooses which counter step runs on the next pass. The character written
                // does not change.
                fromTop = step % 2 == 0;
                if (!fromTop) {
                    step = decodeSlot + 103;
                    decodeStep = step % 128;
                }
            }
        }

        step = decodeStep + 23;
        decodeSlot = step % 128;

        if (decodeFlag) {
            step = decodeStep + 123;
            decodeSlot = step % 128;

            step = decodeStep + 5;
            decodeSlot = step % 128;
            boolean odd = step % 2 != 0;
            if (odd) {
                step = decodeSlot + 81;
                decodeStep = step % 128;
            }

            // This path needs chars to be non-null.
            int length = chars.length;
            char[] result = new char[length];

            if (odd) {
                step = decodeStep + 43;
                decodeSlot = step % 128;
            } else {
                step = decodeStep + 87;
                decodeSlot = step % 128;
            }

            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[chars[length - 1 - index] - chara] - base);
            }

            step = decodeSlot + 7;
            decodeStep = step % 128;
            return new String(result);
        }

        step = decodeSlot + 35;
        decodeStep = step % 128;

        // This path needs zIntarray to be non-null.
        int length = zIntarray.length;
        char[] result = new char[length];
        step = decodeStep + 85;
        decodeSlot = step % 128;
        step = decodeStep + 85;
        decodeSlot = step % 128;
        if (step % 2 == 0) {
            step = decodeSlot + 77;
            decodeStep = step % 128;
        }

        int index = 0;
        while (index < length) {
            step = decodeSlot + 81;
            decodeStep = step % 128;
            result[index] = (char) (table[zIntarray[length - 1 - index] - chara] - base);
            index++;
        }

        return new String(result);
    }

    /**
     * Sets every piece of shared decode state. Because the values are fixed, calling it again
     * restores the same state.
     */
    static void initDecodeState() {
        decodeFlag = true;
        decodeReady = true;
        decodeChars = new char[]{};
        decodeOffset = 258;
        decodeKey = 348222099336214765L;
    }
}
