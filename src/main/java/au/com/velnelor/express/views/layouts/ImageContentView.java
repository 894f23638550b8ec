/*
 * Shows an image with a primary and a secondary line of text, inflated from one layout. The
 * constructor reads the image, both strings and both text appearance resource ids from one styled
 * attribute set, pushes each into its child view and only then recycles the TypedArray. The
 * setters change the same child views afterwards.
 */
package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.view.CustomView;

@SuppressWarnings({"WeakerAccess", "unused"})
public class ImageContentView extends LinearLayout implements CustomView {
    public ImageContentView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.viewImageContent);
    }

    public ImageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        findChildView(R.layout.view_image_content);

        TypedArray attributes = obtainStyledAttributes(attrs, defStyleAttr, R.styleable.ImageContentAttributes);

        Drawable image = attributes.getDrawable(R.styleable.ImageContentAttributes_image);

        String primaryText = attributes.getString(R.styleable.ImageContentAttributes_primaryText);
        String secondaryText = attributes.getString(R.styleable.ImageContentAttributes_secondaryText);

        // An unset appearance attribute yields 0, and that 0 is still passed on to
        // setTextAppearance below.
        int primaryAppearance = attributes.getResourceId(R.styleable.ImageContentAttributes_primaryAppearance, 0);
        int secondaryAppearance = attributes.getResourceId(R.styleable.ImageContentAttributes_secondaryAppearance, 0);

        setViewDrawable(R.id.image, image);

        setText(R.id.primaryText, primaryText);
        setText(R.id.secondaryText, secondaryText);

        setTextAppearance(R.id.primaryText, primaryAppearance);
        setTextAppearance(R.id.secondaryText, secondaryAppearance);

        // Comes after every read, because a TypedArray may not be used once it has been recycled.
        attributes.recycle();
    }

    public void setPrimaryText(CharSequence text) {
        setText(R.id.primaryText, text);
    }

    public void setSecondaryText(CharSequence text) {
        setText(R.id.secondaryText, text);
    }

    public void setImage(@DrawableRes int drawableId) {
        // Ids of 0 or below are skipped and the current image is kept. 0 is never a valid resource
        // id, so a lookup for it is avoided.
        if (drawableId > 0) {
            Drawable image = ContextCompat.getDrawable(getContext(), drawableId);

            setViewDrawable(R.id.image, image);
        }
    }

    public void setPrimaryAppearance(@StyleRes int appearance) {
        setTextAppearance(R.id.primaryText, appearance);
    }

    public void setSecondaryAppearance(@StyleRes int appearance) {
        setTextAppearance(R.id.secondaryText, appearance);
    }
}
