/*
 * Dialog button handler. If its view listener is set, it calls that listener with a null view,
 * then dismisses the dialog in every case.
 */
package com.jaldavik.virginusagemeter.views;

import android.content.DialogInterface;
import android.view.View;

final class CustomDialog$$Lambda$5
  implements DialogInterface.OnClickListener
{
  private View.OnClickListener listener;

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    if (this.listener != null) {
      this.listener.onClick(null);
    }
    paramDialogInterface.dismiss();
  }
}
