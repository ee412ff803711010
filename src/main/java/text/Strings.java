/*
 * Case-sensitive containment and a trim that strips Unicode whitespace from both ends of a
 * CharSequence.
 */
package text;

import kotlin.text.StringsKt;

public final class Strings {
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
