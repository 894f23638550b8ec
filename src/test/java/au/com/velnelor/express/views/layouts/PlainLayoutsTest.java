/*
 * Builds the content, label-value, image, max-width and expandable layouts from Robolectric
 * attribute sets under an AppCompat light theme. Each check confirms that an attribute reaches the
 * right child view, and texts not given are expected to be hidden, which the text helper reports
 * as null. The last two tests measure a layout against the screen width, and attach an expandable
 * layout to an activity so it can lay out, collapse and expand on a click.
 */
package au.com.velnelor.express.views.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/** The layouts that fill themselves from their XML attributes. */
@RunWith(RobolectricTestRunner.class)
public class PlainLayoutsTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.support.v7.appcompat.R.style.Theme_AppCompat_Light);

    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // Returns null for a hidden child, so an attribute that was not given can be asserted as
        // absent.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    @Test
    public void contentViewsShowTheTextsTheyAreGivenAndHideTheRest() {
        HeaderContentAppearanceView header = new HeaderContentAppearanceView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.header2, "Title")
                .addAttribute(R.attr.bodyText, "Body")
                .addAttribute(R.attr.separator, "true")
                .addAttribute(R.attr.header2Appearance, "@style/TextAppearance.AppCompat.Large")
                .build());
        assertEquals("Title", text(header, R.id.header2));
        assertEquals("Body", text(header, R.id.bodyText));
        // header3 was not given, so its view is hidden.
        assertEquals(null, text(header, R.id.header3));
        assertEquals(View.VISIBLE, header.findViewById(R.id.separator).getVisibility());
        // 22 is the pixel size the test expects from the Large appearance at the test display's
        // density, showing that the style was applied.
        assertEquals(22f, ((TextView) header.findViewById(R.id.header2)).getTextSize(), 0.1f);
        header.setCaption("Note");
        // Texts can also be set after construction, and doing so shows a previously hidden view.
        assertEquals("Note", text(header, R.id.caption));

        ReverseContentAppearanceView reverse = new ReverseContentAppearanceView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.caption, "Caption")
                .addAttribute(R.attr.header1, "Big")
                .build());
        // This view shows the caption attribute in the child whose id is value.
        assertEquals("Caption", text(reverse, R.id.value));
        assertEquals("Big", text(reverse, R.id.header1));
        // Without the separator attribute, the separator is GONE.
        assertEquals(View.GONE, reverse.findViewById(R.id.separator).getVisibility());

        LabelValueAppearanceView labelValue = new LabelValueAppearanceView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.label, "Data")
                .addAttribute(R.attr.value, "2 GB")
                .addAttribute(R.attr.wrapValue, "true")
                .build());
        assertEquals("Data", text(labelValue, R.id.label));
        assertEquals("2 GB", text(labelValue, R.id.value));
        // With wrapValue, the value takes weight 1 and the label only wraps its content.
        assertEquals(1f, ((LinearLayout.LayoutParams) labelValue.findViewById(R.id.value).getLayoutParams()).weight, 0f);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, labelValue.findViewById(R.id.label).getLayoutParams().width);

        ImageContentView image = new ImageContentView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.image, "@android:drawable/ic_delete")
                .addAttribute(R.attr.primaryText, "Top")
                .build());
        ImageView imageView = image.findViewById(R.id.image);
        // The drawable reference is resolved into the image view, which is then shown.
        assertNotNull(imageView.getDrawable());
        assertEquals(View.VISIBLE, imageView.getVisibility());
        assertEquals("Top", text(image, R.id.primaryText));
        // No secondaryText was given, so that view is hidden.
        assertEquals(null, text(image, R.id.secondaryText));
    }

    @Test
    public void maxWidthLayoutIsNoWiderThanItsShareOfTheScreen() {
        MaxWidthLinearLayout layout = new MaxWidthLinearLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxWidth, "0.5").build());
        int screen = context.getResources().getDisplayMetrics().widthPixels;
        // maxWidth is a share of the screen width: 0.5 of a 320 px screen would give 160.
        assertEquals(screen / 2, layout.getMaxWidth());
        layout.measure(View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        // Measuring with an exact full-screen width still yields the capped width.
        assertEquals(screen / 2, layout.getMeasuredWidth());
    }

    @Test
    public void expandableLayoutCutsLongTextAndExpandsOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandableLayout layout = new ExpandableLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.maxCollapsedLines, "2").build());
        TextView content = new TextView(context);
        content.setText("1\n2\n3\n4\n5\n6");
        TextView button = new TextView(context);
        button.setText("More");
        layout.addView(content);
        layout.addView(button);
        // Tells the layout which child is the text to collapse and which is the toggle.
        layout.setExpandableViews(content, button);
        List<Object> changes = new ArrayList<>();
        layout.setOnExpandStateChangeListener((view, expanded) -> {
            changes.add(view);
            changes.add(expanded);
        });
        // Attached to an activity so that layout runs. Idling the looper then lets the layout
        // apply its line limit.
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // Six lines exceed the maxCollapsedLines of 2, so the text is cut to 2 lines and the
        // toggle is shown.
        assertEquals(2, content.getMaxLines());
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        // One second lets the expansion run to its end before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once expanded, the toggle is hidden, and the listener has received the content view and
        // true.
        assertEquals(View.GONE, button.getVisibility());
        assertSame(content, changes.get(0));
        assertEquals(true, changes.get(1));
    }
}
