/*
 * Searches the subtree of parent for id through findViewById; handler is accepted but never used,
 * and an id that is not found yields null.
 */
package com.jaldavik.virginusagemeter.common;

import android.annotation.SuppressLint;
import android.support.annotation.IdRes;
import android.view.View;

@SuppressLint({"NewApi"})
public class ViewHandlerKt {
    public static View findView(ViewHandler handler, @IdRes View parent, int id) {
        return parent.findViewById(id);
    }
}
