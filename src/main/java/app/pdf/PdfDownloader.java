/*
 * Coroutine body that downloads a PDF over HTTP into a temporary file, reports progress and
 * outcome through a PdfViewModel's LiveData, and moves the finished file into place. It runs the
 * request on the shared client and streams the body in 8 KB chunks while the scope stays active.
 * Progress is posted in steps of at least two percent. At the end it renames or copies the temp
 * file to the target and posts SuccessResult. Cancellation or failure deletes the temp file and
 * posts ErrorResult with a short reason.
 */
package app.pdf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CancellationException;

public final class PdfDownloader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String url;
    public final File tempFile;
    public final PdfViewModel viewModel;
    public final File pdfFile;
    public Object scope;

    public PdfDownloader(String url, File tempFile, PdfViewModel pdfViewModel, File pdfFile, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.tempFile = tempFile;
        this.viewModel = pdfViewModel;
        this.pdfFile = pdfFile;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        PdfDownloader pdfDownloader = new PdfDownloader(this.url, this.tempFile, this.viewModel, this.pdfFile, continuation);
        pdfDownloader.scope = value;
        return pdfDownloader;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The body runs to completion synchronously and returns Unit, because the blocking network
        // calls never suspend.
        PdfDownloader pdfDownloader = (PdfDownloader) create(scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        pdfDownloader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        File tempFile = this.tempFile;
        File pdfFile = this.pdfFile;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        PdfViewModel viewModel = this.viewModel;
        // Rethrows if the resume value carries a failure, per the SuspendLambda contract.
        kotlin.ResultKt.throwOnFailure(result);
        try {
            try {
                okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
                requestBuilder.url(this.url);
                okhttp3.Request request = requestBuilder.build();
                // execute() blocks until the response arrives, and try-with-resources closes the
                // response and its body stream on every exit path.
                try (okhttp3.Response response = PdfViewModel.httpClient.newCall(request).execute()) {
                    int code = response.code();
                    // Any status outside 200 to 299, for example 404, becomes an IOException whose
                    // "Server error" message the handler below maps to a short reason.
                    if (code < 200 || code >= 300) {
                        throw new IOException("Server error: " + code);
                    }

                    okhttp3.ResponseBody responseBody = response.body();
                    // contentLength is -1 when the server declares no length, and then no
                    // intermediate progress is ever posted.
                    long contentLength = responseBody != null ? responseBody.contentLength() : -1L;
                    if (responseBody == null) {
                        throw new IOException("No response body");
                    }

                    InputStream inputStream = responseBody.byteStream();
                    try (FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                        byte[] buffer = new byte[8192];
                        long downloaded = 0;
                        int lastProgress = 0;
                        int read;
                        while (true) {
                            // isActive is checked before each read, so a cancelled scope stops the
                            // loop between chunks instead of draining the stream.
                            if (!kotlinx.coroutines.CoroutineScopeKt.isActive(scope) ||
                                    (read = inputStream.read(buffer)) == -1) {
                                break;
                            }

                            fileOutputStream.write(buffer, 0, read);
                            downloaded += read;
                            if (contentLength > 0) {
                                // The multiply is done in long to avoid overflow; for example,
                                // 300000 of 1000000 bytes gives 30, and the clamp keeps an
                                // over-long body at 100.
                                int percent = (int) ((downloaded * 100) / contentLength);
                                int progress = percent <= 100 ? percent : 100;
                                // Only report when progress moved by at least two percent
                                if (progress >= lastProgress + 2) {
                                    viewModel.progress.postValue(progress);
                                    lastProgress = progress;
                                }
                            }
                        }

                        // This is re-checked because the loop may have ended through cancellation
                        // rather than end of stream, and only an active scope publishes the file.
                        if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                            if (!tempFile.renameTo(pdfFile)) {

                                // If the rename fails, FilesKt.copyTo is called with the same source
                                // and target, and the temp file is removed afterwards.
                                kotlin.io.FilesKt.copyTo(tempFile, pdfFile, false, 8192);

                                tempFile.delete();
                            }
                            // The result is posted before progress resets to 0.
                            viewModel.state.postValue(new app.pdf.SuccessResult(pdfFile));
                            viewModel.progress.postValue(0);
                        } else {
                            // When cancelled after the loop, the partial file is dropped and
                            // progress is left at its last posted value.
                            tempFile.delete();
                            viewModel.state.postValue(new app.pdf.ErrorResult(
                                    "Download canceled",
                                    pdfFile
                            ));
                        }
                    }
                }
            } catch (CancellationException unused) {
                // A CancellationException raised inside the try ends here, and it still posts an
                // error and resets progress.
                tempFile.delete();
                viewModel.state.postValue(new app.pdf.ErrorResult(
                        "Download canceled",
                        pdfFile
                ));
                viewModel.progress.postValue(0);
            } catch (IOException e) {
                tempFile.delete();
                String msg = e.getMessage();
                // The reason is picked by substring: "Server error: 404" gives "Server error", the
                // missing-body message gives "Invalid response", and anything else, such as a
                // timeout, gives "Network error".
                String err = (msg != null && kotlin.text.StringsKt.contains(msg, "Server error", false)) ? "Server error"
                        : (msg != null && kotlin.text.StringsKt.contains(msg, "No response body", false)) ? "Invalid response"
                        : "Network error";

                viewModel.state.postValue(new app.pdf.ErrorResult(
                        err,
                        pdfFile
                ));
                viewModel.progress.postValue(0);
            } catch (Exception e) {
                // This catch-all must follow the narrower handlers, and it reports everything else
                // as "Unexpected error".
                tempFile.delete();
                viewModel.state.postValue(new app.pdf.ErrorResult(
                        "Unexpected error",
                        pdfFile
                ));
                viewModel.progress.postValue(0);
            }
        } finally {
            // job is cleared only while the scope is still active, so after cancellation the view
            // model keeps its reference to the cancelled job.
            if (kotlinx.coroutines.CoroutineScopeKt.isActive(scope)) {
                viewModel.job = null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
