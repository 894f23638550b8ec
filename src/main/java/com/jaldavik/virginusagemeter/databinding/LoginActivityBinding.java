/*
 * Binds the login screen's views to public fields and keeps the sign-in button's enabled state in
 * step with a boolean variable. The constructor takes eight views by slot, then marks everything
 * dirty so the first rebind runs. setLoginEnabled sets a dirty bit and asks for a rebind, and
 * executeBindings later reads and clears the bits under the object's lock before it applies the
 * state. Static keys, set before anything else, let decodeString turn char pairs into text, which
 * bind checks against the root view's tag before it builds a binding.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jaldavik.virginusagemeter.R;

import java.util.Arrays;

import app.crypto.CharScrambler;

public class LoginActivityBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 and 1, the root and the sign-in
     * button, are not listed here, and the constructor clears their tags after mapping.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    public final android.widget.Button buttonLoginSignIn;
    public final android.widget.Button buttonLoginForgotPassword;
    public final android.widget.Button buttonLoginHelp;
    public final android.widget.CheckBox checkBoxTermsAndConditions;
    public final android.widget.EditText editTextLoginNumber;
    public final android.widget.EditText editTextLoginPassword;
    private boolean loginEnabled;
    /**
     * Bit 0x1 marks a change to loginEnabled and bit 0x2 marks a full invalidation. Starting at -1
     * sets every bit until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    public final android.widget.TextView textViewLoginTnC;
    private final android.widget.LinearLayout rootLayout;

    static {
        // Runs first so the keys are set before bind can call decodeString.
        initKeys();
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editTextLoginNumber, 2);
        sViewsWithIds.put(R.id.editTextLoginPassword, 3);
        sViewsWithIds.put(R.id.buttonLoginForgotPassword, 4);
        sViewsWithIds.put(R.id.buttonLoginHelp, 5);
        sViewsWithIds.put(R.id.checkBoxTermsAndConditions, 6);
        sViewsWithIds.put(R.id.textViewLoginTnC, 7);
    }

    public LoginActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 8 is the slot count, indices 0 to 7 as read below.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.buttonLoginSignIn = (android.widget.Button) bindings[1];
        this.buttonLoginSignIn.setTag(null);
        this.buttonLoginForgotPassword = (android.widget.Button) bindings[4];
        this.buttonLoginHelp = (android.widget.Button) bindings[5];
        this.checkBoxTermsAndConditions = (android.widget.CheckBox) bindings[6];
        this.editTextLoginNumber = (android.widget.EditText) bindings[2];
        this.editTextLoginPassword = (android.widget.EditText) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textViewLoginTnC = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // invalidate target getters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because executeBindings tests the mask 0x3, which also
                // covers any pending 0x1 bit.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // This id matches the one passed to notifyPropertyChanged. Any other id returns false
            // so the caller knows the variable is not handled here.
            case 48 :
                // Unboxing a null variable throws NullPointerException.
                setLoginEnabled((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setLoginEnabled(boolean LoginEnabled) {
        // Only the dirty bit is guarded by the lock, not this field.
        this.loginEnabled = LoginEnabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags together means a setter that runs during binding sets a
        // fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean loginEnabled = this.loginEnabled;
        // Either bit applies the value. For example, 0x2 & 0x3 = 0x2, which is non-zero, so the
        // first pass always updates the button.
        if ((dirtyFlags & 0x3L) != 0) {
            this.buttonLoginSignIn.setEnabled(loginEnabled);
        }
    }
    /* flag mapping
        flag 0 (0x1L): loginEnabled
        flag 1 (0x2L): null
    flag mapping end*/

    private static int tokenSeed = 1;
    private static char cipherKeyA;
    private static char cipherKeyB;

    private static int tokenCounter = 0;
    private static char cipherKeyC;
    private static char cipherKeyD;


    private static String decodeString(char[] encodedArgs) {
        try {
            int i = tokenCounter + 105;
            tokenSeed = i % 128;
            char[] decoded = new char[encodedArgs.length];
            char[] pair = new char[2];
            if (i % 2 != 0) {
                tokenSeed = (tokenCounter + 51) % 128;
            }
            // Each pair of chars is deciphered in place with the four keys
            for (int index = 0; index < encodedArgs.length; index += 2) {
                pair[0] = encodedArgs[index];
                pair[1] = encodedArgs[index + 1];
                CharScrambler.scramble(pair, cipherKeyA, cipherKeyB, cipherKeyC, cipherKeyD);
                decoded[index] = pair[0];
                decoded[index + 1] = pair[1];
            }
            tokenCounter = (tokenSeed + 25) % 128;
            // The first deciphered char holds the length of the text
            char length = decoded[0];
            return new String(Arrays.copyOfRange(decoded, 1, length + 1));
        } catch (Throwable thrown) {
            // The original throwable goes out unchanged, whether checked or not, without being
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    static void initKeys() {
        cipherKeyD = '\u3a88';
        cipherKeyA = '\u8bdb';
        cipherKeyB = '\u7d96';
        cipherKeyC = '\u5c95';
    }

    public static LoginActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        int i = tokenCounter + 83;
        tokenSeed = i % 128;
        // Only a view whose tag equals the decoded text is accepted. Otherwise the exception
        // message is that text followed by the tag.
        if (!decodeString(new char[]{}).intern().equals(view.getTag())) {
            throw new RuntimeException(new StringBuilder()
                    .append(decodeString(new char[]{}).intern())
                    .append(view.getTag()).toString());
        }
        i = tokenSeed + 37;
        tokenCounter = i % 128;
        return new LoginActivityBinding(bindingComponent, view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
