package app.pdf;

import java.util.Set;

/**
 * Holds the selection set by reference, not as a copy.
 */
public final class SelectionHolder {
    public final Set selectionManager;

    public SelectionHolder(Set set) {
        this.selectionManager = set;
    }
}
