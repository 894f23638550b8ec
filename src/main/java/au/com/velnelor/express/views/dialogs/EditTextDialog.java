/*
 * Extends MessageDialog with a nested builder that adds nothing beyond a protected no-argument
 * constructor.
 */
package au.com.velnelor.express.views.dialogs;

@SuppressWarnings({"unused", "WeakerAccess"})
public class EditTextDialog extends MessageDialog {

	public static class Builder extends MessageDialog.Builder {

		protected Builder() {
			super(null);
		}

	}

}
