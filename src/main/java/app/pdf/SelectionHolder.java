package app.pdf;

import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.Set;

/**
 * Holds the selection set by reference, not as a copy.
 */
public final class SelectionHolder extends Snackbar.Callback {
    public final Set selectionManager;

    public SelectionHolder(Set set) {
        this.selectionManager = set;
    }

    // The chosen files are deleted when the snackbar goes away, unless its action kept them.
    @Override
    public final void onDismissed(Snackbar snackbar, int event) {
        if (event != DISMISS_EVENT_ACTION) {
            for (Object file : this.selectionManager) {
                ((File) file).delete();
            }
        }
    }
}
