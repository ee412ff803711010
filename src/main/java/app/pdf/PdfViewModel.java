package app.pdf;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Holds the download state, progress and target file. httpClient is static and shared by all
 * instances.
 */
public final class PdfViewModel extends androidx.lifecycle.V_2 {
    public static final p2.p_2 httpClient;

    public final androidx.lifecycle.D_2 state;
    public final androidx.lifecycle.D_2 progress;
    public final androidx.lifecycle.D_2 file;
    public i2.a0_2 job;

    public PdfViewModel() {
        androidx.lifecycle.D_2 state = new androidx.lifecycle.D_2(IdleResult.INSTANCE);
        this.state = state;
        androidx.lifecycle.D_2 progress = new androidx.lifecycle.D_2(0);
        this.progress = progress;
        this.file = new androidx.lifecycle.D_2(null);
    }

    @Override
    public final void d() {
        // Cancels any running download, then resets all three holders to their initial values.
        i2.a0_2 job = this.job;
        if (job != null) {
            job.m(null);
        }

        this.state.g(IdleResult.INSTANCE);
        this.progress.g(0);
        this.file.g(null);
    }

    public final void download(final String pdfUrl, final File pdfFile) {
        a2.g_2.e(pdfUrl, "pdfUrl");
        a2.g_2.e(pdfFile, "pdfFile");

        final Object value = this.state.d();
        // Calls made while a download is loading are ignored, so each model runs at most one job.
        if (value instanceof app.pdf.LoadingResult) {
            return;
        }

        // An existing file is reported without any network request.
        if (pdfFile.exists()) {
            this.state.g(new ExistsResult(pdfFile));
            return;
        }

        this.state.g(LoadingResult.INSTANCE);

        this.file.g(pdfFile);
        this.progress.g(0);

        // The temp name is fixed for each directory. It is deleted first so a leftover from an
        // earlier failed run is cleared.
        File tempFile = new File(pdfFile.getParent(), "temp.pdf");
        tempFile.delete();

        // Look up or create the coroutine scope tied to this view model
        g0.a_2 viewModelScope;
        // The lock makes the lookup and the store one step, so concurrent callers share a single
        // scope.
        synchronized (androidx.lifecycle.P_2.d_2) {
            viewModelScope = (g0.a_2) c("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (viewModelScope == null) {
                Q1.i_2 context;
                try {
                    o2.d dispatcher = i2.y_2.a;
                    context = m2.m_2.a.j;
                } catch (IllegalStateException e) {
                    // If reading the dispatcher context throws IllegalStateException, a fallback
                    // context is used instead.
                    context = Q1.j_2.f;
                }
                viewModelScope = new g0.a_2(context.i(new i2.b0_2()));
                a("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", viewModelScope);
            }
        }

        // The job is kept so that d() and the back-press handler can cancel it.
        job = i2.s_2.i(viewModelScope, i2.y_2.b, new PdfDownloader(pdfUrl, tempFile, this, pdfFile, null), 2);
    }

    static {
        p2.o_2 builder = new p2.o_2();
        TimeUnit unit = TimeUnit.SECONDS;
        a2.g_2.e(unit, "unit");
        builder.r = q2.b_2.b(unit);
        builder.s = q2.b_2.b(unit);
        builder.f = true;
        httpClient = new p2.p_2(builder);
    }
}
