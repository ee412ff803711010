package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionOps {
    public static <T> List<T> listOfNotNull(T[] elements) {
        return CollectionsKt.listOfNotNull(elements);
    }
}
