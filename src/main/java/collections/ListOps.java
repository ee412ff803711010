package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListOps {
    public static <T> List<T> listOf(T[] elements) {
        return CollectionsKt.listOf(elements);
    }
}
