/*
 * Reports whether a view has an attached animation that has not yet ended.
 */
package au.com.velnelor.express.views.util;

import android.view.View;

public class AnimUtil {

    public static boolean isAnimating(View view) {
        return view.getAnimation() != null && !view.getAnimation().hasEnded();
    }

}
