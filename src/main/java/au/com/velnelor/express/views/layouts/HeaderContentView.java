/*
 * Inflates one layout holding three header levels, body text, sub text, caption and a separator,
 * and fills them from XML attributes or the setters. The constructor reads the separator flag,
 * then passes parallel arrays of view ids and text attributes to bindTextViews. viewIds is kept as
 * a protected field so subclasses can pair further attributes with the same views after super()
 * returns.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.view.CustomView;

@SuppressWarnings({"WeakerAccess", "unused"})
public class HeaderContentView extends LinearLayout implements CustomView {
    // Assigned in the constructor, so it is non-null by the time any subclass constructor body
    // runs. Its order sets the pairing with every attribute array.
    protected int[] viewIds;

    public HeaderContentView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.viewHeaderContent);
    }

    public HeaderContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        findChildView(R.layout.view_header_content);

        TypedArray widgetAttributes = obtainStyledAttributes(attrs, defStyleAttr, R.styleable.TextAttributes);
        // The separator stays hidden unless the attribute is explicitly true.
        boolean separator = widgetAttributes.getBoolean(R.styleable.TextAttributes_separator, false);
        setViewVisible(R.id.separator, separator);
        widgetAttributes.recycle();

        viewIds = new int[]{
                R.id.header2,
                R.id.header3,
                R.id.header4,
                R.id.bodyText,
                R.id.subText,
                R.id.caption};

        // Same index order as viewIds, since bindTextViews pairs the two arrays by position.
        int[] attr = {
                R.styleable.TextAttributes_header2,
                R.styleable.TextAttributes_header3,
                R.styleable.TextAttributes_header4,
                R.styleable.TextAttributes_bodyText,
                R.styleable.TextAttributes_subText,
                R.styleable.TextAttributes_caption
        };

        bindTextViews(attrs, defStyleAttr, viewIds, attr);
    }

    public void setHeader2(CharSequence text) {
        setText(R.id.header2, text);
    }

    public void setHeader3(CharSequence text) {
        setText(R.id.header3, text);
    }

    public void setHeader4(CharSequence text) {
        setText(R.id.header4, text);
    }

    public void setBodyText(CharSequence text) {
        setText(R.id.bodyText, text);
    }

    public void setSubText(CharSequence text) {
        setText(R.id.subText, text);
    }

    public void setCaption(CharSequence text) {
        setText(R.id.caption, text);
    }

    public void setSeparator(boolean visibility) {
        setViewVisible(R.id.separator, visibility);
    }
}
