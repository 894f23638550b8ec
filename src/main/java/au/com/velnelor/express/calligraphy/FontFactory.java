/*
 * Finds a view's font path for Calligraphy by trying three CalligraphyUtils lookups in turn, all
 * against the single font attribute given at construction.
 */
package au.com.velnelor.express.calligraphy;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import uk.co.chrisjenx.calligraphy.CalligraphyFactory;
import uk.co.chrisjenx.calligraphy.CalligraphyUtils;

public class FontFactory extends CalligraphyFactory {

    private final int[] attributeIds;

    public FontFactory(int fontAttrId) {
        super(fontAttrId);

        // This one-element array is built once and passed to every lookup, so all three search the
        // same attribute.
        this.attributeIds = new int[]{fontAttrId};
    }

    @Override
    protected String ˏ(Context context, AttributeSet attrs) {
        // Each lookup is only tried when the previous one found nothing
      String fontFamily = CalligraphyUtils.ˏ(context, attrs, attributeIds);

        if (TextUtils.isEmpty(fontFamily)) {
          fontFamily = CalligraphyUtils.ॱ(context, attrs, attributeIds);

            if (TextUtils.isEmpty(fontFamily)) {
              fontFamily = CalligraphyUtils.ˊ(context, attrs, attributeIds);
            }
        }

        // If all three lookups find nothing, the third lookup's result is returned as it is, so
        // callers may get null or an empty string.
        return fontFamily;
    }
}
