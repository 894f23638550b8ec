package au.com.velnelor.express.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

/* This is a custom implementation of the normal toggle switch that allows you to set/clear
 * its state without broadcasting a change event
 */
public class ToggleSwitch extends Switch {

    /**
     * Kept so setCheckedManually can reattach the listener after a silent change.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = null;

    public ToggleSwitch(Context context) {
        super(context);
    }

    public ToggleSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    public void setCheckedManually(boolean checked) {
        // Goes through super so the stored listener is not cleared. The listener is detached, the
        // state is changed without a callback, and then the listener is restored.
        super.setOnCheckedChangeListener(null);
        super.setChecked(checked);
        super.setOnCheckedChangeListener(checkedChangeListener);
    }
}
