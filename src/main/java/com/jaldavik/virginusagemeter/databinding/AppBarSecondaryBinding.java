/*
 * Binds the secondary app bar layout by finding a toolbar and two text views under a root view and
 * exposing them as public fields that callers fill in directly. No data variables are bound, so
 * the single dirty bit only records that a rebind was requested, and executeBindings clears it
 * without touching any view. Callers go through bind, which checks the root tag before the
 * constructor maps the views.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.R;

public class AppBarSecondaryBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views with a layout id are found by that id; the values 1 and 2 are their slots in the
    // bindings array that the constructor reads.
    sViewsWithIds.put(R.id.virgin_title, 1);
    sViewsWithIds.put(R.id.title_secondary, 2);
  }
  // views
  public final Toolbar toolbar;
  public final TextView virginTitle;
  public final TextView titleSecondary;
  private long mDirtyFlags = -1L;

  public AppBarSecondaryBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // mapBindings fills a three-slot array: slot 0 is the root toolbar, and slots 1 and 2 come
    // from the id map above.
    final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
    this.toolbar = (Toolbar) bindings[0];
    this.toolbar.setTag(null);
    this.virginTitle = (TextView) bindings[1];
    this.titleSecondary = (TextView) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one bit exists, and it stands for a full rebind. It replaces the initial -1 the
        // instance starts with.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }

  public static AppBarSecondaryBinding bind(View view, DataBindingComponent bindingComponent) {
    // A view without exactly this tag throws before any mapping happens. An untagged view fails
    // too, because equals(null) is false.
    if (!"layout/app_bar_secondary_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new AppBarSecondaryBinding(bindingComponent, view);
  }
}
