/*
 * A single mutable boolean in an object, shared by whoever holds the reference.
 */
package runtime;

public final class BooleanHolder {
    public boolean value;
}
