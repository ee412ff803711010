/*
 * Supplies one of three view-model objects from a SplitPdfActivity, picked by the kind fixed at
 * construction: 0 gives the default provider factory, 1 the view-model store, and any other value
 * the default creation extras.
 */
package app.pdf;

import com.obnemex.pyp.SplitPdfActivity;

import function.Producer;

import kotlin.jvm.internal.Lambda;

public final class ActivityProvider extends Lambda implements Producer {
    public final int kind;
    public final SplitPdfActivity activity;

    public ActivityProvider(SplitPdfActivity splitPdfActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = splitPdfActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
