/*
 * Keeps a one-line title strip in step with a ViewPager. Two bound text views are shifted sideways
 * as pages scroll, so the outgoing and incoming page titles slide across the strip together.
 * setViewPager must run before any titles appear. It keeps the pager and its adapter, and
 * registers a listener that tracks the settled page. That listener compares each scroll position
 * with the settled page to choose a forward slide, a backward slide or a plain reset.
 */
package au.com.velnelor.express.views.widgets;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.databinding.LayoutSlidingTextStripBinding;

/**
 * Contains two text views which slide inline to maintain a single line of text when scrolling through pages.
 */
public class SlidingTextStrip extends FrameLayout {
    /**
     * Left null in edit mode, where no layout is inflated.
     */
    private LayoutSlidingTextStripBinding binding;
    private ViewPager viewPager;
    /**
     * Captured once in setViewPager, so titles always come from that adapter.
     */
    private PagerAdapter adapter;

    public SlidingTextStrip(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.styleSlidingTextStrip);
    }

    public SlidingTextStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.layout_sliding_text_strip,
                    this,
                    true);
        }
    }

    /**
     * Sets the ViewPager.
     * @param viewPager the pager containing pages and tab titles.
     */
    public void setViewPager(ViewPager viewPager) {
        // A pager with no adapter is rejected because every title is read from the adapter.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new UnsupportedOperationException();
        }

        this.viewPager = viewPager;
        this.adapter = viewPager.getAdapter();
        // The listener starts from the pager's current page and shows its title right away.
        this.viewPager.addOnPageChangeListener(new PageChangeListener(viewPager.getCurrentItem()));
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The last settled page, used to tell a forward scroll from a backward one.
         */
        private int currentPosition;

        public PageChangeListener(int currentPosition) {
            this.currentPosition = currentPosition;
            binding.firstTextView.setText(getPageTitle(currentPosition));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // For example, position 2 with offset 0.3 gives 2.3, which lies between pages 2 and 3.
            float togglePosition = position + positionOffset;

            // The forward case, e.g. currentPosition 2 and togglePosition 2.3. The second view
            // gets page 3's title and the first keeps page 2's. The first moves left by the
            // scrolled pixels, and the second enters from the pager's right edge, offset by the
            // difference in the two views' widths.
            if (togglePosition > currentPosition && togglePosition != position) {
                binding.secondTextView.setText(getPageTitle((int) Math.ceil(togglePosition)));
                binding.firstTextView.setText(getPageTitle((int) Math.floor(togglePosition)));
                binding.firstTextView.setTranslationX(-positionOffsetPixels);
                binding.secondTextView.setTranslationX(viewPager.getRight() - positionOffsetPixels +
                        binding.firstTextView.getWidth() - binding.secondTextView.getWidth());
            } else if (togglePosition < currentPosition) {
                binding.secondTextView.setText(getPageTitle((int) Math.floor(togglePosition)));
                binding.firstTextView.setText(getPageTitle((int) Math.ceil(togglePosition)));
                binding.secondTextView.setTranslationX(-positionOffsetPixels + binding.firstTextView.getWidth() -
                        binding.secondTextView.getWidth());
                binding.firstTextView.setTranslationX(viewPager.getRight() - positionOffsetPixels);
            } else {
                // Reached when the scroll lands on a whole page or equals the settled page. The
                // settled page becomes the reported position and its title is shown.
                currentPosition = position;
                binding.firstTextView.setText(getPageTitle(currentPosition));
            }
        }

        @Override
        public void onPageSelected(int position) {
            // no-op
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // Once scrolling stops, the settled page is resynced with the pager, covering
                    // pages changed without an exact whole-page scroll callback.
                    currentPosition = viewPager.getCurrentItem();
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    break;
            }
        }

        private CharSequence getPageTitle(int position) {
            return adapter.getPageTitle(position);
        }
    }
}
