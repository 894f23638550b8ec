/*
 * Builds and shows alert dialogs whose title, body and up to two buttons live in a data-bound
 * custom layout rather than in AlertDialog's own views. Builder inflates that layout and sends
 * each text setter into a binding property. It wires each button view to dispatchButtonClick,
 * which calls the caller's listener and may then dismiss the dialog kept from show(). The static
 * helpers chain Builder calls for common message, confirm and two-button dialogs.
 */
package com.jaldavik.virginusagemeter.views;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.CustomDialogBinding;

public class CustomDialog extends AlertDialog {

	protected CustomDialog() {
		super(null, 0);
	}

	/**
	 * Title and message are shown as given, and the single OK button only dismisses.
	 */
	public static void showMessage(Context context, String title, String message) {
		new Builder(context).setBodyText(message).setTitleText(title).addDismissButton(R.string.button_ok).show();
	}

	/**
	 * params fill the title resource's format placeholders, and the body resource is shown
	 * unformatted.
	 */
	public static void showFormattedMessage(Context context, @StringRes int titleResId, @StringRes int messageResId, Object... params) {
		new Builder(context).setBodyRes(messageResId).setTitleText(context.getString(titleResId, params)).addDismissButton(R.string.button_ok).show();
	}

	/**
	 * Arguments come in the order message, title, then button label, and clicking the button only
	 * dismisses.
	 */
	public static void showTitledMessage(Context context, @StringRes int messageResId, @StringRes int titleResId, @StringRes int buttonResId) {
		new Builder(context).setBodyRes(messageResId).setTitleText(context.getString(titleResId)).addDismissButton(buttonResId).show();
	}

	public static void showConfirm(Context context, String title, String message, final View.OnClickListener ifYes, boolean cancelable) {
		showWithButtonText(context, title, message, ifYes, context.getString(R.string.button_ok), cancelable);
	}

	public static void showWithButtonText(Context context, String title, String message, final View.OnClickListener ifYes, String confirmText, boolean cancelable) {
		// ifYes receives a null view, so it must not rely on its View argument.
		new Builder(context).setBodyText(message).setTitleText(title).setPositiveButton(confirmText, (dialog, which) -> {
			if (ifYes != null) {
				ifYes.onClick(null);
			}
			dialog.dismiss();
		}).setCancelable(cancelable).show();
	}

	public static void showTwoButtons(Context context, @StringRes int title, @StringRes int message, final View.OnClickListener ifYes, final View.OnClickListener ifNo,
									  @StringRes int confirmText, Object... params) {
		// params format the message. Cancel sits in the secondary slot, which Builder also clicks
		// when the dialog is cancelled, so backing out runs ifNo too.
		new Builder(context).setBodyText(context.getString(message, params)).setTitleRes(title).setSecondaryButton(R.string.button_cancel, (dialog, which) -> {
			if (ifNo != null) {
				ifNo.onClick(null);
			}
			dialog.dismiss();
		}).setPrimaryButton(confirmText, (dialog, which) -> {
			if (ifYes != null) {
				ifYes.onClick(null);
			}
			dialog.dismiss();
		}).show();
	}

	public static void showOneButton(Context context, @StringRes int message, @StringRes int title, final View.OnClickListener ifYes, @StringRes int confirmText,
									 boolean cancelable, Object... params) {
		// Here params format the title rather than the body.
		new Builder(context).setBodyRes(message).setTitleText(context.getString(title, params)).setPrimaryButton(confirmText, (dialog, which) -> {
			if (ifYes != null) {
				ifYes.onClick(null);
			}
			dialog.dismiss();
		}).setCancelable(cancelable).show();
	}


	public static class Builder extends AlertDialog.Builder {

		/**
		 * Data-bound layout that holds the title, body, both buttons and the custom view
		 * container; every setter writes into it.
		 */
		protected CustomDialogBinding binding;
		/**
		 * Assigned only by show(). Button clicks pass it to listeners and dismiss it, so the
		 * dialog must be shown through show().
		 */
		protected AlertDialog dialog;
		/**
		 * Read when a button is clicked, not when the button is set, so the last value set before
		 * the click applies.
		 */
		protected boolean dismissOnPositive = true;
		protected boolean dismissOnNegative = true;

		public Builder(Context context) {
			super(context);
			binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.custom_dialog, null, true);
			setView(binding.getRoot());
			// Cancelling clicks the secondary button view, so its listener and dismissal run. If
			// no secondary button was set, that view has no click handler and nothing extra
			// happens.
			setOnCancelListener(dialog -> binding.headerView.callOnClick());
		}

		@Override
		public Builder setMessage(CharSequence message) {
			return setBodyText(message);
		}

		/**
		 * Set the body text
		 */
		public Builder setBodyText(CharSequence message) {
			binding.setFooterText(message);
			return this;
		}

		/**
		 * Set the body text by string resource ID
		 */
		public Builder setBodyRes(@StringRes int resId) {
			return setBodyText(getContext().getString(resId));
		}

		/**
		 * Set the title text
		 */
		public Builder setTitleText(CharSequence title) {
			binding.setUsageText(title);
			return this;
		}

		/**
		 * Set the title text by string resource iD
		 */
		public Builder setTitleRes(@StringRes int resId) {
			return setTitleText(getContext().getString(resId));
		}

		/**
		 * Add a button to the dialog
		 */
		public Builder setPrimaryButton(@StringRes int resId, final OnClickListener listener) {
			binding.setDetailText(getContext().getString(resId));
			binding.detailView.setOnClickListener(v -> dispatchButtonClick(listener, DialogInterface.BUTTON_POSITIVE, dismissOnPositive));
			return this;
		}

		@Override
		public Builder setPositiveButton(CharSequence text, final OnClickListener listener) {
			binding.setDetailText(text);
			binding.detailView.setOnClickListener(v -> dispatchButtonClick(listener, DialogInterface.BUTTON_POSITIVE, dismissOnPositive));
			return this;
		}

		public Builder setSecondaryButton(@StringRes int resId, final OnClickListener listener) {
			binding.setHeaderText(getContext().getString(resId));
			binding.headerView.setOnClickListener(v -> dispatchButtonClick(listener, DialogInterface.BUTTON_NEGATIVE, dismissOnNegative));
			return this;
		}

		/**
		 * Set a primary button that dismisses the dialog when clicked
		 */
		public Builder addDismissButton(@StringRes int resId) {
			return addButton(resId, true);
		}

		/**
		 * Set a primary button; <code>dismiss</code> decides whether a click dismisses the dialog
		 */
		public Builder addButton(@StringRes int resId, boolean dismiss) {
			return addButtonWithDismiss(resId, null, dismiss);
		}

		/**
		 * Set a primary button with an OnClickListener; <code>dismiss</code> decides whether a click dismisses the dialog
		 */
		public Builder addButtonWithDismiss(@StringRes int resId, DialogInterface.OnClickListener listener, boolean dismiss) {
			// Set before the button is wired. For example, addButton(id, false) leaves the dialog
			// open after a click, since no listener runs and dismiss is false.
			dismissOnPositive = dismiss;
			return setPrimaryButton(resId, listener);
		}

		/**
		 * Add a custom view to the dialog
		 */
		public Builder addCustomView(View customView) {
			binding.customView.addView(customView);
			// The container is made visible once a view is added to it.
			binding.customView.setVisibility(View.VISIBLE);
			return this;
		}

		/**
		 * The listener runs first, then the optional dismissal, so listeners see the dialog while
		 * it is still showing.
		 */
		private void dispatchButtonClick(final OnClickListener listener, int which, boolean dismiss) {
			if (listener != null) {
				listener.onClick(dialog, which);
			}

			if (dismiss) {
				dialog.dismiss();
			}
		}

		@Override
		public AlertDialog show() {
			// Keeps the dialog that super.show() creates so that dispatchButtonClick can reach it.
			dialog = super.show();
			return dialog;
		}
	}
}
