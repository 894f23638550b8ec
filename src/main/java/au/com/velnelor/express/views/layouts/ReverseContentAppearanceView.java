/*
 * Adds text-appearance styling to ReverseContentView. Once the parent has bound text to its six
 * text views, the constructor applies appearance styles read from attributes. The setters restyle
 * one view at runtime.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;

import au.com.velnelor.express.views.R;

public class ReverseContentAppearanceView extends ReverseContentView {
    public ReverseContentAppearanceView(Context context, AttributeSet attrs) {
        // Uses the same default style attribute as ReverseContentView, so both resolve the same
        // theme style.
        this(context, attrs, R.attr.viewReverseContent);
    }

    public ReverseContentAppearanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Order must match viewIds from the parent constructor: caption to value, body text to
        // bodyText, then header4 down to header1.
        int[] textStyleIds = new int[]{R.styleable.TextAppearanceAttributes_captionAppearance,
                R.styleable.TextAppearanceAttributes_bodyTextAppearance,
                R.styleable.TextAppearanceAttributes_header4Appearance,
                R.styleable.TextAppearanceAttributes_header3Appearance,
                R.styleable.TextAppearanceAttributes_header2Appearance,
                R.styleable.TextAppearanceAttributes_header1Appearance};
        // viewIds is already filled here because the superclass constructor runs first.
        applyTextStyles(attrs, defStyleAttr, viewIds, textStyleIds);
    }

    public void setHeader1Appearance(@StyleRes int styleId) {
        setTextAppearance(R.id.header1, styleId);
    }

    public void setHeader2Appearance(@StyleRes int styleId) {
        setTextAppearance(R.id.header2, styleId);
    }

    public void setHeader3Appearance(@StyleRes int styleId) {
        setTextAppearance(R.id.header3, styleId);
    }

    public void setHeader4Appearance(@StyleRes int styleId) {
        setTextAppearance(R.id.header4, styleId);
    }

    public void setBodyTextAppearance(@StyleRes int styleId) {
        setTextAppearance(R.id.bodyText, styleId);
    }

    /**
     * The caption appearance goes to the view with id value, matching where caption text is bound.
     */
    public void setCaptionAppearance(@StyleRes int styleId) {
        setTextAppearance(R.id.value, styleId);
   }

}
