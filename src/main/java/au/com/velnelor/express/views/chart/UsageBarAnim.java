package au.com.velnelor.express.views.chart;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Fills a UsageBar from 0 up to its percentage, after a start delay.
 */
public class UsageBarAnim extends Animation {

    /** The way the bar grows; UsageBar fills only from the left, so this is the one way there is. */
    public enum Direction {
        LEFT_TO_RIGHT
    }

    private final UsageBar bar;
    private final int percentage;

    public UsageBarAnim(UsageBar bar, int percentage, int durationMillis, int startDelayMillis, Direction direction) {
        this.bar = bar;
        this.percentage = percentage;
        setDuration(durationMillis);
        setStartOffset(startDelayMillis);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        bar.setPercentage(percentage * interpolatedTime);
    }
}
