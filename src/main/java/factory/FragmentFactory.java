/*
 * Lazy value built on Kotlin's lazy(): the first getValue runs the initializer and later calls
 * return the cached result.
 */
package factory;

import core.LazyValue;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public class FragmentFactory<T> implements LazyValue<T> {
    private final Lazy<T> lazy;

    public FragmentFactory(Function0<? extends T> initializer) {
        // Kotlin's default lazy is synchronized, so concurrent first reads still run the
        // initializer only once.
        this.lazy = LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
