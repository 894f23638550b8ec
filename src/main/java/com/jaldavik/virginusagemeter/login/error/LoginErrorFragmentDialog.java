/*
 * Wraps an error response and a context so that calling showErrorDialog later shows that error in
 * a message dialog, with both the title and the text taken from Util helpers reading the same
 * response.
 */
package com.jaldavik.virginusagemeter.login.error;

import android.content.Context;

import com.jaldavik.virginusagemeter.common.ErrorResponse;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.CustomDialog;

public class LoginErrorFragmentDialog {

    private ErrorResponse errorResponse;
    private Context context;

    public LoginErrorFragmentDialog(final Context context, final ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
        this.context = context;
    }
    
    public void showErrorDialog() {
        CustomDialog.showMessage(context, Util.getErrorTitle(errorResponse), Util.getErrorMessage(errorResponse));
    }
}
