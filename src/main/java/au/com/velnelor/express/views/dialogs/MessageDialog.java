/*
 * Builds alert dialogs whose body is a data-bound custom layout holding a title, a message and two
 * buttons. Builder setters write text into the binding and attach click handlers that dismiss the
 * dialog saved by show, then call the supplied listener. Cancelling replays a click on the primary
 * button. The static show assembles a cancel-and-leave dialog, and the forwardClick helpers adapt
 * dialog clicks to a View.OnClickListener.
 */
package au.com.velnelor.express.views.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.databinding.DialogMessageBinding;

@SuppressWarnings({"unused", "WeakerAccess"})
public class MessageDialog extends AlertDialog {

    protected MessageDialog() {
        super(null, 0);
    }

    // The primary button only dismisses. Tapping the secondary one dismisses and then calls
    // listener with a null view, so listener must not be null.
    public static void show(Context context, @StringRes int messageRes, @StringRes int titleRes, View.OnClickListener listener) {
        new Builder(context)
                .setMessageRes(messageRes)
                .setTitleRes(titleRes)
                .setCancelButton(R.string.button_cancel)
                .setSecondaryButton(R.string.button_leave, (dialog, which) -> forwardClickCancel(listener, dialog, which))
                .show();
    }

    // All three forwarders drop the dialog and button index and call listener with a null view; a
    // null listener throws.
    static void forwardClickCancel(View.OnClickListener listener, DialogInterface dialog, int which) {
        listener.onClick(null);
    }

    static void forwardClickPrimary(final View.OnClickListener listener, DialogInterface dialog, int which) {
        listener.onClick(null);
    }

    static void forwardClickSecondary(final View.OnClickListener listener, DialogInterface dialog, int which) {
        listener.onClick(null);
    }

    public static class Builder extends AlertDialog.Builder {

        /**
         * This is assigned only in show. Any button tap that comes before show has run reaches
         * dismissWith with a null dialog.
         */
        protected AlertDialog dialog;
        /**
         * Created in the constructor and shared by every setter and by the cancel handler.
         */
        protected DialogMessageBinding binding;

        // Text given through the base builder goes to the custom layout instead.
        @Override
        public AlertDialog.Builder setMessage(CharSequence text) {
            return setMessageText(text);
        }

        public Builder(Context context) {
            super(context);
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_message, null, true);
            setView(binding.getRoot());
            // A cancel of the dialog is routed to onCancelled.
            setOnCancelListener(this::onCancelled);
        }

        /**
         * Clicking the primary view runs its handler, so a cancel dismisses the dialog and calls
         * the primary listener with BUTTON_NEGATIVE. If setPrimaryButton was never called,
         * callOnClick finds no handler and nothing happens.
         */
        private void onCancelled(DialogInterface dialog) {
            binding.primaryButton.callOnClick();
        }

        public Builder setMessageText(CharSequence messageText) {
            binding.setMessageText(messageText);
            return this;
        }

        /**
         * Resolves the resource through the builder's context; an unknown id throws
         * Resources.NotFoundException.
         */
        public Builder setMessageRes(int textId) {
            setMessageText(getContext().getString(textId));
            return this;
        }

        public Builder setTitleText(CharSequence titleText) {
            binding.setTitleText(titleText);
            return this;
        }

        public Builder setTitleRes(int textId) {
            setTitleText(getContext().getString(textId));
            return this;
        }

        /**
         * The listener is told BUTTON_POSITIVE, while the primary button reports BUTTON_NEGATIVE.
         * A second call replaces the click handler.
         */
        public Builder setSecondaryButton(int textId, final DialogInterface.OnClickListener listener) {
            binding.setSecondaryButtonText(getContext().getString(textId));
            binding.secondaryButton.setOnClickListener(v -> {
                dismissWith(listener, DialogInterface.BUTTON_POSITIVE);
            });
            return this;
        }

        public Builder setPrimaryButton(int textId, final DialogInterface.OnClickListener listener) {
            binding.setPrimaryButtonText(getContext().getString(textId));
            binding.primaryButton.setOnClickListener(v -> {
                dismissWith(listener, DialogInterface.BUTTON_NEGATIVE);
            });
            return this;
        }

        /**
         * A cancel button is the primary button with no listener, so a tap only dismisses.
         */
        public Builder setCancelButton(int textId) {
            setPrimaryButton(textId, null);
            return this;
        }

        /**
         * Dismisses first, so the listener receives a dialog that is already closed.
         */
        private void dismissWith(final DialogInterface.OnClickListener listener, int whichButton) {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(dialog, whichButton);
            }
        }

        /**
         * Keeps the shown dialog so that dismissWith can close it.
         */
        @Override
        public AlertDialog show() {
            dialog = super.show();
            return dialog;
        }

    }

}
