/*
 * Finds the login layout's ten views by their ids and exposes them as public fields, so the code
 * that owns the screen reads and sets them directly. No variables are bound: setVariable takes
 * none and executeBindings writes to no view, so a rebind only clears the pending flag.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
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

/**
 * Login: phone number and PIN with their error layouts, the terms check box, and the submit, forgot-PIN, help and terms texts.
 */
public class LoginFragmentLauncherBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1, the only
     * flag this class uses.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final TextInputLayout phoneNumberLayout;
    public final EditText phoneNumberEditText;
    public final TextInputLayout pinLayout;
    public final EditText pinEditText;
    public final TextView forgotPinText;
    public final TextView helpText;
    public final TextInputLayout termsLayout;
    public final CheckBox termsCheckBox;
    public final TextView termsText;
    public final Button submitButton;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot in the eleven-slot bindings array where mapBindings stores that
        // view, with slot 0 being the root. The constructor's casts rely on these exact indices,
        // so changing a number here moves a view into the wrong field or fails its cast.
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

    public LoginFragmentLauncherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; views found by id keep whatever tag they have.
        this.mboundView0.setTag(null);
        this.phoneNumberLayout = (TextInputLayout) bindings[1];
        this.phoneNumberEditText = (EditText) bindings[2];
        this.pinLayout = (TextInputLayout) bindings[3];
        this.pinEditText = (EditText) bindings[4];
        this.forgotPinText = (TextView) bindings[5];
        this.helpText = (TextView) bindings[6];
        this.termsLayout = (TextInputLayout) bindings[7];
        this.termsCheckBox = (CheckBox) bindings[8];
        this.termsText = (TextView) bindings[9];
        this.submitButton = (Button) bindings[10];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so one pass runs even though nothing is
        // bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * A view whose tag differs from the layout marker gets a RuntimeException instead of a
     * binding. This includes a root already bound here, because the constructor cleared its tag.
     */
    public static LoginFragmentLauncherBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/login_fragment_launcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LoginFragmentLauncherBinding(bindingComponent, view);
    }
}
