package collections;

import java.util.Collection;

/** Size helper for presizing lists. */
public final class CollectionUtils {
    /** The size of a Collection, else the default. */
    public static int sizeOrDefault(Iterable<?> items, int def) {
        return items instanceof Collection ? ((Collection<?>) items).size() : def;
    }
}
