package au.com.velnelor.express.views.binding;

import android.text.Html;
import android.widget.TextView;

/**
 * Binding adapters for text views.
 */
public class TextAttributeAdapter {

    /**
     * Shows the text with its HTML markup applied; null clears the view.
     */
    public static void bindHtml(TextView view, CharSequence html) {
        view.setText(html == null ? null : Html.fromHtml(html.toString()));
    }
}
