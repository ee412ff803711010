/*
 * Case-sensitive containment test and suffix extraction after the last dot.
 */
package text;

import kotlin.text.StringsKt;

public final class StringOps {
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static String substringAfterLastDot(String text, String missingDelimiterValue) {
        // Example: a.b.pdf gives pdf, and text with no dot returns missingDelimiterValue.
        return StringsKt.substringAfterLast(text, '.', missingDelimiterValue);
    }
}
