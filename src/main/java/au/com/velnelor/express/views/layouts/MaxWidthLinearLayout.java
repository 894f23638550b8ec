/*
 * Caps the layout's measured width at a fraction of the display width, worked out once at
 * construction. The fraction comes from the maxWidth attribute, which defaults to 0.65, with
 * SectionLayout as the default style. onMeasure narrows any incoming width spec that is larger
 * than the cap while keeping its mode.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.R;

/**
 * A very simple linear layout that simply sets a maximum size.
 */
public class MaxWidthLinearLayout extends LinearLayout {
    private final int maxWidthPixels;

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.style.SectionLayout);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout, 0, defStyleRes);

        float percentage = attributes.getFloat(R.styleable.MaxWidthLinearLayout_maxWidth, 0.65f);

        Point size = getScreenSize(context);

        // For example, a 1080-pixel-wide display with 0.65 gives a cap of 702 pixels. The display
        // width is read only once, so the cap stays fixed for the life of the view.
        maxWidthPixels = (int) (size.x * percentage);

        attributes.recycle();
    }

    private Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        return screenSize;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        // A cap of 0 or below, or a spec already at or under the cap, passes through unchanged, so
        // the layout never widens.
        if (maxWidthPixels > 0 && maxWidthPixels < size) {
            int mode = MeasureSpec.getMode(widthMeasureSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidthPixels, mode);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getMaxWidth() {
        return maxWidthPixels;
    }

}
