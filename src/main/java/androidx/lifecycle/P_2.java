package androidx.lifecycle;

/**
 * The lifecycle static that ServiceLookupProvider's kind 2 (a copied library lambda) calls.
 */
public final class P_2 {
    private P_2() {
    }

    public static Object f(ViewModelStoreOwner owner) {
        return SavedStateHandleSupport.getSavedStateHandlesVM(owner);
    }
}
