/*
 * Extends the header/content view so each of its six text views can also take a text appearance
 * style, either from layout attributes at construction or later through the setters. The
 * constructor pairs the parent's viewIds array with an appearance attribute array in the same
 * order and hands both to applyTextStyles, so the two arrays must match entry for entry.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public class HeaderContentAppearanceView extends HeaderContentView {
    public HeaderContentAppearanceView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.viewHeaderContent);
    }

    public HeaderContentAppearanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The order must match the viewIds set by the parent constructor: index 0 is header2
        // through to index 5 for caption. A reordered entry would apply a style to the wrong view.
        int[] attr = {
                R.styleable.TextAppearanceAttributes_header2Appearance,
                R.styleable.TextAppearanceAttributes_header3Appearance,
                R.styleable.TextAppearanceAttributes_header4Appearance,
                R.styleable.TextAppearanceAttributes_bodyTextAppearance,
                R.styleable.TextAppearanceAttributes_subTextAppearance,
                R.styleable.TextAppearanceAttributes_captionAppearance
        };

        applyTextStyles(attrs, defStyleAttr, viewIds, attr);
    }

    public void setHeader2Appearance(@StyleRes int appearance) {
        setTextAppearance(R.id.header2, appearance);
    }

    public void setHeader3Appearance(@StyleRes int appearance) {
        setTextAppearance(R.id.header3, appearance);
    }

    public void setHeader4Appearance(@StyleRes int appearance) {
        setTextAppearance(R.id.header4, appearance);
    }

    public void setBodyTextAppearance(@StyleRes int appearance) {
        setTextAppearance(R.id.bodyText, appearance);
    }

    public void setSubTextAppearance(@StyleRes int appearance) {
        setTextAppearance(R.id.subText, appearance);
    }

    public void setCaptionAppearance(@StyleRes int appearance) {
        setTextAppearance(R.id.caption, appearance);
    }
}
