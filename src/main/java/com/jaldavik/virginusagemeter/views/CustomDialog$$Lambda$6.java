/*
 * Dialog button handler that passes each click to its view listener with a null view and does not
 * dismiss the dialog.
 */
package com.jaldavik.virginusagemeter.views;

import android.content.DialogInterface;
import android.view.View;

final class CustomDialog$$Lambda$6
  implements DialogInterface.OnClickListener
{
  private View.OnClickListener listener;

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.listener.onClick(null);
  }
}
