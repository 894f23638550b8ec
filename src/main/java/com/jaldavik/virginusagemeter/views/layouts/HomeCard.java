/*
 * Card that inflates one of two layouts, a plain card with an image or a payment layout, then
 * fills its label, value, description, action text and image from styled attributes. The chosen
 * layout is held in cardView, whose click listener passes a message to an
 * OnHomeCardActionListener: a fixed string resource for the payment layout, otherwise the current
 * action text. ctaRequired records which layout was used and gates the padding change in
 * setHomeCTARequired, so setHideHomeCardImage must run before the other setters.
 */
package com.jaldavik.virginusagemeter.views.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.common.CustomView;
import com.jaldavik.virginusagemeter.util.Util;
import com.jaldavik.virginusagemeter.views.ImageTintAdapter;

/**
 * Custom view for showing content in firm card view
 */
public class HomeCard extends LinearLayout implements CustomView {

    /*
     Inflated view for holding the card's content view
     */
    View cardView;

    /*
    Action listener for CTA button
     */
    OnHomeCardActionListener actionListener;

    /*
    Record whether the payment layout (card image hidden) was inflated
     */
    boolean ctaRequired;

    public HomeCard(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.homeCard);
    }

    public HomeCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        /*
         Load attributes form resource file and apply properties on the fly
         */
        final TypedArray typedArray = obtainStyledAttributes(attrs, defStyle, R.styleable.HomeCardAttributes);
        // Runs first because it inflates the layout, assigns cardView and sets ctaRequired, which
        // every later setter and the click listener depend on.
        setHideHomeCardImage(typedArray.getBoolean(5, false));
        // The attribute drawable is set directly, without the tint that the setHomeCardImage
        // overloads apply.
        setImageForId(R.id.home_card_image, typedArray.getDrawable(0));
        setHomeCardLabel(typedArray.getString(1));
        setHomeCardValue(typedArray.getString(2));
        setHomeCardDescription(typedArray.getString(3));
        setHomeCardActionText(typedArray.getString(4));
        setHomeCTARequired(typedArray.getBoolean(6, false));

        /*
        Set listener for the CTA button which will propagate the event to consumer
         */
        cardView.setOnClickListener(v -> {
            String message = "";
            // With no listener registered the click is ignored; the field is read at click time,
            // so a listener set after construction still receives events.
            if (actionListener != null) {
                if (ctaRequired){
                    message = Util.getString(R.string.bill_card_action);
                } else {
                    // Reads the text shown at click time, so later setHomeCardActionText calls
                    // change the message sent.
                    message  = String.valueOf(((TextView) cardView.findViewById(R.id.home_card_action_text)).getText());
                }
                actionListener.onActionClicked(message);
            }
        });
        typedArray.recycle();
    }

    /**
     * A method for hiding the image
     */
    public void setHideHomeCardImage(boolean hide){
        int id = hide ? R.layout.home_card_payment : R.layout.home_card;
        cardView = inflateChildView(id);
        ctaRequired = hide;
    }


    /**
     * A method for setting the CTA button's visibility
     */
    public void setHomeCTARequired(boolean disable){
        // Only the payment layout adjusts its padding.
        if(!ctaRequired)
            return;
        // Ensure view is inflated.
        if (cardView.findViewById(R.id.content_body) == null)
            return;

        boolean isNotRequired = disable;
        // false gives regular padding on every side; true keeps regular on the left, top and right
        // but uses xxl at the bottom.
        if(!isNotRequired) {
            cardView.findViewById(R.id.content_body).setPadding(Util.getResources().getDimensionPixelSize(R.dimen.regular),
                    Util.getResources().getDimensionPixelSize(R.dimen.regular),
                    Util.getResources().getDimensionPixelSize(R.dimen.regular),
                    Util.getResources().getDimensionPixelSize(R.dimen.regular));
        }else{
            cardView.findViewById(R.id.content_body).setPadding(Util.getResources().getDimensionPixelSize(R.dimen.regular),
                    Util.getResources().getDimensionPixelSize(R.dimen.regular),
                    Util.getResources().getDimensionPixelSize(R.dimen.regular),
                    Util.getResources().getDimensionPixelSize(R.dimen.xxl));
        }
    }

    public void setHomeCardLabel(CharSequence label) {
        setTextForId(R.id.home_card_label, label);
    }

    public void setHomeCardValue(CharSequence value) {
        setTextForId(R.id.home_card_value, value);
    }

    public void setHomeCardDescription(CharSequence label) {
        setTextForId(R.id.home_card_description, label);
    }

    public void setHomeCardActionText(CharSequence actionLabel) {
        setTextForId(R.id.home_card_action_text, actionLabel);
    }

    public void setHomeCardImage(@DrawableRes int drawableId) {
        // Ids of zero or below are ignored and leave the current image; a valid image is tinted
        // with white_opacity_70.
        if(drawableId > 0) {
            setImageForId(R.id.home_card_image, ContextCompat.getDrawable(getContext(),drawableId));
            ImageTintAdapter.setImageTint((AppCompatImageView) findViewById(R.id.home_card_image), ContextCompat.getColor(getContext(), R.color.white_opacity_70));
        }
    }

    public void setHomeCardImage(Drawable drawable){
        // A null drawable leaves the current image unchanged.
        if(drawable != null){
            setImageForId(R.id.home_card_image, drawable);
            ImageTintAdapter.setImageTint((AppCompatImageView) findViewById(R.id.home_card_image), ContextCompat.getColor(getContext(), R.color.white_opacity_70));
        }
    }
    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void setHomeCardActionListener(OnHomeCardActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public interface OnHomeCardActionListener {
        void onActionClicked(String callbackText);
    }

}
