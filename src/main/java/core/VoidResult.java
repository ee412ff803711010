/*
 * Another constant holding Kotlin's Unit singleton, identical to Unit.INSTANCE by reference.
 */
package core;

import kotlin.Unit;

public final class VoidResult {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
