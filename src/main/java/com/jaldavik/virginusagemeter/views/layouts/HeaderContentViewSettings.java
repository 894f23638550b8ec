/*
 * Settings row that inflates a heading-and-value layout into itself and fills its two text views
 * from styled attributes or from the setters.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.CustomView;

public class HeaderContentViewSettings extends LinearLayout implements CustomView{

    public HeaderContentViewSettings(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.appSettings);
    }

    public HeaderContentViewSettings(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating first gives the setters below the section_heading and section_value views to
        // write into.
        inflateChildView(R.layout.view_header_content_settings);

        TypedArray styleAttr = obtainStyledAttributes(attrs, defStyle, R.styleable.AppSettingsAttributes);
        // Attribute index 0 supplies the label and index 1 the value.
        setSettingsLabelText(styleAttr.getString(0));
        setSettingsValueText(styleAttr.getString(1));
        styleAttr.recycle();
    }

    public void setSettingsLabelText(CharSequence label) {
        setTextForId(R.id.section_heading, label);

    }

    public void setSettingsValueText(CharSequence value) {
        setTextForId(R.id.section_value, value);
    }


}
