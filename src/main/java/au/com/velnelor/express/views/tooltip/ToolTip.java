/*
 * Holds a context and a color for a tooltip.
 */
package au.com.velnelor.express.views.tooltip;

import android.content.Context;
import android.support.annotation.ColorInt;

public class ToolTip {
    /**
     * Context
     */
    protected Context context;
    /**
     * Stays 0 unless a subclass sets it; ToolTipPopUp then uses a transparent background.
     */
    @ColorInt
    protected int color;

    /**
     * Constructor
     *
     * @param context context
     */
    public ToolTip(Context context) {
        this.context = context;
    }

    @ColorInt
    public int getColor() {
        return color;
    }
}
