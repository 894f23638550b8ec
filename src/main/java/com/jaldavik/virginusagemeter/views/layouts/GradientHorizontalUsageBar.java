/*
 * Horizontal bar that fills part of its width with a linear gradient from startColor to endColor.
 * The colors and the initial percentage come from styled attributes. setUsagePercent changes the
 * filled share and requests a redraw.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;

import com.jaldavik.virginusagemeter.R;

public class GradientHorizontalUsageBar extends View {
    private Paint paint = new Paint();
    private int startColor;
    private int endColor;
    private float usagePercent;

    public GradientHorizontalUsageBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gradientHorizontalUsageBar);
    }

    public GradientHorizontalUsageBar(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint.setStyle(Paint.Style.FILL);

        TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.GradientHorizontalUsageBarAttributes, defStyleAttr, 0);
        // Indices 0, 1 and 2 follow the attribute order of GradientHorizontalUsageBarAttributes. A
        // missing color defaults to 0, which is transparent, and a missing percentage defaults to
        // 0, which draws an empty rectangle.
        startColor = ta.getColor(0, 0);
        endColor = ta.getColor(1, 0);
        usagePercent = ta.getFloat(2, 0.0f);
        ta.recycle();
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setUsagePercent(float usagePercent) {
        this.usagePercent = usagePercent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // usagePercent is on a 0 to 100 scale. At 40 on a 500-pixel-wide canvas, the gradient runs
        // from the top-left corner to the bottom edge at x = 200, and the rectangle ends at the
        // same x, so the whole color range spans only the filled part.
        Shader shader = new LinearGradient(0, 0, ((float) usagePercent * (float) canvas.getWidth()) / 100, canvas.getHeight(), startColor, endColor, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        canvas.drawRect(0, 0, ((float) usagePercent * (float) canvas.getWidth()) / 100, canvas.getHeight(), paint);

    }

}
