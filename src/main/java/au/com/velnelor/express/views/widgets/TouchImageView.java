/*
 * An image view that reports taps inside a rectangle given in percent of the drawable's intrinsic
 * size. Each onDraw recomputes that rectangle in view pixels from the image matrix, and
 * onTouchEvent hit-tests against the result. touchArea stays null until the first draw with a
 * drawable, and touches before then are passed through. A release inside the area posts a call to
 * the listener. When showTouchArea is on, a translucent overlay is drawn over the area while it is
 * pressed.
 */
package au.com.velnelor.express.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import au.com.velnelor.express.views.R;

/**
 * TouchImageView allows for a touch event to be tracked by a specific rect within the picture.
 */

public class TouchImageView extends ImageView {

    public interface OnRectClickListener {
        void onRectClick();
    }

    private boolean showTouchArea;
    /**
     * Percent coordinates, 0 to 100 for the drawable's full extent, not pixels.
     */
    private Rect touchRect;
    /**
     * The view-pixel version of touchRect, rebuilt on every draw.
     */
    private RectF touchArea;
    private Paint paint;
    private boolean pressed;
    private OnRectClickListener rectClickListener;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            // Skipped in edit mode, which leaves touchRect null; onDraw then draws no area.
            initFromAttributes(context, attrs);
        }
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TouchImageView);
        touchRect = new Rect();
        // The defaults 0, 100, 0, 100 cover the whole drawable.
        touchRect.left = a.getInt(R.styleable.TouchImageView_left, 0);
        touchRect.right = a.getInt(R.styleable.TouchImageView_right, 100);
        touchRect.top = a.getInt(R.styleable.TouchImageView_top, 0);
        touchRect.bottom = a.getInt(R.styleable.TouchImageView_bottom, 100);
        setShowTouchArea(a.getBoolean(R.styleable.TouchImageView_showTouchArea, false));
        a.recycle();
    }

    public void setShowTouchArea(boolean showTouchArea) {
        this.showTouchArea = showTouchArea;
        if (showTouchArea) {
            // The paint exists only once the overlay has been enabled; onDraw uses it only while
            // showTouchArea is true.
            paint = new Paint();
        }
    }

    private void computeTouchArea() {
        touchArea = new RectF();
        // For example, intrinsic width 200 and left 25 give 50 drawable pixels. With scale 1.5 and
        // translation 10, left becomes 85 in view pixels.
        touchArea.left = toViewX(touchRect.left);
        touchArea.top = toViewY(touchRect.top);
        touchArea.right = toViewX(touchRect.right);
        touchArea.bottom = toViewY(touchRect.bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        // Outside the area, or before an area or listener exists, the pressed state is cleared and
        // the superclass result is returned unchanged.
        if (touchArea == null || rectClickListener == null ||
                touchArea.left > x || touchArea.right < x || touchArea.top > y || touchArea.bottom < y) {
            setPressed(false);
            return result;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event makes the view receive the matching move and up events.
                result = true;
                setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE:
                result = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;

            case MotionEvent.ACTION_UP:
                setPressed(false);
                // Posted, so the listener runs after this touch event has been handled.
                post(this::notifyRectClick);
                break;

            case MotionEvent.ACTION_OUTSIDE:
                break;
        }

        return result;
    }

    /*package*/ void notifyRectClick() {
        rectClickListener.onRectClick();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Stored for onDraw, which picks the overlay color from it. invalidate makes the change
        // visible.
        this.pressed = pressed;
        invalidate();
    }

    public void setOnRectClickListener(OnRectClickListener rectClickListener) {
        this.rectClickListener = rectClickListener;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Needs a drawable because toViewX and toViewY read its intrinsic size.
        if (touchRect != null && getDrawable() != null) {
            computeTouchArea();
            if (showTouchArea) {
                // Translucent black while pressed, fully transparent otherwise.
                paint.setColor(pressed ? Color.parseColor("#99000000") : Color.TRANSPARENT);
                canvas.drawRect(touchArea, paint);
            }
        }
    }

    private float toViewX(float percentX) {
        float[] values = getMatrixValues();
        float x = percentX / 100 * getDrawable().getIntrinsicWidth(); //scale
        return x * values[Matrix.MSCALE_X] + values[Matrix.MTRANS_X]; //transform
    }

    private float toViewY(float percentY) {
        float[] values = getMatrixValues();
        float y = percentY / 100 * getDrawable().getIntrinsicHeight();
        return y * values[Matrix.MSCALE_Y] + values[Matrix.MTRANS_Y];
    }

    private float[] getMatrixValues() {
        // Only the scale and translation entries are applied, so rotation and skew in the matrix
        // do not move the area.
        float[] values = new float[9]; //we only want the scale and translation.
        getImageMatrix().getValues(values);
        return values;
    }

    public void setRect(Rect touchRect) {
        // The given Rect is kept by reference. Its values are percents and take effect at the next
        // draw.
        this.touchRect = touchRect;
        invalidate();
    }
}
