/*
 * Supplies a ViewPager with one data-bound carousel page per SwipeData entry, with every page
 * sharing one expanded flag. instantiateItem inflates a page, binds its item and the flag, wires
 * four buttons to the callback and adds the page root to the container. That root view is also the
 * page key that isViewFromObject matches by identity and destroyItem removes again.
 */
package com.jaldavik.virginusagemeter.content;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.databinding.DataBreakdownViewCarouselBinding;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;

public class SwipeOptionsDataBreakDownAdapter extends PagerAdapter {
    // Shared counters, advanced on view matching and some clicks
    static int scratchIndex;
    static int scratchCounter = 1;
    private boolean expanded;
    private ArrayList<SwipeData> items;
    Util.CarouselDataBreakDownCallback callback;
    private Context context;
    
    public SwipeOptionsDataBreakDownAdapter(Context context, ArrayList<SwipeData> usageMeterList, 
                                            boolean isExpanded, Util.CarouselDataBreakDownCallback callback) {
        items = usageMeterList;
        this.context = context;
        expanded = isExpanded;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks instantiateItem for an item
        // from it.
        return items != null ? items.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its own root view, so identity is the only match needed.
        if (view == object) {
            scratchCounter = (scratchIndex + 67) % 128;
            return true;
        }
        return false;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false so the addView call below attaches the root once; attaching here
        // as well would add a view that already has a parent.
        DataBreakdownViewCarouselBinding binding = 
                                DataBindingUtil.inflate(inflater, 
                                R.layout.data_breakdown_view_carousel, 
                                container, false);
        // position must lie in 0 to getCount() - 1, otherwise items.get throws.
        binding.setSwipeData(items.get(position));
        binding.setExpanded(expanded);

        // The callback is checked at click time, so with no callback a click does nothing instead
        // of failing.
        binding.primaryButton.setOnClickListener(view -> {
            if (callback != null) {
                callback.onPrimaryClick(view);
            }
        });

        binding.secondaryButton.setOnClickListener(view -> {
            if (callback != null) {
                callback.onSecondaryClick(view);
            }
        });
        
        binding.infoButton.setOnClickListener(view -> {
            if (callback != null) {
                scratchIndex = (scratchCounter + 23) % 128;
                callback.onInfoClick(view);
            }
        });

        binding.moreButton.setOnClickListener(view -> {
            if (callback == null) {
                return;
            }
            scratchIndex = (scratchCounter + 15) % 128;
            callback.onMoreClick(view);
        });

        container.addView(binding.getRoot());
        // Returning the root makes it the key later passed to isViewFromObject and destroyItem.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, 
                                                       Object object) {
        // The cast holds because instantiateItem returns the page's root View as its key.
        View view = (View) object;
        container.removeView(view);
    }
}
