/*
 * Serializable page of image and target data plus a rectangular TargetArea, ordered by its integer
 * index through Comparable.
 */
package au.com.velnelor.portal.express.mobileapi.model.content;

import java.io.Serializable;

public class Page implements Serializable, Comparable {

    private static final long serialVersionUID = 1L;

    private String imageUrl;
    private String imageText;
    private String targetScreen;
    private String targetUrl;
    private String targetText;
    private TargetArea targetArea;
    private int index;

    @Override
    public int compareTo(Object o) {
        // Comparable is used raw here, so a non-Page argument throws ClassCastException at this
        // cast.
        return compareByIndex((Page) o);
    }

    public int compareByIndex(Page p2) {
        if (p2 == null) {
            return 1; // this > null
        } else {
            // Compares instead of subtracting, so extreme index values cannot overflow. For
            // example, index 2 against 5 gives -1, and 5 against 5 gives 0.
            return (this.index < p2.index ? -1 : (this.index == p2.index ? 0 : 1));
        }
    }

    /**
     * This is an inner, non-static class, so each TargetArea keeps a reference to its enclosing
     * Page, which is serialized along with it.
     */
    public class TargetArea implements Serializable {
        private static final long serialVersionUID = 1L;
        private int top;
        private int left;
        private int bottom;
        private int right;
    }


}
