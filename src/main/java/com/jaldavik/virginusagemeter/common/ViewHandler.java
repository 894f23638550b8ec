/*
 * Declares a single generic lookup that finds a view by its id under a given parent view.
 */
package com.jaldavik.virginusagemeter.common;

import android.annotation.SuppressLint;
import android.support.annotation.IdRes;
import android.view.View;

@SuppressLint({"NewApi"})
public interface ViewHandler {
    <T extends View> T findView(View view, @IdRes int i);
}
