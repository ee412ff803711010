/*
 * A single mutable int in an object, shared by whoever holds the reference.
 */
package runtime;

public final class IntHolder {
    public int value;
}
