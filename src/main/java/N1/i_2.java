package N1;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class i_2 {
    public static <T> List<T> e0(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
