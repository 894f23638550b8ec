/*
 * Dialog button listener that keeps one PermissionRequest and, on each press, calls
 * Util.lambda$showRationaleForPhoneStatePermission$275 with that request, the dialog and the
 * clicked button's int.
 */
package com.jaldavik.virginusagemeter.util;

import android.content.DialogInterface;

import permissions.dispatcher.PermissionRequest;

final class Util$$Lambda$6 implements DialogInterface.OnClickListener {
    private final PermissionRequest request;

    private Util$$Lambda$6(PermissionRequest permissionRequest) {
        this.request = permissionRequest;
    }

    /**
     * The only way to build one; each call wraps the given request in a new listener.
     */
    public static DialogInterface.OnClickListener create(PermissionRequest request) {
        return new Util$$Lambda$6(request);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Util.lambda$showRationaleForPhoneStatePermission$275(this.request, dialogInterface, i);
    }
}
