/*
 * Shows a MessageDialog in a Robolectric activity and reads its texts and buttons by position. It
 * then checks that Leave dismisses the dialog and calls the listener, while cancelling dismisses
 * it without calling the listener.
 */
package au.com.velnelor.express.views.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.velnelor.express.views.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    private static String text(ViewGroup parent, int index) {
        View view = parent.getChildAt(index);
        // Hidden children read as null, so a view that should show a text but is hidden fails the
        // comparison.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    @Test
    public void dialogShowsTitleAndMessageAndOnlyLeaveReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A single-element array so the lambda can increment a count.
        int[] leaves = {0};
        MessageDialog.show(activity, R.string.card_details_view_security_code, R.string.edit_text_email_name, v -> leaves[0]++);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.findViewById(R.id.custom_view).getParent();
        // The second string resource is shown in the first child and the first resource in the
        // second.
        assertEquals("Email", text(root, 0));
        assertEquals("Security code", text(root, 1));
        // The fourth child of the dialog's root holds the two buttons.
        ViewGroup buttons = (ViewGroup) root.getChildAt(3);
        assertEquals("Cancel", text(buttons, 0));
        assertEquals("Leave", text(buttons, 1));

        buttons.getChildAt(1).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, leaves[0]);

        MessageDialog.show(activity, R.string.card_details_view_security_code, R.string.edit_text_email_name, v -> leaves[0]++);
        dialog = ShadowDialog.getLatestDialog();
        // cancel() dismisses the dialog. The count stays 1, so only Leave reaches the listener.
        dialog.cancel();
        assertFalse(dialog.isShowing());
        assertEquals(1, leaves[0]);
    }
}
