/*
 * View model that owns one PDF download at a time and exposes its state, progress and target file
 * as LiveData. download() returns early when a download is already loading or the file already
 * exists. Otherwise it marks the state Loading and launches a PdfDownloader on the IO dispatcher
 * in the view-model scope. It keeps the Job so the download can be cancelled, and onCleared
 * cancels that job and resets all three values.
 */
package app.pdf;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class PdfViewModel extends androidx.lifecycle.ViewModel {
    /**
     * One client is shared by every download and built once in the static initializer.
     */
    public static final okhttp3.OkHttpClient httpClient;

    public final androidx.lifecycle.MutableLiveData<Object> state;
    public final androidx.lifecycle.MutableLiveData<Object> progress;
    public final androidx.lifecycle.MutableLiveData<Object> file;
    /**
     * This is set on each launch and cleared by PdfDownloader on normal completion, and it stays
     * null until the first download.
     */
    public kotlinx.coroutines.Job job;

    public PdfViewModel() {
        androidx.lifecycle.MutableLiveData<Object> state = new androidx.lifecycle.MutableLiveData<>(IdleResult.INSTANCE);
        this.state = state;
        androidx.lifecycle.MutableLiveData<Object> progress = new androidx.lifecycle.MutableLiveData<>(0);
        this.progress = progress;
        this.file = new androidx.lifecycle.MutableLiveData<>(null);
    }

    @Override
    public final void onCleared() {
        kotlinx.coroutines.Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }

        this.state.setValue(IdleResult.INSTANCE);
        this.progress.setValue(0);
        this.file.setValue(null);
    }

    public final void download(final String pdfUrl, final File pdfFile) {
        Intrinsics.checkNotNullParameter(pdfUrl, "pdfUrl");
        Intrinsics.checkNotNullParameter(pdfFile, "pdfFile");

        final Object value = this.state.getValue();
        // A second call while Loading is ignored, so repeated taps never start a parallel
        // download.
        if (value instanceof app.pdf.LoadingResult) {
            return;
        }

        // An existing file is reported as ExistsResult without any network access.
        if (pdfFile.exists()) {
            this.state.setValue(new ExistsResult(pdfFile));
            return;
        }

        this.state.setValue(LoadingResult.INSTANCE);

        this.file.setValue(pdfFile);
        this.progress.setValue(0);

        // The temp file sits beside the target under a fixed name, and any leftover from an
        // earlier run is deleted before the new download.
        File tempFile = new File(pdfFile.getParent(), "temp.pdf");
        tempFile.delete();

        // Look up or create the coroutine scope tied to this view model
        kotlinx.coroutines.CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);

        // The job is kept so that onCleared() and the back-press handler can cancel it.
        job = kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new PdfDownloader(pdfUrl, tempFile, this, pdfFile, null));
    }

    static {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(unit, "unit");
        builder.connectTimeout(30, unit);
        builder.readTimeout(30, unit);
        // OkHttp may retry some connection failures on its own before an IOException reaches
        // PdfDownloader.
        builder.retryOnConnectionFailure(true);
        httpClient = builder.build();
    }
}
