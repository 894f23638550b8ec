/*
 * Exercises three custom widgets under Robolectric on an AppCompat-themed context. The checks
 * cover a toggle whose manual setter bypasses its listener, a matrix-scaled image that reports
 * taps only inside a configured area, and a text strip that follows a ViewPager's current page
 * title. Taps are simulated by the touch helper, which dispatches a down/up pair and then drains
 * the main looper.
 */
package au.com.velnelor.express.views.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velnelor.express.views.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * Every widget here is built on this themed context rather than on the bare application
     * context.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.support.v7.appcompat.R.style.Theme_AppCompat_Light);

    @Test
    public void toggleSwitchChangesSilentlyOnlyWhenSetManually() {
        ToggleSwitch toggle = new ToggleSwitch(context);
        List<Boolean> heard = new ArrayList<>();
        // Each value the listener hears is appended, so the list's string form shows exactly which
        // changes fired it.
        toggle.setOnCheckedChangeListener((button, checked) -> heard.add(checked));
        toggle.setCheckedManually(true);
        assertTrue(toggle.isChecked());
        // An empty list proves setCheckedManually changed the state without calling the listener.
        // The later setChecked(false) does call it, giving "[false]".
        assertEquals("[]", heard.toString());
        toggle.setChecked(false);
        assertEquals("[false]", heard.toString());
    }

    /**
     * Sends a down and an up at the same point and time, a tap with no movement. It then idles the
     * main looper so any posted click handling runs before the caller asserts.
     */
    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void touchImageReportsTapsInsideItsAreaOnly() {
        // With left set to "50" on a 100-by-100 image, a tap at x 25 falls outside the reported
        // area and one at x 75 falls inside, as the asserts below show.
        TouchImageView image = new TouchImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.left, "50").build());
        image.setScaleType(ImageView.ScaleType.MATRIX);
        image.setImageDrawable(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(image);
        // The explicit layout and draw give the view its 100-by-100 size and run a drawing pass
        // before any touch arrives.
        image.layout(0, 0, 100, 100);
        image.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        int[] taps = {0};
        image.setOnRectClickListener(() -> taps[0]++);

        touch(image, 25, 50);
        assertEquals(0, taps[0]);
        touch(image, 75, 50);
        assertEquals(1, taps[0]);
    }

    @Test
    public void slidingTextStripShowsTheCurrentPageTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(context);
        screen.setOrientation(LinearLayout.VERTICAL);
        SlidingTextStrip strip = new SlidingTextStrip(context, null);
        ViewPager pager = new ViewPager(context);
        // Three plain pages whose titles come from getPageTitle, which is what the strip displays.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(context);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return new String[]{"One", "Two", "Three"}[position];
            }
        });
        screen.addView(strip);
        // A fixed 300-by-300 size gives the pager real bounds to page across.
        screen.addView(pager, new LinearLayout.LayoutParams(300, 300));
        activity.setContentView(screen);
        // Layout must finish before the strip is bound to the pager.
        shadowOf(Looper.getMainLooper()).idle();

        strip.setViewPager(pager);
        // The same TextView reference is read again after the page change, so the strip is
        // expected to update this child's text in place.
        TextView first = (TextView) strip.getChildAt(0);
        assertEquals("One", first.getText().toString());
        // Passing false switches pages without a smooth scroll, so the change is immediate.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Two", first.getText().toString());
    }
}
