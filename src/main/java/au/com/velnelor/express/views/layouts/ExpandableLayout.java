package au.com.velnelor.express.views.layouts;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.velnelor.express.views.R;

/**
 * An expandable text view for android, which has a button along side the text view
 */
@SuppressWarnings("unused")
public class ExpandableLayout extends LinearLayout
    implements View.OnClickListener, Animation.AnimationListener {

  /**
   * State for one expandable text block. needsSetup makes onMeasure redo the full-height
   * measurement once after new views or a configuration change. collapsedOffset is the layout
   * height minus the content view height.
   */
  private int maxCollapsedLines;
  private int contentHeight;
  private int animationDuration;
  private float animAlphaStart;
  private boolean collapsed;
  private boolean animating;
  private boolean needsSetup;
  private TextView contentView;
  private TextView buttonView;
  private OnExpandStateChangeListener stateChangeListener;
  private OnViewsClickListener viewsClickListener;
  private SparseBooleanArray collapsedStatus;
  private int position;
  private int collapsedOffset;

  public ExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(attrs);
  }

  public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(attrs);
  }

  private static int getTextHeight(@NonNull TextView textView, int lines) {
    // Text height is the top of the line after the last one shown, which is the bottom of those
    // lines, plus compound padding. getLayout() must be non-null, so this only works after the text
    // view has been measured.
    return textView.getLayout().getLineTop(lines) + textView.getCompoundPaddingTop()
        + textView.getCompoundPaddingBottom();
  }

  private static void setViewAlpha(View view, float alpha) {
    view.setAlpha(alpha);
  }

  @Override
  public void setOrientation(int orientation) {
    // Only HORIZONTAL is rejected, so every other value reaches LinearLayout.
    if (LinearLayout.HORIZONTAL == orientation) {
      throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
    }
    super.setOrientation(orientation);
  }

  private boolean isVisibleView(View view) {
    return null != view && view.getVisibility() == View.VISIBLE;
  }

  @Override
  public void onClick(View v) {
    // The clicked view is hidden, but its height stays at the last layout value until the next
    // pass. That is why it can still be subtracted below.
    v.setVisibility(View.GONE);
    collapsed = !collapsed;

    // Update collapsed status in SparseBooleanArray
    if(collapsedStatus != null){
      collapsedStatus.put(position, collapsed);
    }

    animating = true;

    int collapsedHeight = getHeight();
    // Target height is the full text height (or the collapsed lines' height when collapsing) plus
    // everything around the text, minus the hidden view. With layout 300, content 200, view 40 and
    // contentHeight 500, the expand target is 300 + 500 - 200 - 40 = 560.
    int textHeight = collapsed
        ? getTextHeight(contentView, Math.min(maxCollapsedLines, contentView.getLineCount()))
        : contentHeight;
    int expandedHeight = textHeight + getHeight() - contentView.getHeight() - v.getHeight();

    ExpandCollapseAnimation animation = new ExpandCollapseAnimation(this, collapsedHeight, expandedHeight);
    animation.setFillAfter(true);
    animation.setAnimationListener(this);

    clearAnimation();
    startAnimation(animation);

    if (viewsClickListener != null){
      viewsClickListener.onViewClick(v);
    }
  }

  @Override public void onAnimationStart(Animation animation) {
    setViewAlpha(contentView, animAlphaStart);
  }

  @Override public void onAnimationEnd(Animation animation) {
    clearAnimation();
    animating = false;

    if (null != stateChangeListener) {
      stateChangeListener.onExpandStateChanged(contentView, !collapsed);
    }
  }

  @Override public void onAnimationRepeat(Animation animation) {
    // ignore
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // Children get no touches while the animation runs, so a second click cannot start an
    // overlapping animation.
    return animating;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    bindClickListeners();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // don't run post-measurement fixups if not needed.
    if (!needsSetup || !isVisibleView(this) || !isVisibleView(contentView)) {
      return;
    }

    needsSetup = false;

    // hide button and show text to find the full text height.
    setButtonVisibility(GONE);
    contentView.setMaxLines(Integer.MAX_VALUE);

    // only set up expand/collapse if necessary.
    if (contentView.getLineCount() <= maxCollapsedLines) {
      return;
    }

    contentHeight = getTextHeight(contentView, contentView.getLineCount());

    // cut off the text again after measuring the full size
    if (collapsed) {
      contentView.setMaxLines(maxCollapsedLines);
    }
    setButtonVisibility(VISIBLE);

    // re-measure with new setup
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    if (collapsed) {
      // Posted so that getHeight() reads the sizes from the finished layout pass, not the stale
      // ones.
      contentView.post(this::updateCollapsedOffset);
    }
  }

  final void updateCollapsedOffset(){
    collapsedOffset = getHeight() - contentView.getHeight();
  }

  private void setButtonVisibility(int visibility) {
    if (null != buttonView) {
      buttonView.setVisibility(visibility);
    }
  }

  /**
   * This is where the action happens Handles the animation for the expanding and collapsing
   */
  private class ExpandCollapseAnimation extends Animation {
    private final int endHeight;
    private final int startHeight;
    private final View target;

    public ExpandCollapseAnimation(View target, int startHeight, int endHeight) {
      this.target = target;
      this.startHeight = startHeight;
      this.endHeight = endHeight;
      setDuration(animationDuration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
      // Linear step from start to end. For 300 to 560 at t = 0.5, the height is 430.
      int newHeight = (int)((endHeight - startHeight) * interpolatedTime + startHeight);

      // Modify the height
      contentView.setMaxHeight(newHeight - collapsedOffset);
      // If animAlphaStart equals 1, doesn't change alpha,
      if (Float.compare(animAlphaStart, 1f) != 0) {
        // Alpha ramps from animAlphaStart to 1. Starting at 0.6, it is 0.8 at t = 0.5.
        setViewAlpha(contentView, animAlphaStart + ((1f - animAlphaStart) * interpolatedTime));
      }
      // The height is set on the existing layout params, so the target needs params when the
      // animation runs.
      target.getLayoutParams().height = newHeight;
      target.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
      return true;
    }
  }

  public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
    stateChangeListener = listener;
  }

  public void setOnViewsClickListener(@Nullable OnViewsClickListener viewsClickListener) {
    this.viewsClickListener = viewsClickListener;
  }

  /**
   * Sets up collapsed status array to save the collapsed status of list view item
   * and set initial value for the list view item
   * @param collapsedStatus a SparseBooleanArray to remember the collapsed status
   * @param position current position index
   */
  public void setCollapsedStatus(@NonNull SparseBooleanArray collapsedStatus, int position){
    this.collapsedStatus = collapsedStatus;
    this.position = position;

    // Set current initial value
    boolean isCollapsed = collapsedStatus.get(position, true);
    clearAnimation();
    collapsed = isCollapsed;
    // The animation leaves a fixed pixel height. Going back to WRAP_CONTENT lets a reused item
    // size to its new text.
    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

    requestLayout();
  }

  private void readAttributes(AttributeSet attrs) {
    // Attributes are not read in editor mode.
    if (isInEditMode()) {
      return;
    }
    final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableLayout);

    // read attributes into member variables.
    maxCollapsedLines = a.getInt(R.styleable.ExpandableLayout_maxCollapsedLines, 4);
    animationDuration = a.getInt(R.styleable.ExpandableLayout_animDuration, 400);
    animAlphaStart = a.getFloat(R.styleable.ExpandableLayout_animAlphaStart, 0.6f);
    collapsed = a.getBoolean(R.styleable.ExpandableLayout_isCollapsed, true);

    // keep these 2 lines below the previous property extraction from TypedArray
    a.recycle();

    // VERTICAL is set after the attributes are read. It goes through the override, which allows
    // only vertical.
    setOrientation(LinearLayout.VERTICAL);
  }

  /**
   * set a different max line size for the preview text
   */
  public void setMaxCollapsedLines(int maxLines) {
    // Takes effect only at the next setup pass in onMeasure, so it does not change the current
    // layout.
    maxCollapsedLines = maxLines;
  }

  /**
   * change the default duration of the animation
   */
  public void setAnimationDuration(int duration) {
    animationDuration = duration;
  }

  /**
   * Change the default alpha start property of the animation
   */
  public void setAnimAlphaStart(float alpha) {
    animAlphaStart = alpha;
  }

  /**
   * Programmatically set the collapsed/expanded state
   */
  public void setCollapsed(boolean isCollapsed) {
    // Only the flag changes. There is no relayout or animation, and onClick later toggles from
    // this value.
    collapsed = isCollapsed;
  }

  private void bindClickListeners() {
    if (isVisibleView(contentView)) contentView.setOnClickListener(this);
    if (isVisibleView(buttonView)) buttonView.setOnClickListener(this);
  }

  public void setExpandableViews(TextView contentView, TextView buttonView) {
    this.contentView = contentView;
    this.buttonView = buttonView;
    // The next onMeasure measures the full text again for the new views. Only the button gets a
    // click listener here.
    needsSetup = true;

    if (isVisibleView(buttonView)) buttonView.setOnClickListener(this);
    this.invalidate();
  }

  @Override protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    needsSetup = true;
    collapsed = true;
    // Forces the collapsed state and lets the height wrap its content again, then runs setup
    // again.
    getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
    invalidate();
    requestLayout();
  }

  public interface OnExpandStateChangeListener {
    /**
     * Called when the expand/collapse animation has been finished
     *
     * @param textView - TextView being expanded/collapsed
     * @param isExpanded - true if the TextView has been expanded
     */
    void onExpandStateChanged(TextView textView, boolean isExpanded);
  }

  public interface OnViewsClickListener {
    /**
     * Called when either the content view or button view is clicked
     * @param view the view that is clicked
     */
    void onViewClick(View view);
  }
}
