/*
 * Kotlin's zero-argument function type under another name, with no added members.
 */
package function;

import kotlin.jvm.functions.Function0;

public interface Producer<R> extends Function0<R> {
}
