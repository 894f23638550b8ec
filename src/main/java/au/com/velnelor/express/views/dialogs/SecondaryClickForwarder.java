/*
 * Adapts a dialog button click to its stored View.OnClickListener through
 * MessageDialog.forwardClickSecondary, dropping the dialog and button index.
 */
package au.com.velnelor.express.views.dialogs;

import android.content.DialogInterface;
import android.view.View;

final class SecondaryClickForwarder implements DialogInterface.OnClickListener {

	private View.OnClickListener listener;

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		MessageDialog.forwardClickSecondary(listener, dialog, which);
	}

}
