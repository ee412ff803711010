package h2;

import kotlin.text.StringsKt;

public final class d {
    public static boolean n0(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }
}
