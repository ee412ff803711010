/*
 * Wraps Kotlin's listOf to turn a Java array into a read-only List.
 */
package lists;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFactory {
    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
