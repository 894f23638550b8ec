/*
 * Builds PinLayout, ButtonLayout and CardDetailsView from Robolectric attribute sets under an
 * AppCompat light theme and drives them through their setters and listeners. The pin test types
 * into each field and presses delete. The button tests check where the buttons and the added
 * content end up, and how visibility follows the texts. The card test fills every field, lets
 * posted work run, then reads the parsed values back.
 */
package au.com.velnelor.express.views.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velnelor.express.views.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The controls that bind the library's own layouts. */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.support.v7.appcompat.R.style.Theme_AppCompat_Light);

    private static void idle() {
        // Runs main-looper tasks posted up to 2 seconds ahead, so work the views delay has
        // finished before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void pinLayoutCollectsOneDigitPerFieldAndStepsBackOnDelete() {
        PinLayout pin = new PinLayout(context, Robolectric.buildAttributeSet().addAttribute(R.attr.password, "true").build());
        List<String> entered = new ArrayList<>();
        pin.setOnPinActionListener(entered::add);
        // Four fields, one digit each.
        assertEquals(4, pin.getChildCount());

        for (int i = 0; i < 4; i++) {
            ((EditText) pin.getChildAt(i)).setText(String.valueOf(i + 1));
        }
        // Only filling the fourth field completes the PIN, so the listener gets 1234 once rather
        // than one value per digit.
        assertEquals("[1234]", entered.toString());
        assertEquals("Fourth digit", pin.getChildAt(3).getContentDescription());
        // The current index is zero-based, so 3 is the last field.
        assertEquals(3, pin.getCurrentIndex());

        EditText last = (EditText) pin.getChildAt(3);
        // Delete on the last field clears its digit. Retyping 9 completes the PIN again, as 1239.
        pin.onKey(last, KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertEquals("", last.getText().toString());
        last.setText("9");
        assertEquals("[1234, 1239]", entered.toString());
    }

    @Test
    public void buttonLayoutShowsItsButtonsAndMovesItsContentAboveThem() {
        ButtonLayout layout = new ButtonLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.primary, "Pay")
                .addAttribute(R.attr.secondary, "Back")
                .addAttribute(R.attr.reverseOrder, "true")
                .addAttribute(R.attr.primaryEnabled, "false")
                .build());
        TextView content = new TextView(context);
        layout.addView(content);
        // Called by hand because inflation would normally call it. This is where the added content
        // is moved into the layout's own root.
        layout.onFinishInflate();

        Button primary = layout.primaryButton;
        assertEquals("Pay", primary.getText().toString());
        assertEquals(View.VISIBLE, primary.getVisibility());
        assertTrue(!primary.isEnabled());
        LinearLayout root = (LinearLayout) layout.getChildAt(0);
        assertEquals(1, layout.getChildCount());
        // The content sits just above the button bar, which is the root's last child.
        assertSame(content, root.getChildAt(root.getChildCount() - 2));
        LinearLayout buttons = (LinearLayout) root.getChildAt(root.getChildCount() - 1);
        // With reverseOrder set, the secondary button is at index 1 of the bar.
        assertSame(layout.secondaryButton, buttons.getChildAt(1));

        layout.setPrimaryEnabled(true);
        assertTrue(primary.isEnabled());
        // A null text hides the button with GONE, not INVISIBLE.
        layout.setSecondary(null);
        assertEquals(View.GONE, layout.secondaryButton.getVisibility());
    }

    @Test
    public void buttonLayoutWithoutTextsHidesTheBar() {
        ButtonLayout layout = new ButtonLayout(context, Robolectric.buildAttributeSet().build());
        // With neither text set, the whole bar (the first child) is GONE until a text is given.
        assertEquals(View.GONE, layout.getChildAt(0).getVisibility());
        layout.setPrimary("Next");
        assertEquals(View.VISIBLE, layout.getChildAt(0).getVisibility());
    }

    @Test
    public void cardDetailsReportEachChangeAndHandBackTheCard() {
        CardDetailsView card = new CardDetailsView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.isCardNameRequired, "true").build());
        List<Object> reports = new ArrayList<>();
        card.setValidationListener(reports::add);
        assertEquals(4, card.getFields().size());
        assertEquals(View.VISIBLE, card.findViewById(R.id.credit_card_holder_name_layout).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.combined_card_image).getVisibility());

        ((EditText) card.findViewById(R.id.card_number_input)).setText("4111111111111111");
        ((EditText) card.findViewById(R.id.expiry_date_input)).setText("12/99");
        ((EditText) card.findViewById(R.id.cvv_input)).setText("123");
        ((EditText) card.findViewById(R.id.card_name_input)).setText("Jo Citizen");
        // Lets the views' posted work run before the reports and validity are checked.
        idle();

        // At least one report per field typed, and the first report passes the CardDetailsView
        // itself.
        assertTrue(reports.size() >= 4);
        assertSame(card, reports.get(0));
        for (Object field : card.getFields()) {
            assertTrue(((au.com.velnelor.express.views.widgets.edittexts.ValidatedEditText) field).isValid());
        }
        assertEquals("4111111111111111", card.getCreditCardNumber());
        // The expiry text 12/99 is split into month 12 and year 99.
        assertEquals("12", card.getExpiryMonth());
        assertEquals("99", card.getExpiryYear());
        assertEquals("123", card.getCardCVV());
        assertEquals("Jo Citizen", card.getCardHolderName());
    }
}
