/*
 * Java-callable wrappers over Kotlin's Intrinsics. The first two throw when value is null, naming
 * the parameter or expression, and throwUninit always throws.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    public static void checkParam(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void checkExpr(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninit(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
