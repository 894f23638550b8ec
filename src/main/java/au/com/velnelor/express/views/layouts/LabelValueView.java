/*
 * Shows a label and a value inflated from one layout, with their text taken from XML attributes or
 * the setters. It reads one flag that changes how width is shared between the two, then binds both
 * text views from parallel id and attribute arrays. viewIds stays protected for subclasses that
 * add styling.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.view.CustomView;

@SuppressWarnings({"WeakerAccess", "unused"})
public class LabelValueView extends LinearLayout implements CustomView {
    protected int[] viewIds;

    public LabelValueView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.viewLabelValue);
    }

    public LabelValueView(Context context, AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);

        findChildView(R.layout.view_label_value);

        // This flag is read without the defStyle passed in, so a default style cannot supply it,
        // unlike the text attributes bound below.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.LabelValueView);

        boolean wrapValue = attributes.getBoolean(R.styleable.LabelValueView_wrapValue, false);

        attributes.recycle();

        // label wraps its content, value takes the remaining width.
        if (wrapValue) {
            // Width 0 with weight 1 gives the value whatever the label leaves. Without wrapValue
            // the layout params from the inflated layout are kept.
            findViewById(R.id.label).setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            findViewById(R.id.value).setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        viewIds = new int[]{R.id.label, R.id.value};

        int[] attr = {
                R.styleable.TextAttributes_label,
                R.styleable.TextAttributes_value
        };

        bindTextViews(attrs, defStyle, viewIds, attr);
    }

    public void setLabel(String text) {
        setText(R.id.label, text);
    }

    public void setValue(String text) {
        setText(R.id.value, text);
    }
}
