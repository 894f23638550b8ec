package au.com.velnelor.express.views.tooltip;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.view.CustomView;

/**
 * A View that is made to go inside a ToolTipPopUp
 * @param <Binding> Data Binding
 * @param <T> Tooltip related to this tooltip view
 */
public abstract class ToolTipView<Binding extends ViewDataBinding, T> extends LinearLayout implements CustomView {

    /**
     * Sets a tool tip associated to this view
     * @param tip tooltip
     */
    protected abstract void setToolTip(T tip);

    protected ToolTipView(Context context) {
        super(context);
    }
}
