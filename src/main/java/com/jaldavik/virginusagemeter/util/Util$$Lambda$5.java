/*
 * Dialog button listener that keeps one PermissionRequest and, on each press, calls
 * Util.lambda$showRationaleForPhoneStatePermission$274 with that request, the dialog and the int
 * saying which button or item was clicked.
 */
package com.jaldavik.virginusagemeter.util;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

final class Util$$Lambda$5 implements DialogInterface.OnClickListener {
    private final PermissionRequest request;

    private Util$$Lambda$5(PermissionRequest permissionRequest) {
        try {
            this.request = permissionRequest;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The only way to build one, since the constructor is private.
     */
    public static DialogInterface.OnClickListener create(PermissionRequest request) {
        return new Util$$Lambda$5(request);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Util.lambda$showRationaleForPhoneStatePermission$274(this.request, dialogInterface, i);
    }
}
