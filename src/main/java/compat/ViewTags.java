/*
 * One static WeakHashMap; an entry goes once its key is otherwise unreachable.
 */
package compat;

import java.util.WeakHashMap;

/**
 * Stands in for ViewCompat's private static view map; the callers only read it.
 */
public final class ViewTags {
    public static final WeakHashMap views = new WeakHashMap();

    private ViewTags() {
    }
}
