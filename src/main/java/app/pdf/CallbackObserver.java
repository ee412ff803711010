/*
 * Wraps a one-argument callback as a LiveData Observer and passes each changed value straight to
 * it. Every mode behaves the same in all four methods. Equality and hashing are delegated to the
 * wrapped callback, so two wrappers around equal callbacks are equal and hash alike whatever their
 * modes.
 */
package app.pdf;

import functions.UnaryFunction;

// Forwards observed values to the wrapped callback.
public final class CallbackObserver implements androidx.lifecycle.Observer {
    public final UnaryFunction callback;
    public final int mode;

    public CallbackObserver(UnaryFunction callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0 -> this.callback.invoke(value);
            default -> this.callback.invoke(value);
        }
    }

    public final UnaryFunction getCallback() {
        return switch (this.mode) {
            case 0 -> this.callback;
            default -> this.callback;
        };
    }

    @Override
    public final boolean equals(Object other) {
        switch (this.mode) {
            case 0 -> {
                // The Observer test is implied by the CallbackObserver test, and mode takes no
                // part in the comparison.
                return other instanceof androidx.lifecycle.Observer && other instanceof CallbackObserver && this.callback.equals(((CallbackObserver) other).getCallback());
            }
            default -> {
                return other instanceof androidx.lifecycle.Observer && other instanceof CallbackObserver && this.callback.equals(((CallbackObserver) other).getCallback());
            }
        }
    }

    @Override
    public final int hashCode() {
        return switch (this.mode) {
            case 0 -> this.callback.hashCode();
            default -> this.callback.hashCode();
        };
    }
}
