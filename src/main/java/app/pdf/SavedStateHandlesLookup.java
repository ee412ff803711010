/*
 * Forwards the owner to SavedStateHandleSupport.getSavedStateHandlesVM and returns that result as
 * a plain Object; the private constructor leaves only the static method.
 */
package app.pdf;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The lifecycle library's savedStateHandlesVM, which ServiceLookupProvider's kind 2 (a copied
 * library lambda) calls. Kotlin code can't reach that internal member, so this Java class does.
 */
public final class SavedStateHandlesLookup {
    private SavedStateHandlesLookup() {
    }

    public static Object savedStateHandlesVM(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
