/*
 * Draws a centred row of dots, one for each page of the ViewPager given to setViewPager, with the
 * dot of the selected page drawn darker. setViewPager registers this view as the pager's
 * page-change listener and reads the current page. After that, onPageSelected updates the index
 * and redraws. Measuring and drawing both get the page count from getCount. That count is 0 until
 * a pager with an adapter is set, so until then the view draws no dots.
 */
package au.com.velnelor.express.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A radius of 4 dp in pixels. For example, density 2 gives 8 px dots that are 16 px across
        // and 24 px apart from centre to centre.
        radius = 4 * getResources().getDisplayMetrics().density;
        pagePaint.setColor(Color.LTGRAY);
        currentPaint.setColor(Color.DKGRAY);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Asks for three radii of width per dot plus horizontal padding, and one diameter plus
        // vertical padding for height. resolveSize then fits these to the parent's measure spec.
        setMeasuredDimension(resolveSize((int) (radius * 3 * count) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) (radius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // The row is centred; dots are one radius apart.
        float left = (getWidth() - radius * 3 * count + radius) / 2f + radius;
        float y = getHeight() / 2f;
        // Example: with a radius of 8 px, 3 pages and a width of 100, left is (100 - 72 + 8) / 2 +
        // 8 = 26. The centres are then 26, 50 and 74, and the row spans 18 to 82, around the
        // middle at 50.
        for (int i = 0; i < count; i++) {
            // Only the dot whose index equals currentPage gets the darker paint. If currentPage is
            // outside the page count, no dot is darker.
            canvas.drawCircle(left + i * radius * 3, y, radius, i == currentPage ? currentPaint : pagePaint);
        }
    }

    private int getCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    /**
     * Left empty: the dots change only when a page is selected, not while a page is being dragged.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
