package au.com.velnelor.express.views.view;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.velnelor.express.views.R;

/**
 * Helpers for a view group that fills itself from a layout and its XML attributes. Implemented by
 * view groups only.
 */
public interface CustomView {

    /**
     * Inflates the layout into this view.
     */
    default void findChildView(@LayoutRes int layoutId) {
        ViewGroup group = (ViewGroup) this;
        LayoutInflater.from(group.getContext()).inflate(layoutId, group, true);
    }

    default TypedArray obtainStyledAttributes(AttributeSet set, @AttrRes int defStyleAttr, @StyleableRes int[] attrs) {
        return ((View) this).getContext().obtainStyledAttributes(set, attrs, defStyleAttr, 0);
    }

    /**
     * Shows the child when visible is true, otherwise removes it from the layout (GONE).
     */
    default void setViewVisible(@IdRes int id, boolean visible) {
        ((View) this).findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets each text view in viewIds to the string at the same index of attrIndexes in
     * R.styleable.TextAttributes.
     */
    default void bindTextViews(AttributeSet set, @AttrRes int defStyleAttr, @IdRes int[] viewIds, @StyleableRes int[] attrIndexes) {
        TypedArray a = obtainStyledAttributes(set, defStyleAttr, R.styleable.TextAttributes);
        for (int i = 0; i < viewIds.length; i++) {
            setText(viewIds[i], a.getString(attrIndexes[i]));
        }
        a.recycle();
    }

    /**
     * Applies to each text view in viewIds the appearance at the same index of attrIndexes in
     * R.styleable.TextAppearanceAttributes.
     */
    default void applyTextStyles(AttributeSet set, @AttrRes int defStyleAttr, @IdRes int[] viewIds, @StyleableRes int[] attrIndexes) {
        TypedArray a = obtainStyledAttributes(set, defStyleAttr, R.styleable.TextAppearanceAttributes);
        for (int i = 0; i < viewIds.length; i++) {
            setTextAppearance(viewIds[i], a.getResourceId(attrIndexes[i], 0));
        }
        a.recycle();
    }

    /**
     * Sets the child's text; empty text hides the child.
     */
    default void setText(@IdRes int id, CharSequence text) {
        TextView view = ((View) this).findViewById(id);
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * Applies the text appearance to the child; 0 leaves it as it is.
     */
    default void setTextAppearance(@IdRes int id, @StyleRes int appearance) {
        if (appearance != 0) {
            TextView view = ((View) this).findViewById(id);
            view.setTextAppearance(view.getContext(), appearance);
        }
    }

    /**
     * Sets the child's image; null hides the child.
     */
    default void setViewDrawable(@IdRes int id, Drawable drawable) {
        ImageView view = ((View) this).findViewById(id);
        view.setImageDrawable(drawable);
        view.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
    }
}
