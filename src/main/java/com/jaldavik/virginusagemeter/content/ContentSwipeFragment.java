/*
 * Shows a list of SwipeData items as swipeable carousel pages with a dot indicator, and reports an
 * analytics event for each page the user lands on. The factories pack the list, a link flag and an
 * optional third value into the fragment arguments. onViewCreated reads them back, builds a
 * SwipeOptionsAdapter with the button callback, and registers the fragment as the page listener.
 * The first page is reported at view creation and later pages through onPageSelected, both via
 * trackSwipe.
 */
package com.jaldavik.virginusagemeter.content;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jaldavik.virginusagemeter.R;
import com.jaldavik.virginusagemeter.analytics.Analytics;
import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.common.VoidViewModel;
import com.jaldavik.virginusagemeter.common.DataView;
import com.jaldavik.virginusagemeter.databinding.ContentSwipeBinding;
import com.jaldavik.virginusagemeter.models.SwipeData;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;

public class ContentSwipeFragment extends DataFragment<Void, VoidViewModel, ContentSwipeBinding> implements ViewPager.OnPageChangeListener {

    /**
     * Filled from the first argument in onViewCreated; until then it is null, which trackSwipe
     * checks for.
     */
    ArrayList<SwipeData> swipeItems;
    /**
     * Handed to the adapter built in onViewCreated, so setCallback must run before the view is
     * created to take effect.
     */
    private Util.CarouselCallback callback;
    private int initialPosition;

    public static ContentSwipeFragment newInstance(ArrayList<SwipeData> items, boolean showLinks, @StringRes int titleRes) {
        ContentSwipeFragment fragment = new ContentSwipeFragment();
        return (ContentSwipeFragment) fragment.withArguments(items, showLinks, titleRes);
    }

    /**
     * Packs only two arguments, so onViewCreated finds no third value; the callback is kept on the
     * instance rather than in the arguments.
     */
    public static ContentSwipeFragment newInstanceWithCallback(ArrayList<SwipeData> items, boolean showLinks, Util.CarouselCallback callback) {
        ContentSwipeFragment fragment = new ContentSwipeFragment();
        fragment.setCallback(callback);
        return (ContentSwipeFragment) fragment.withArguments(items, showLinks);
    }

    public void setCallback(Util.CarouselCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_swipe;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeItems = (ArrayList<SwipeData>) getArgument(DataView.Arg.FIRST);
        // Page 0 is reported here because onPageSelected fires only when the page changes later.
        trackSwipe(0);
        final boolean showLinks = (Boolean) getArgument(DataView.Arg.SECOND);
        if (getArgument(DataView.Arg.THIRD) != null) {
            initialPosition = (Integer) getArgument(DataView.Arg.THIRD);
        }
        binding.contentViewPager.setAdapter(new SwipeOptionsAdapter(getContext(), swipeItems, showLinks, callback));
        binding.contentViewPager.setPageMargin(Util.getResources().getDimensionPixelOffset(R.dimen.xxl));
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // on each swipe.
        binding.contentViewPager.setOffscreenPageLimit(3);

        binding.contentViewPager.addOnPageChangeListener(this);

        binding.viewPagerIndicator.setViewPager(binding.contentViewPager);

        // With one page or none the indicator is hidden, since there is nothing to swipe to.
        binding.viewPagerIndicator.setVisibility(binding.contentViewPager.getAdapter().getCount() > 1 ? View.VISIBLE : View.GONE);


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
        // Reports the selected item's own event, then the raw position as a separate call.
        trackSwipe(i);
        Analytics.trackPosition(i);


    }

    // Reports the screen event of the item at the given position, if it has one.
    private void trackSwipe(int i) {
        // A null or empty list reports nothing, and an event of 0 marks an item that has no event
        // to send.
        if (swipeItems != null) {
            if (swipeItems.size() > 0 && swipeItems.get(i) != null) {
                if (swipeItems.get(i).getEvent() != 0) {
                    Analytics.trackEventWithTitle(swipeItems.get(i).getScreenName(), swipeItems.get(i).getEvent());
                }
            }
        }
    }
}
