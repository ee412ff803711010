/*
 * Supplies, by id, one of three pieces used to obtain a ViewModel for the activity. Id 0 gives the
 * default factory, 1 gives the ViewModelStore, and any other id gives the default creation extras.
 * Each call asks the activity again instead of caching the result.
 */
package app.pdf;

import com.obnemex.pyp.PdfViewerActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PdfLazyProvider extends Lambda implements Function0 {
    public final int id;
    public final PdfViewerActivity activity;

    public PdfLazyProvider(PdfViewerActivity pdfViewerActivity, int id) {
        super(0);
        this.id = id;
        this.activity = pdfViewerActivity;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
