package au.com.velnelor.express.views.binding;

import android.widget.BaseAdapter;
import android.view.ViewGroup;

/**
 * Binding adapters for containers filled from an adapter.
 */
public class ListBindingAdapter {

    /**
     * Replaces the container's children with one row per adapter item, in adapter order. A null
     * adapter leaves the container empty.
     *
     * @param unused the adapter's second binding attribute, which no layout sets (always null)
     */
    public static void bindAdapter(ViewGroup container, BaseAdapter adapter, Object unused) {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }
}
