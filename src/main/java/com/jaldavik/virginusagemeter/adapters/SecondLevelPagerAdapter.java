/*
 * Pager adapter that turns a list of fragment classes into pages, taking each page title from a
 * parallel array at the same index.
 */
package com.jaldavik.virginusagemeter.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jaldavik.virginusagemeter.common.DataFragment;
import com.jaldavik.virginusagemeter.util.Util;

import java.util.ArrayList;

public class SecondLevelPagerAdapter extends FragmentPagerAdapter
{
    private int count;
    private ArrayList<Class> fragmentClasses;
    private String[] titles;

    public SecondLevelPagerAdapter(final FragmentManager fragmentManager, final String[] titles, final ArrayList<Class> fragmentClasses) {
        super(fragmentManager);
        this.count = 0;
        // The count is fixed here, so classes added to the list later do not become pages.
        this.count = fragmentClasses.size();
        this.titles = titles;
        this.fragmentClasses = fragmentClasses;
    }

    public DataFragment createFragment(final int n) {
        // Creates a new fragment on each call. FragmentPagerAdapter calls getItem only when its
        // manager holds no fragment for that page.
        return Util.instantiate(this.fragmentClasses.get(n));
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(final int n) {
        return this.createFragment(n);
    }

    @Override
    public CharSequence getPageTitle(final int n) {
        // titles needs at least count entries. With 3 classes and 2 titles, the third page throws
        // ArrayIndexOutOfBoundsException.
        return this.titles[n];
    }
}
