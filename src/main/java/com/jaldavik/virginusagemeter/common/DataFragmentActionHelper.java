/*
 * Holds a static helper taking an action listener and a fragment.
 */
package com.jaldavik.virginusagemeter.common;

import android.support.v4.app.Fragment;

public class DataFragmentActionHelper {

  public static void notifyFragment(DataFragment.OnActionListener mListener, Fragment fragment) {
  }
}
