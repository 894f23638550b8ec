/*
 * Pager adapter that inflates one view_carousel page per SwipeData item and binds the item and the
 * link flag into it. Taps on the page's action button and link text are forwarded to the optional
 * CarouselCallback. The class also registers a binding adapter for android:src, so layouts can
 * bind an int drawable resource id to an ImageView.
 */
package com.jaldavik.virginusagemeter.content;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.ViewCarouselBinding;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;

public class SwipeOptionsAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<SwipeData> items;
    private boolean showLinks;
    Util.CarouselCallback callback;

    /**
     * Overwritten on every instantiateItem call, so it refers only to the most recently inflated
     * page.
     */
    private ViewCarouselBinding binding;

    public SwipeOptionsAdapter(Context context, ArrayList<SwipeData> items, boolean showLinks, Util.CarouselCallback callback) {
        this.items = items;
        this.context = context;
        this.showLinks = showLinks;
        this.callback = callback;
    }

    @BindingAdapter("android:src")
    public static void setImageSrc(ImageView iv, int resId) {
        iv.setImageResource(resId);
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages; otherwise the count is the list size, so three items
        // give 3.
        int result = (items != null ? 0 : 1);
        switch (result) {
            case 0:
                result = items.size();
                break;
            case 1:
                result = 0;
                break;
        }
        return result;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        final boolean localBool0 = true;
        final boolean localBool = false;
        // Maps identity to 65 and anything else to 96, then back to a boolean, so the result is
        // true only when the page view is the very key that instantiateItem returned.
        int returnBool = (view == o ? 1 : 0 );
        switch (returnBool) {
            case 1:
                returnBool = 65;
                break;
            case 0:
                returnBool = 96;
                break;
        }
        return returnBool == 65 ? localBool0 : localBool;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the root is added to the container explicitly below.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_carousel, container, false);
        binding.setSwipeData(items.get(position));
        binding.setFlag(showLinks);
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped when no callback was given.
                if (callback != null) {
                    callback.onCarouselCTAClick(v);
                }
            }
        });
        binding.actionLinkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCarouselLinkClick(v);
                }
            }
        });

        container.addView(binding.getRoot());
        // The root view also serves as the page key that isViewFromObject checks and destroyItem
        // removes.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
