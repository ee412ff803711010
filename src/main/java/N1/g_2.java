package N1;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class g_2 {
    public static <T> List<T> q0(T[] elements) {
        return ArraysKt.filterNotNull(elements);
    }
}
