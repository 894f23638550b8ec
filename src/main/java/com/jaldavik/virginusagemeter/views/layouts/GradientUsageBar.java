/*
 * Draws a bar that fills upward from the bottom edge to a percentage of its height, painted with a
 * two-colour gradient whose colour pair depends on a selected flag. The constructor reads the
 * colours, percentage and flag from styled attributes, and the setters store new values. onDraw
 * rebuilds the shader from the current flag and size on every pass, so a colour setter takes
 * effect on the next redraw.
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

public class GradientUsageBar extends View {

    private Paint paint;
    private float percent;
    private int topSelectedColor, bottomSelectedColor;
    private int topUnselectedColor, bottomUnselectedColor;
    private boolean selected;

    public GradientUsageBar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.gradientUsageBar);
    }

    public GradientUsageBar(Context context, AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GradientUsageBarAttributes, defStyleAttr, 0);
        topSelectedColor = typedArray.getInt(0, 0);
        bottomSelectedColor = typedArray.getInt(1, 0);
        topUnselectedColor = typedArray.getColor(2, 0);
        bottomUnselectedColor = typedArray.getColor(3, 0);

        // Index 5 is the selected flag and defaults to true, so the selected colours apply unless
        // the attribute says otherwise; percent comes from index 4.
        selected = typedArray.getBoolean(5, true);
        percent = typedArray.getFloat(4, 0);
        typedArray.recycle();
    }

    public void setGradientTopSelectedColor(int color) {
        topSelectedColor = color;
    }

    public void setGradientBottomSelectedColor(int color) {
        bottomSelectedColor = color;
    }
    public void setSelectedShader()
    {
        applyGradient(topSelectedColor, bottomSelectedColor);
    }
    public void setUnSelectedShader(){
        applyGradient(topUnselectedColor, bottomUnselectedColor);
    }
    private void applyGradient(int topColor, int bottomColor) {
        // The gradient line runs horizontally along the bottom edge, so topColor sits at the left
        // and bottomColor at the right, mirrored beyond the width.
        paint.setShader(new LinearGradient(0, getHeight(), getWidth(), getHeight(),
                topColor, bottomColor, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selected) {
            setSelectedShader();
        } else {
            setUnSelectedShader();
        }
        // The top edge is the height minus percent of the height: with height 200 and percent 25
        // it is 150, filling the bottom 50 pixels, and 0 draws nothing.
        canvas.drawRect(0, canvas.getHeight() - (percent * canvas.getHeight()) / 100f,
                getWidth(), getHeight(), paint);
    }
}
