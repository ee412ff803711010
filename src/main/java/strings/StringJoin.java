/*
 * String concatenation helpers; a null operand turns into the text null.
 */
package strings;

public final class StringJoin {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        // Returns everything in the builder so far: a builder holding a, with value b and suffix
        // c, gives abc.
        return builder.toString();
    }
}
