/*
 * Shows up to six text lines (caption, body text and four headers) and an optional separator from
 * the view_reverse_content layout. The constructor reads separator visibility from TextAttributes.
 * It then binds text attributes to views through the parallel arrays viewIds and values, index by
 * index. The setters change each line's text later by view id, and the caption lives in the view
 * with id value.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.view.CustomView;

public class ReverseContentView extends LinearLayout implements CustomView {
    /**
     * View ids in the order their attributes are bound. It is protected so subclasses can pair
     * other attribute arrays with the same order.
     */
    protected int[] viewIds;
    public ReverseContentView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.viewReverseContent);
    }

    public ReverseContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hands the layout resource to findChildView before any lookup by id below.
        findChildView(R.layout.view_reverse_content);
        TypedArray styledAttributes = obtainStyledAttributes(attrs, defStyleAttr, R.styleable.TextAttributes);
        // The separator stays hidden unless the separator attribute is true.
        boolean separatorVisible = styledAttributes.getBoolean(R.styleable.TextAttributes_separator, false);
        setViewVisible(R.id.separator, separatorVisible);
        // Recycled before bindTextViews, which takes attrs and defStyleAttr rather than this
        // TypedArray.
        styledAttributes.recycle();
        viewIds = new int[] {R.id.value, R.id.bodyText, R.id.header4, R.id.header3, R.id.header2, R.id.header1};
        // Entry i supplies the text for viewIds[i], e.g. TextAttributes_caption pairs with
        // R.id.value.
        int[] values = new int[]{R.styleable.TextAttributes_caption, R.styleable.TextAttributes_bodyText, R.styleable.TextAttributes_header4,
                R.styleable.TextAttributes_header3, R.styleable.TextAttributes_header2, R.styleable.TextAttributes_header1};
        bindTextViews(attrs, defStyleAttr, viewIds, values);
    }

    public void setHeader1(CharSequence header1) {
        setText(R.id.header1, header1);
    }

    public void setHeader2(CharSequence header2) {
        setText(R.id.header2, header2);
    }

    public void setHeader3(CharSequence header3) {
        setText(R.id.header3, header3);
    }

    public void setHeader4(CharSequence header4) {
        setText(R.id.header4, header4);
    }

    public void setBodyText(CharSequence body) {
        setText(R.id.bodyText, body);
    }

    /**
     * Caption text is set on the view with id value, matching its slot in viewIds.
     */
    public void setCaption(CharSequence caption) {
        setText(R.id.value, caption);

    }

}
