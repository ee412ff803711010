/*
 * Subclass that only forwards its initializer, so it caches and reports initialization exactly as
 * its parent does.
 */
package lazy;

import factory.FragmentFactory;
import kotlin.jvm.functions.Function0;

/** The same lazy value as FragmentFactory, under the name CoreActivity uses. */
public final class LazySupplier<T> extends FragmentFactory<T> {
    public LazySupplier(Function0<? extends T> initializer) {
        super(initializer);
    }
}
