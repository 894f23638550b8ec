/*
 * Checks a tooltip popup's lifecycle under Robolectric. The popup is built once around a layout
 * and a tip, placed below an anchor view, and then dismissed. The main looper is advanced by hand
 * so that the show and the delayed hide both get to run.
 */
package au.com.velnelor.express.views.tooltip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.databinding.ViewPinBinding;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolTipPopUpTest {

    @Test
    public void tipShowsBelowItsAnchorWithTheLowerArrowAndHidesAfterItsAnimation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        // Draining the looper lets the anchor attach to the window and lay out before the popup is
        // placed against it.
        shadowOf(Looper.getMainLooper()).idle();
        int[] tipChanges = {0};
        // The one-element array lets the anonymous subclass count calls. The override gives the
        // popup plain ImageViews as its arrows, whose visibility the test reads after show.
        ToolTipPopUp<ToolTip, ViewPinBinding> popup = new ToolTipPopUp<ToolTip, ViewPinBinding>(activity, R.layout.view_pin, new ToolTip(activity)) {
            @Override
            protected void onTipChanged() {
                tipChanges[0]++;
                topArrow = new ImageView(activity);
                bottomArrow = new ImageView(activity);
            }
        };
        // The count is already 1 before show is called, so building the popup runs onTipChanged
        // once.
        assertEquals(1, tipChanges[0]);

        popup.show(anchor, ToolTipPopUp.Position.BELOW);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(popup.isShowing());
        // With Position.BELOW the lower arrow is visible and the upper one is GONE.
        assertEquals(View.VISIBLE, popup.bottomArrow.getVisibility());
        assertEquals(View.GONE, popup.topArrow.getVisibility());

        popup.dismiss();
        // Straight after dismiss the popup still reports showing. It only stops once looper time
        // passes, so the hide waits on queued work such as its animation.
        assertTrue(popup.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(popup.isShowing());
    }
}
