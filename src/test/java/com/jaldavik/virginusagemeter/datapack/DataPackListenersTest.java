/*
 * Tests DataPackActivity's click and layout listeners one by one on an activity that was built but
 * never created, with its binding inflated by hand and assigned. Each listener comes from its
 * class's create factory and is fired directly. The tests then check the started intent, the alert
 * dialog, whether the activity is finishing, and the layout margins.
 */
package com.jaldavik.virginusagemeter.datapack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.DataPackActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screen stops at its binding's tag check (DataPackActivityBinding.java:310) before onCreate
 * attaches these listeners, so each test builds the binding and fires the listener itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPackListenersTest {

    private DataPackActivity open() {
        // get() without create() skips onCreate, so the only state on the activity is what the
        // test assigns.
        DataPackActivity activity = Robolectric.buildActivity(DataPackActivity.class).get();
        activity.binding = new DataPackActivityBinding(null,
                LayoutInflater.from(activity).inflate(R.layout.data_pack_activity, null));
        return activity;
    }

    @Test
    public void usageDetailsHeaderOpensTheExcludedUsage() {
        DataPackActivity activity = open();
        // Index 0 selects the usage-details header, whose click starts
        // UsageDetailsExcludedActivity carrying 0 under the extra "THIRD".
        DataPackIndexedClickListener.create(activity, 0).onClick(activity.binding.usageDetails);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.jaldavik.virginusagemeter.usage.excluded.UsageDetailsExcludedActivity", next.getComponent().getClassName());
        assertEquals(0, next.getSerializableExtra("THIRD"));
    }

    @Test
    public void alertOpensInTheDialogAndClosingPutsItAway() {
        DataPackActivity activity = open();
        activity.binding.alertMessage.setText("Your pack changes at the next bill");
        DataPackSeptenaryClickListener.create(activity).onClick(activity.binding.alertMessage);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Your pack changes at the next bill", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the dialog's dismissal work, after which the alert view is GONE.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.binding.alertMessage.getVisibility());
    }

    @Test
    public void secondaryAccountNoticeLeadsBack() {
        DataPackActivity activity = open();
        // The secondary-account notice leads back by finishing the activity.
        DataPackNonaryClickListener.create(activity).onClick(activity.binding.secondaryAccountView);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortContentKeepsTheCallToActionAtTheFoot() {
        DataPackActivity activity = open();
        View root = activity.binding.getRoot();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) activity.binding.addButton.getLayoutParams();
        // The measure, layout and listener steps run twice, so the second run sees a layout that
        // already carries the first run's changes.
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 2000);
            DataPackLayoutListener.create(activity, params).onGlobalLayout();
        }
        // A positive top margin pushes the add button down when the content is shorter than the
        // 2000 px screen, while the scroll view's child fills the full height.
        assertTrue(params.topMargin > 0);
        assertEquals(2000, activity.binding.scrollView.getChildAt(0).getHeight());
    }
}
