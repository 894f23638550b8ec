/*
 * Binds one carousel card of the data breakdown. A SwipeData item fills the heading, icon,
 * description and two buttons, and an expanded flag chooses between showing the description and
 * showing the more link. Each of the two setters stores its value, sets its dirty bit and requests
 * a rebind. executeBindings later takes and clears the flags under the lock and runs only the
 * blocks whose inputs changed. setVariable recognises no id, so both values must come through the
 * typed setters.
 */
package com.jaldavik.virginusagemeter.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldavik.virginusagemeter.content.SwipeOptionsAdapter;
import com.jaldavik.virginusagemeter.models.SwipeData;

public class DataBreakdownViewCarouselBinding extends ViewDataBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout rootLayout;
  public final TextView headingText;
  public final ImageView iconImage;
  public final TextView descriptionText;
  public final Button primaryButton;
  public final Button secondaryButton;
  public final ImageButton infoButton;
  public final TextView moreButton;
  // variables
  private SwipeData mSwipeData;
  private boolean mExpanded;
  // 0x1: swipeData, 0x2: expanded, 0x4: everything invalidated
  private long mDirtyFlags = -1L;

  public DataBreakdownViewCarouselBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // There are eight slots: root, heading, icon, description, primary button, secondary button,
    // info button and more link. With no id map, every view is found through its binding tag.
    final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headingText = (TextView) bindings[1];
    this.headingText.setTag(null);
    this.iconImage = (ImageView) bindings[2];
    this.iconImage.setTag(null);
    this.descriptionText = (TextView) bindings[3];
    this.descriptionText.setTag(null);
    this.primaryButton = (Button) bindings[4];
    this.primaryButton.setTag(null);
    this.secondaryButton = (Button) bindings[5];
    this.secondaryButton.setTag(null);
    this.infoButton = (ImageButton) bindings[6];
    this.infoButton.setTag(null);
    this.moreButton = (TextView) bindings[7];
    this.moreButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit, and both masks in executeBindings include it, so after
        // construction every view is set once.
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
    // Every id is refused, so setSwipeData and setExpanded are the only way in.
    return false;
  }

  public void setSwipeData(SwipeData swipeData) {
    this.mSwipeData = swipeData;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  public SwipeData getSwipeData() {
    return mSwipeData;
  }

  public void setExpanded(boolean expanded) {
    this.mExpanded = expanded;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  public boolean getExpanded() {
    return mExpanded;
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
    SwipeData swipeData = mSwipeData;
    boolean expanded = mExpanded;
    String swipeDataHeading = null;
    int swipeDataImage = 0;
    String swipeDataDescription = null;
    String swipeDataButtonLabel = null;
    String swipeDataActionLink = null;
    // 0x5 means the SwipeData bit or the full-rebind bit. Toggling expanded alone (0x2) leaves
    // this block's views as they are.
    if ((dirtyFlags & 0x5L) != 0) {
        // With a null SwipeData, all texts stay null and the image id stays 0. The texts are then
        // cleared and both buttons are hidden below.
        if (swipeData != null) {
            // read swipeData.heading
            swipeDataHeading = swipeData.getHeading();
            // read swipeData.image
            swipeDataImage = swipeData.getImage();
            // read swipeData.description
            swipeDataDescription = swipeData.getDescription();
            // read swipeData.buttonLabel
            swipeDataButtonLabel = swipeData.getButtonLabel();
            // read swipeData.actionLink
            swipeDataActionLink = swipeData.getActionLink();
        }
        TextViewBindingAdapter.setText(this.headingText, swipeDataHeading);
        // The icon is set through SwipeOptionsAdapter.setImageSrc using the int from getImage, or
        // 0 when there is no SwipeData.
        SwipeOptionsAdapter.setImageSrc(this.iconImage, swipeDataImage);
        TextViewBindingAdapter.setText(this.descriptionText, swipeDataDescription);
        TextViewBindingAdapter.setText(this.primaryButton, swipeDataButtonLabel);
        // A null label hides the primary button; any non-null label shows it.
        this.primaryButton.setVisibility(swipeDataButtonLabel == null ? View.GONE : View.VISIBLE);
        TextViewBindingAdapter.setText(this.secondaryButton, swipeDataActionLink);
        // The secondary button follows the same rule, keyed on the action link: null hides it,
        // anything else shows it.
        this.secondaryButton.setVisibility(swipeDataActionLink == null ? View.GONE : View.VISIBLE);
    }
    // 0x6 means the expanded bit or full rebind. Because mExpanded starts false, the first bind
    // hides the description and shows the more link until setExpanded(true) is called.
    if ((dirtyFlags & 0x6L) != 0) {
        // read expanded ? View.VISIBLE : View.GONE
        this.descriptionText.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // The more link always takes the opposite state to the description, so exactly one of the
        // two is visible.
        this.moreButton.setVisibility(expanded ? View.GONE : View.VISIBLE);
    }
  }

  public static DataBreakdownViewCarouselBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a root tagged for this layout is accepted; any other view throws before mapping.
    if (!"layout/data_breakdown_view_carousel_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new DataBreakdownViewCarouselBinding(bindingComponent, view);
  }
}
