/*
 * Adapts a dialog button click to its stored View.OnClickListener through
 * MessageDialog.forwardClickPrimary, which passes a null view.
 */
package au.com.velnelor.express.views.dialogs;

import android.content.DialogInterface;
import android.view.View;

final class PrimaryClickForwarder implements DialogInterface.OnClickListener {

	private View.OnClickListener listener;

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		MessageDialog.forwardClickPrimary(listener, dialog, which);
	}

}
