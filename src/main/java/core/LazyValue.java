/*
 * Kotlin's Lazy under another name, adding no members of its own.
 */
package core;

import kotlin.Lazy;

public interface LazyValue<T> extends Lazy<T> {
}
