/*
 * The single idle state; the private constructor keeps INSTANCE the only one.
 */
package app.pdf;

public final class IdleResult extends FileResult {
    public static final IdleResult INSTANCE = new IdleResult();

    private IdleResult() {
    }
}
