/*
 * Adds label and value text appearances to the label/value view, read from XML through
 * applyTextStyles or set later by view id.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

/**
 * Label/value view that also applies text appearances to the label and value
 */
public class LabelValueAppearanceView extends LabelValueView {
    public LabelValueAppearanceView(Context context, AttributeSet attrs) {
        // Passes 0 as the default style attribute, unlike the parent's two-argument constructor,
        // which passes its own theme attribute. So no theme default style is looked up here.
        this(context, attrs, 0);
    }

    public LabelValueAppearanceView(Context context, AttributeSet attrs, @AttrRes int defStyle) {
        super(context, attrs, defStyle);

        // Label first, then value, matching the order of viewIds set by the parent.
        int[] attr = {
                R.styleable.TextAppearanceAttributes_labelAppearance,
                R.styleable.TextAppearanceAttributes_valueAppearance
        };

        applyTextStyles(attrs, defStyle, viewIds, attr);
    }

    public void setLabelAppearance(@StyleRes int appearance) {
        setTextAppearance(R.id.label, appearance);
    }

    public void setValueAppearance(@StyleRes int appearance) {
        setTextAppearance(R.id.value, appearance);
    }
}
