/*
 * Joins two strings; a null one appears as the text null.
 */
package util;

public final class Concat {
    public static String join(String first, String second) {
        return first + second;
    }
}
