/*
 * Exercises the home card's custom views on a bare activity: UsageCardSection as a labelled usage
 * row with an arrow and an animated progress bar, UsageDelayed as a note whose icon opens a
 * tooltip popup, and BillCycleToolTipPopUp as a tooltip listing a card's bill start and end dates.
 * Each test sets its view as the activity's content so that it is laid out, then idles the main
 * looper wherever an animation or a popup needs time to settle.
 */
package com.jaldavik.virginusagemeter.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.models.UsageCardData;
import com.jaldavik.virginusagemeter.views.layouts.UsageCardSection;
import com.jaldavik.virginusagemeter.views.layouts.UsageDelayed;
import com.jaldavik.virginusagemeter.views.tooltip.BillCycleToolTipPopUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import au.com.velnelor.express.views.tooltip.ToolTip;
import au.com.velnelor.express.views.tooltip.ToolTipPopUp;

/**
 * The home card's parts, on a plain activity: the home screen itself stops at its binding's class
 * init (HomeActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardViewsTest {

    /**
     * A fully set-up plain Activity; JUnit makes a new test instance for each test method, so each
     * test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Native graphics mode makes drawing into a Bitmap produce real pixels, which the bar check
     * depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void usageRowShowsItsLabelValueArrowAndBarOnlyForAProgress() {
        UsageCardSection section = new UsageCardSection(activity);
        activity.setContentView(section);
        section.setCardSectionLabel("Data");
        section.setCardSectionValue("2 GB left");
        section.setCardSectionArrow(true);
        section.setCardSectionProgress(30);
        // The bar is the fourth child of the section's first child, so this index ties the test to
        // the order of the section's layout.
        View bar = ((ViewGroup) section.getChildAt(0)).getChildAt(3);

        assertEquals("Data", ((TextView) section.findViewById(R.id.section_label)).getText().toString());
        assertEquals("2 GB left", ((TextView) section.findViewById(R.id.section_value)).getText().toString());
        assertEquals(View.VISIBLE, section.getArrow().getVisibility());
        // once animated, the bar paints the left 30% of its width
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bitmap bitmap = Bitmap.createBitmap(section.getWidth(), section.getHeight(), Bitmap.Config.ARGB_8888);
        section.draw(new Canvas(bitmap));
        // With progress 30 the fill ends at 30% of the bar's width: the pixel at 10% must be
        // painted (non-zero alpha) and the pixel at 60% must be transparent. Both samples sit on
        // the bar's vertical middle, away from its edges.
        int y = bar.getTop() + bar.getHeight() / 2;
        assertNotEquals(0, Color.alpha(bitmap.getPixel(bar.getLeft() + bar.getWidth() / 10, y)));
        assertEquals(0, Color.alpha(bitmap.getPixel(bar.getLeft() + bar.getWidth() * 6 / 10, y)));
        // A negative progress hides the bar entirely rather than drawing an empty one.
        section.setCardSectionProgress(-1);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void delayedNoteIconOpensItsTooltip() {
        UsageDelayed delayed = new UsageDelayed(activity);
        activity.setContentView(delayed);
        // The note's content group sits three levels down, and its second child is the icon that
        // opens the tooltip.
        ViewGroup content = (ViewGroup) ((ViewGroup) ((ViewGroup) delayed.getChildAt(0)).getChildAt(0)).getChildAt(0);
        content.getChildAt(1).performClick();

        // The popup is found through the application's shadow, which records the latest
        // PopupWindow shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertTrue(String.valueOf(((TextView) ((ViewGroup) popup.getContentView()).getChildAt(0)).getText())
                .contains(activity.getString(R.string.usage_delayed_tooltip)));
    }

    @Test
    public void billCycleTooltipShowsTheCardsCycleDates() {
        UsageCardData card = new UsageCardData();
        card.setBillStartDate("1 Mar");
        card.setBillEndDate("31 Mar");
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor);

        BillCycleToolTipPopUp popup = new BillCycleToolTipPopUp(activity, card);
        // A ToolTip is set before show, and idling the main looper lets the show finish so the
        // content and the showing state can be checked.
        popup.setTip(new ToolTip(activity));
        popup.show(anchor, ToolTipPopUp.Position.BELOW);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = (ViewGroup) popup.getContentView();
        assertTrue(popup.isShowing());
        // The start and end dates are expected in the third and fourth children of the popup's
        // content.
        assertEquals("1 Mar", ((TextView) content.getChildAt(2)).getText().toString());
        assertEquals("31 Mar", ((TextView) content.getChildAt(3)).getText().toString());
    }
}
