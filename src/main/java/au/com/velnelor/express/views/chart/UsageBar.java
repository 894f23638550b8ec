package au.com.velnelor.express.views.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.view.View;

import au.com.velnelor.express.views.R;

/**
 * Bar that fills from the left up to percentage of its width, in a solid colour or a vertical
 * gradient.
 */
public class UsageBar extends View {

    private Paint paint;
    private float percentage;

    public UsageBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.viewUsageBar);
    }

    public UsageBar(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.UsageBar, defStyleAttr, 0);
        paint.setColor(typedArray.getColor(0, 0));
        // Percentage is on a 0 to 100 scale. With a width of 80 and a value of 50, the right edge
        // is at 40.
        percentage = typedArray.getFloat(1, 0);
        typedArray.recycle();
    }

    public void setShader(@ColorRes int startColor, @ColorRes int endColor) {
        // The arguments are colour resource ids, not colour values. The gradient spans the height
        // at the time of the call and is not rebuilt on resize.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), getResources().getColor(startColor),
                getResources().getColor(endColor), Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * While a shader is set, it supplies the fill colours, and only this colour's alpha still
     * applies.
     */
    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getColor() {
        return paint.getColor();
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawRect(0, 0, (percentage * getWidth()) / 100f, getHeight(), paint);
    }
}
