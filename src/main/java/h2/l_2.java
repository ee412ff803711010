package h2;

import kotlin.text.StringsKt;

public final class l_2 {
    public static String j0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
