/*
 * Joins three strings in order; a null argument appears as the text null.
 */
package text;

public final class NameBuilder {
    public static String build(String first, String second, String third) {
        return first + second + third;
    }
}
