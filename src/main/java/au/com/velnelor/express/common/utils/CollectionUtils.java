package au.com.velnelor.express.common.utils;

public final class CollectionUtils {

    /**
     * Marks a class that selects items of a collection.
     */
    public interface Predicate {
    }

    private CollectionUtils() {
    }
}
