package au.com.velnelor.express.views.binding;

import android.view.View;

/**
 * Binding adapters for any view.
 */
public class ViewBindingAdapter {

    /**
     * Shows the view when visible is true, otherwise removes it from the layout (GONE).
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
