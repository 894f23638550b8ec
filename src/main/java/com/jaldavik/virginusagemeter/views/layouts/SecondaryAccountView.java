/*
 * Account row that inflates the secondary account holder layout into itself and sets its
 * secondary_desc text from the styled attribute at index 0, or later through
 * setSecondaryDescriptionText.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.CustomView;

public class SecondaryAccountView extends LinearLayout implements CustomView {

    public SecondaryAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.secondaryAccount);
    }

    public SecondaryAccountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateChildView(R.layout.secondary_account_holder);

        final TypedArray typedArray = obtainStyledAttributes(attrs, defStyle, R.styleable.SecondaryAccountAttributes);
        // The inflation above must come first so secondary_desc exists when this text is written.
        setSecondaryDescriptionText(typedArray.getString(0));

        typedArray.recycle();
    }

    public void setSecondaryDescriptionText(CharSequence label) {
        setTextForId(R.id.secondary_desc, label);
    }
}
