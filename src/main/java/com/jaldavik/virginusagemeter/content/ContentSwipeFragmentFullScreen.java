/*
 * Full-screen version of the swipe carousel. It reads the item list and link flag from the
 * fragment arguments, builds a SwipeOptionsDataBreakDownAdapter with the break-down callback, and
 * reports the analytics event of each page the user lands on. onViewCreated reports page 0 and
 * registers the fragment as the page listener, and onPageSelected reports the pages after that
 * through trackSwipe.
 */
package com.jaldavik.virginusagemeter.content;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.databinding.ContentSwipeFullScreenBinding;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;

/**
 * Full-screen pager built on SwipeOptionsDataBreakDownAdapter. It has no factory, so callers must
 * set the list, a Boolean second argument and the button callback themselves.
 */
public class ContentSwipeFragmentFullScreen extends DataFragment<Void, VoidViewModel, ContentSwipeFullScreenBinding> implements ViewPager.OnPageChangeListener {

    private ArrayList<SwipeData> swipeItems;
    /**
     * Passed to the adapter in onViewCreated, so setCallback has to be called before the view is
     * created.
     */
    private Util.CarouselDataBreakDownCallback breakDownCallback;

    public void setCallback(Util.CarouselDataBreakDownCallback callback) {
        this.breakDownCallback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe_full_screen;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeItems = (ArrayList<SwipeData>) getArgument(DataView.Arg.FIRST);
        trackSwipe(0);
        final boolean showLinks = (Boolean) getArgument(DataView.Arg.SECOND);
        binding.viewPager.setAdapter(new SwipeOptionsDataBreakDownAdapter(getContext(), swipeItems, showLinks, breakDownCallback));
        binding.viewPager.setPageMargin(Util.getResources().getDimensionPixelOffset(R.dimen.xxl));
        // Up to three pages on either side of the current one stay alive, matching the smaller
        // carousel.
        binding.viewPager.setOffscreenPageLimit(3);

        binding.viewPager.addOnPageChangeListener(this);

        binding.viewPagerIndicator.setViewPager(binding.viewPager);
        // Hidden when the adapter has at most one page.
        binding.viewPagerIndicator.setVisibility(binding.viewPager.getAdapter().getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Unlike the smaller carousel, only the item's event is reported here, not the position.
        trackSwipe(i);
    }

    // Reports the screen event of the item at the given position, if it has one.
    private void trackSwipe(int i) {
        if (swipeItems != null) {
            // The size check keeps the trackSwipe(0) call made at view creation from failing on an
            // empty list; an event of 0 means nothing is sent.
            if (swipeItems.size() > 0 && swipeItems.get(i) != null) {
                if (swipeItems.get(i).getEvent() != 0) {
                    Analytics.trackEventWithTitle(swipeItems.get(i).getScreenName(), swipeItems.get(i).getEvent());
                }
            }
        }
    }
}
