/*
 * Shows usage trends from a UsageTrendsData in three public TextViews: average daily use, total
 * used and average daily remaining. setTrendsData stores the data and marks it dirty, and
 * invalidateAll marks everything dirty. executeBindings reads the three strings and writes them
 * when either of those bits is set. The getters return the stored values, and the public text
 * views let callers reach the views directly.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.models.UsageTrendsData;

public class UsageTrendsBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout rootLayout;
  public final TextView avgDailyUsedText;
  public final TextView totalUsedText;
  public final TextView avgDailyLeftText;
  // variables
  private UsageTrendsData mTrendsData;
  private boolean mAnimated;
  // 0x1: trendsData, 0x2: animated, 0x4: everything invalidated
  private long mDirtyFlags = -1L;

  public UsageTrendsBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are four slots: the root LinearLayout and the three text views in layout order.
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avgDailyUsedText = (TextView) bindings[1];
    this.avgDailyUsedText.setTag(null);
    this.totalUsedText = (TextView) bindings[2];
    this.totalUsedText.setTag(null);
    this.avgDailyLeftText = (TextView) bindings[3];
    this.avgDailyLeftText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces any pending bits with the invalidate bit alone, and the 0x5 mask still
        // catches it.
        mDirtyFlags = 0x4L;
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
    // No variable ids are accepted, so data reaches this binding only through its typed setters.
    return false;
  }

  public void setTrendsData(UsageTrendsData trendsData) {
    this.mTrendsData = trendsData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // Only bit 0x1 is set; the texts are written on the next rebind, not here.
    super.requestRebind();
  }

  public UsageTrendsData getTrendsData() {
    return mTrendsData;
  }

  public void setAnimated(boolean animated) {
    this.mAnimated = animated;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  public boolean getAnimated() {
    return mAnimated;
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
    UsageTrendsData trendsData = mTrendsData;
    // The three strings stay null when trendsData is null, so a rebind with no data clears all
    // three views instead of leaving old text.
    String trendsDataAvgDailyUsed = null;
    String trendsDataTotalUsed = null;
    String trendsDataAvgDailyLeft = null;
    // Mask 0x5 tests the data bit 0x1 and the invalidate bit 0x4. Right after construction the
    // flags are 0x4, and 0x4 & 0x5 = 0x4, so the texts are written, even if only as null.
    if ((dirtyFlags & 0x5L) != 0) {
        if (trendsData != null) {
            // read trendsData.avgDailyUsed
            trendsDataAvgDailyUsed = trendsData.getAvgDailyUsed();
            // read trendsData.totalUsed
            trendsDataTotalUsed = trendsData.getTotalUsed();
            // read trendsData.avgDailyLeft
            trendsDataAvgDailyLeft = trendsData.getAvgDailyLeft();
        }
        TextViewBindingAdapter.setText(this.avgDailyUsedText, trendsDataAvgDailyUsed);
        TextViewBindingAdapter.setText(this.totalUsedText, trendsDataTotalUsed);
        TextViewBindingAdapter.setText(this.avgDailyLeftText, trendsDataAvgDailyLeft);
    }
  }

  public static UsageTrendsBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not the usage_trends layout tag, naming that tag in the
    // RuntimeException.
    if (!"layout/usage_trends_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new UsageTrendsBinding(bindingComponent, view);
  }
}
