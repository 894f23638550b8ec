/*
 * Base list adapter that pairs list rows with data binding. A subclass supplies the layout id and
 * bindItem. getView reuses the binding attached to a recycled row, or inflates a new row when
 * there is none, then binds the item at that position. The constructor keeps the list it is given,
 * and count and items are read from it on each call.
 */
package com.jaldavik.virginusagemeter.adapters;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class DataListAdapter<Data, Binding extends ViewDataBinding> extends BaseAdapter {
    private static int rotationState;
    private static int rotationSeed;

    static {
        DataListAdapter.rotationState = 0;
        DataListAdapter.rotationSeed = 1;
    }

    protected LayoutInflater inflater;
    protected List<Data> items;

    public DataListAdapter(final Context context, final List<Data> items) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public abstract void bindItem(final Binding p0, final Data p1, final int p2);

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Data getItem(final int n) {
        return this.items.get(n);
    }

    @Override
    public long getItemId(final int n) {
        // The id is just the position, so ids are not stable when items move.
        return n;
    }

    @LayoutRes
    public abstract int getLayoutId();

    @Override
    public View getView(final int n, View inflate, final ViewGroup viewGroup) {
        if (inflate != null) {
            // Assumes the recycled row was inflated by this adapter, so a binding is attached to
            // it.
            final Binding binding = DataBindingUtil.findBinding(inflate);
            this.bindItem(binding, this.getItem(n), n);
            return binding.getRoot();
        }
        // attachToParent is false because the list view adds the returned row itself.
        final Binding binding = DataBindingUtil.inflate(this.inflater, this.getLayoutId(), viewGroup, false);
        final int rotationSeed = DataListAdapter.rotationSeed + 65;
        DataListAdapter.rotationState = rotationSeed % 128;
        this.bindItem(binding, this.getItem(n), n);
        return binding.getRoot();
    }
}
