package au.com.velnelor.express.views.tooltip;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import au.com.velnelor.express.views.R;
import au.com.velnelor.express.views.util.AnimUtil;

/**
 * A tool tip popup which shows relative to its anchor
 *
 * @param <T> tooltip
 * @param <Binding> binding
 */
public class ToolTipPopUp<T extends ToolTip, Binding extends ViewDataBinding> extends PopupWindow implements Animation.AnimationListener {
    /**
     * Position of this tooltip, relative to its anchor
     */
    public enum Position {
        /**
         * Above, but anchored to the right of the anchor
         */
        ABOVE,
        /**
         * Above, but anchored to the center of the screen
         */
        ABOVE_CENTER_SCREEN,
        /**
         * Below, but anchored to the right of the anchor
         */
        BELOW
    }

    public interface TooltipHidingListener {
        void onTooltipHiding();
    }

    /**
     * Location of tooltip
     */
    private Position position;
    /**
     * Offsets from showWithOffset, kept so that re-placements after layout use them again.
     */
    private int xOffset = 0;
    private int yOffset = 0;
    /**
     * Last computed screen position, used for the next show; both are zero before the first
     * placement.
     */
    private int x;
    private int y;
    private TooltipHidingListener hidingListener;

    private DisplayMetrics displayMetrics;

    /** Context */
    protected Context context;
    /** Width */
    protected int width;
    /** Height */
    protected int height;
    /** Arrows */
    protected ImageView topArrow;
    protected ImageView bottomArrow;
    protected T tip;
    protected Binding binding;

    protected View anchor;
    private boolean dimBackground;

    /** Dismisser */
    private OnDismissListener dismissListener;
    private final Animation showAnimation;
    private final Animation hideAnimation;
    /**
     * Filled by captureAnchor or captureAnchorFlipped and replaced on each placement.
     */
    private int[] anchorLocation;

    /**
     * Constructor
     *
     * @param context       context
     * @param layoutResId   layout id
     * @param tip          tooltip
     */
    public ToolTipPopUp(Context context, @LayoutRes int layoutResId, T tip) {
        super(context);
        this.context = context;
        displayMetrics = context.getResources().getDisplayMetrics();

        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.tooltip_hide);
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.tooltip_show);
        // Only the show animation has a listener, so the flip check and arrow placement run each
        // time the popup appears.
        this.showAnimation.setAnimationListener(this);

        // Inflated without a parent, because the popup window supplies the parent when
        // setContentView runs.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId, null, false);

        this.tip = tip;

        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(binding.getRoot());

        // onTipChanged runs here only for a non-null tip, so subclasses can rely on the tip
        // existing when it is called.
        if (tip != null) {
            onTipChanged();
        }

        setOutsideTouchable(true);
        // Touches outside the popup dismiss it, and animation style 0 stops the window animating
        // on top of the content's own show and hide animations.
        setFocusable(true);
        setAnimationStyle(0);
        setBackgroundDrawable(new ColorDrawable(tip == null || tip.getColor() == 0 ? Color.TRANSPARENT : tip.getColor()));
    }

    public ToolTipPopUp(Context context, @LayoutRes int layoutResId) {
        this(context, layoutResId, null);
    }

    public void setTip(T tip) {
        this.tip = tip;
        onTipChanged();
    }

    /**
     * Callback for when the tip changes
     */
    protected void onTipChanged() {
    }

    /**
     * Re-shows the tooltip at its current position
     */
    final void updatePosition() {
        // Size is taken only once the content has been laid out. Before that the previous width
        // and height, initially 0, are used.
        if (binding.getRoot().getHeight() != 0 && binding.getRoot().getWidth() != 0) {
            this.height = binding.getRoot().getHeight();
            this.width = binding.getRoot().getWidth();
        }
        // remove on dismiss
        setOnDismissListener(null);
        super.dismiss();
        setOnDismissListener(dismissListener);

        // position must already be set by showWithOffset or a reposition, because a null value
        // would throw here.
        switch (position) {
            case ABOVE:
                showAbove(anchor);
                break;
            case ABOVE_CENTER_SCREEN:
                showAboveCenter(anchor);
                break;
            case BELOW:
                showBelow(anchor);
                break;
        }

        if (dimBackground) {
            applyDimming();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // Null is not stored, so clearing the listener for a re-show does not lose the saved one.
        if (onDismissListener != null) {
            this.dismissListener = onDismissListener;
        }

        super.setOnDismissListener(onDismissListener);
    }

    /**
     * Shows the view relative to the anchor
     *
     * @param anchor anchor
     * @param position position of tooltip
     */
    public void show(View anchor, Position position) {
        showWithOffset(anchor, position, 0, 0);
    }

    /**
     * Shows the view
     *
     * @param anchor anchor
     * @param position position of tooltip
     * @param xOffset xOffset
     * @param yOffset yOffset
     */
    public void showWithOffset(View anchor, Position position, int xOffset, int yOffset) {
        this.anchor = anchor;
        this.position = position;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        // Each show starts from x and y of 0. Once the content has laid out, the posted
        // updatePosition moves it using the measured size.
        this.x = 0;
        this.y = 0;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        if (x == 0 && y == 0) {
            getContentView().post(this::updatePosition);
        }
    }

    /**
     * Displays the view above the anchor
     *
     * @param anchor anchor
     */
    public void showAbove(View anchor) {
        captureAnchor(anchor);

        // Aligns the popup's right edge with the anchor's padded right edge. Example: anchor at
        // 100, width 200, padding 10, popup width 150 gives x = 140.
        x = anchorLocation[0] + anchor.getWidth() - width - anchor.getPaddingRight() + xOffset;
        // yOffset raises the popup here, while in showBelow it lowers it.
        y = anchorLocation[1] - height - yOffset;

        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Displays the view above the anchor, centered on the screen
     *
     * @param anchor anchor
     */
    public void showAboveCenter(View anchor) {
        captureAnchor(anchor);

        // Centred on the screen. Example: 1080 px wide screen and 600 px popup gives x = 240.
        x = (displayMetrics.widthPixels - width) / 2;
        y = anchorLocation[1] - height - anchor.getPaddingTop() - yOffset;

        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    /**
     * Displays the view below the anchor
     *
     * @param anchor anchor
     */
    public void showBelow(View anchor) {
        captureAnchorFlipped(anchor);

        x = anchorLocation[0] + anchor.getWidth() - width - anchor.getPaddingRight() + xOffset;
        y = anchorLocation[1] + anchor.getHeight() + yOffset;

        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        this.anchor = anchor;

        // The overload that takes gravity exists only from API 19.
        if (Build.VERSION.SDK_INT > 18) {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }
        binding.getRoot().startAnimation(showAnimation);

        // A drop-down always shows the top arrow and hides the bottom one.
        setArrowVisibility(false);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The anchor is recorded so that onAnimationStart can measure against it.
        this.anchor = parent;

        super.showAtLocation(parent, gravity, x, y);
        binding.getRoot().startAnimation(showAnimation);
    }

    @Override
    public void dismiss() {
        // The Handler binds to the calling thread's Looper, so dismiss must be called on a Looper
        // thread such as the UI thread.
        Handler handler = new Handler();

        // While an animation is running the dismissal is put off and retried, so the hide
        // animation does not cut it short.
        if (AnimUtil.isAnimating(binding.getRoot())) {
            Animation anim = binding.getRoot().getAnimation();
            long animationTime = AnimationUtils.currentAnimationTimeMillis() - anim.getStartTime();
            long remainingTime = anim.getDuration() - animationTime;
            handler.postDelayed(this::dismiss, remainingTime);
            return;
        }

        binding.getRoot().startAnimation(hideAnimation);

        if (hidingListener != null) {
            hidingListener.onTooltipHiding();
        }
        // The window is removed after the configured duration so the hide animation is visible
        // first.
        handler.postDelayed(this::dismissWithoutAnimation, context.getResources().getInteger(R.integer.tooltip_animation_duration));
    }

    final void dismissWithoutAnimation() {
        super.dismiss();
    }

    public void setDimBackground(boolean b) {
        this.dimBackground = b;
    }

    private void applyDimming() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View container;
        // From API 23 the window root is one level further up from the content view.
        if (Build.VERSION.SDK_INT >= 23) {
            container = (View) getContentView().getParent().getParent();
        } else {
            container = (View) getContentView().getParent();
        }

        WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Darkens what is behind the popup to 60 percent dimming.
        params.dimAmount = 0.6f;
        windowManager.updateViewLayout(container, params);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Nothing can be measured until a show call has set an anchor.
        if (anchor == null) return;

        int[] contentPos = new int[2];
        int[] anchorPos = new int[2];
        getContentView().getLocationOnScreen(contentPos);
        anchor.getLocationOnScreen(anchorPos);

        // if the popup has moved from its default position then flip the position
        if (position == Position.BELOW && contentPos[1] < anchorPos[1]) {
            repositionAbove();
        } else if (position == Position.ABOVE && height > (anchorPos[1] + anchor.getHeight())) {
            repositionBelow();
        }

        // position the arrow
        int pcX = anchorPos[0] + ((anchor.getWidth() / 2)) - contentPos[0];

        // Arrows are optional and are assigned by subclasses.
        if (topArrow != null) {
            topArrow.setTranslationX(pcX - (topArrow.getMeasuredWidth() / 2));
        }
        if (bottomArrow != null) {
            bottomArrow.setTranslationX(pcX - (bottomArrow.getMeasuredWidth() / 2));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Called to reposition the tooltip above the anchor
     */
    private void repositionAbove() {
        position = Position.ABOVE;
        updatePosition();
    }

    /**
     * Called to reposition the tooltip below the anchor
     */
    private void repositionBelow() {
        position = Position.BELOW;
        updatePosition();
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    /**
     * Captures the anchor and its location, then displays the arrow above the anchor
     *
     * @param anchor anchor
     */
    private void captureAnchor(View anchor) {
        this.anchor = anchor;
        anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);

        setArrowVisibility(false);
    }

    /**
     * Captures the anchor and its location, then displays the arrow below the anchor
     *
     * @param anchor anchor
     */
    private void captureAnchorFlipped(View anchor) {
        this.anchor = anchor;
        anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);

        setArrowVisibility(true);
    }

    /**
     * Displays the arrow above or below the anchor
     *
     * @param flipped true if below, false if above
     */
    private void setArrowVisibility(boolean flipped) {
        // true shows only bottomArrow, false shows only topArrow.
        if (bottomArrow != null) {
            bottomArrow.setVisibility(flipped ? View.VISIBLE : View.GONE);
        }

        if (topArrow != null) {
            topArrow.setVisibility(flipped ? View.GONE : View.VISIBLE);
        }
    }

}
