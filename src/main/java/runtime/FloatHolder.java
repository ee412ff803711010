/*
 * A single mutable float in an object, shared by whoever holds the reference.
 */
package runtime;

public final class FloatHolder {
    public float value;
}
