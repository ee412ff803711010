/*
 * Reacts to a back press or to download states for three hosts, chosen by kind, and always returns
 * VoidResult. Kind 0 is a back-press callback that closes an open drawer or finishes the
 * MainActivity. Kind 1 updates a PdfViewerActivity for each FileResult: the progress bar, the next
 * button, the isDownloading flag, which view fades out, and toasts or snackbars with retry. Any
 * other kind does the same for a SplitPdfActivity, loading the question or answer PDF instead of
 * fading views. The extra object is the MainActivity for kind 0 and a possibly null Bundle
 * otherwise.
 */
package app.pdf;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.obnemex.pyp.MainActivity;
import com.obnemex.pyp.PdfViewerActivity;
import com.obnemex.pyp.R;
import com.obnemex.pyp.SplitPdfActivity;

import app.ui.binding.ReaderBinding;
import app.ui.binding.PdfPanelBinding;
import androidx.activity.OnBackPressedCallback;
import binding.BaseBinding;
import core.LazyValue;
import core.VoidResult;
import errors.UnmatchedBranchException;
import function.Transformer;
import com.google.android.material.snackbar.Snackbar;
import runtime.NullChecks;
import text.StringOps;

public final class FileResultHandler implements Transformer {
    public final int kind;
    public final KeyEvent.Callback owner;
    public final Object extra;

    /**
     * The callback is cast per kind: a DrawerLayout for 0, a PdfViewerActivity for 1 and a
     * SplitPdfActivity otherwise.
     */
    public FileResultHandler(KeyEvent.Callback callback, Object obj, int i) {
        this.kind = i;
        this.owner = callback;
        this.extra = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Object state = this.extra;
        KeyEvent.Callback host = this.owner;
        switch (this.kind) {
            case 0:
                // Kind 0 receives the OnBackPressedCallback itself; the argument check names it as
                // the receiver of the addCallback lambda.
                OnBackPressedCallback backCallback = (OnBackPressedCallback) obj;
                LazyValue factory = MainActivity.FIRST_FACTORY;
                NullChecks.checkNotNullParameter(backCallback, "$this$addCallback");
                DrawerLayout drawerLayout = (DrawerLayout) host;
                // A back press first closes the open drawer at this gravity, and only a press made
                // while it is closed finishes the activity.
                if (drawerLayout.isDrawerOpen(8388611)) {
                    drawerLayout.closeDrawer(8388611);
                } else {
                    ((MainActivity) state).finish();
                }
                return VoidResult.INSTANCE;
            case 1:
                FileResult fileResult = (FileResult) obj;
                int i = PdfViewerActivity.ZERO_VALUE;
                // Idle only clears isDownloading and changes no view.
                boolean z = fileResult instanceof IdleResult;
                PdfViewerActivity pdfViewerActivity = (PdfViewerActivity) host;
                if (z) {
                    pdfViewerActivity.isDownloading = false;
                } else {
                    // Exists means the file is already present; the name decides which view fades,
                    // so a name containing "ans" fades the PDF view and any other name fades the
                    // answer view.
                    if (fileResult instanceof ExistsResult) {
                        pdfViewerActivity.isDownloading = false;
                        String name = ((ExistsResult) fileResult).file.getName();
                        NullChecks.checkNotNullExpressionValue(name, "getName(...)");
                        if (StringOps.contains(name, "ans")) {
                            pdfViewerActivity.fadeOutPdfView();
                        } else {
                            pdfViewerActivity.fadeOutAnsView();
                        }
                        Bundle bundle = (Bundle) state;
                        // The title snackbar shows only with a null Bundle and when viewPdf does
                        // not contain "ans"; duration -1 is Snackbar.LENGTH_SHORT.
                        if (bundle == null && !StringOps.contains(pdfViewerActivity.viewPdf, "ans")) {
                            ContextThemeWrapper themeContext = pdfViewerActivity.getThemeContext();
                            BaseBinding rootBinding = pdfViewerActivity.binding;
                            if (rootBinding != null) {
                                Snackbar.make(themeContext, rootBinding.root, pdfViewerActivity.pdfTitle, -1).show();
                            } else {
                                // Every binding read throws here if the activity has not yet set
                                // its binding, so states must arrive only after the binding is
                                // set.
                                NullChecks.throwUninitializedProperty("binding");
                                throw null;
                            }
                        }
                    } else if (fileResult instanceof LoadingResult) {
                        // Loading is the only state that sets isDownloading to true; every other
                        // branch of this kind clears it.
                        pdfViewerActivity.isDownloading = true;
                        ReaderBinding viewerBinding = pdfViewerActivity.binding;
                        if (viewerBinding != null) {
                            // 0 is View.VISIBLE; the toast is skipped when a Bundle was passed, so
                            // only a null Bundle announces the start.
                            viewerBinding.progressBar.setVisibility(0);
                            if (((Bundle) state) == null) {
                                Toast.makeText(pdfViewerActivity, R.string.download_started, 0).show();
                            }
                        } else {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else if (fileResult instanceof SuccessResult) {
                        pdfViewerActivity.isDownloading = false;
                        ReaderBinding viewerBinding = pdfViewerActivity.binding;
                        if (viewerBinding == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        // A finished download enables the next button even if the file turns out
                        // to be empty below.
                        viewerBinding.nextButton.setEnabled(true);
                        ReaderBinding viewerBinding2 = pdfViewerActivity.binding;
                        if (viewerBinding2 != null) {
                            viewerBinding2.progressBar.setVisibility(8);
                            SuccessResult successResult = (SuccessResult) fileResult;
                            // length() is 0 for an empty or absent file; such a file is deleted
                            // and reported as a server error with a retry action, and no view is
                            // switched.
                            if (successResult.file.length() <= 0) {
                                // The result of delete is ignored, so the snackbar appears whether
                                // or not the file was removed.
                                successResult.file.delete();
                                ContextThemeWrapper themeContext2 = pdfViewerActivity.getThemeContext();
                                BaseBinding rootBinding = pdfViewerActivity.binding;
                                if (rootBinding != null) {
                                    Snackbar bar = Snackbar.make(themeContext2, rootBinding.root, "Server Error", 0);
                                    // Retry listener kind 0 matches this SuccessResult, while the
                                    // error branch below uses kind 1.
                                    bar.setAction(R.string.retry, new ResultClickListener(pdfViewerActivity, fileResult, 0));
                                    bar.show();
                                } else {
                                    NullChecks.throwUninitializedProperty("binding");
                                    throw null;
                                }
                            } else {
                                String name2 = successResult.file.getName();
                                NullChecks.checkNotNullExpressionValue(name2, "getName(...)");
                                // The same name test as Exists picks the view to fade after a
                                // non-empty download.
                                if (StringOps.contains(name2, "ans")) {
                                    pdfViewerActivity.fadeOutPdfView();
                                } else {
                                    pdfViewerActivity.fadeOutAnsView();
                                }
                                // Rebuilds the options menu now that the download has finished.
                                pdfViewerActivity.invalidateOptionsMenu();
                                // A toast duration of 0 is Toast.LENGTH_SHORT.
                                Toast.makeText(pdfViewerActivity, R.string.download_succeed, 0).show();
                            }
                        } else {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else if (fileResult instanceof ErrorResult) {
                        pdfViewerActivity.isDownloading = false;
                        // The next button is disabled only when no PDF is loaded yet, so an error
                        // while a PDF is open leaves it usable.
                        if (pdfViewerActivity.curPdf == null) {
                            ReaderBinding viewerBinding = pdfViewerActivity.binding;
                            if (viewerBinding == null) {
                                NullChecks.throwUninitializedProperty("binding");
                                throw null;
                            }
                            viewerBinding.nextButton.setEnabled(false);
                        }
                        ReaderBinding viewerBinding2 = pdfViewerActivity.binding;
                        if (viewerBinding2 != null) {
                            // The progress bar hides on every error, whatever curPdf holds.
                            viewerBinding2.progressBar.setVisibility(8);
                            ContextThemeWrapper themeContext3 = pdfViewerActivity.getThemeContext();
                            BaseBinding rootBinding = pdfViewerActivity.binding;
                            if (rootBinding != null) {
                                // The snackbar shows the error's own message with duration 0,
                                // Snackbar.LENGTH_LONG, and a retry action.
                                Snackbar bar = Snackbar.make(themeContext3, rootBinding.root, ((ErrorResult) fileResult).message, 0);
                                bar.setAction(R.string.retry, new ResultClickListener(pdfViewerActivity, fileResult, 1));
                                bar.show();
                            } else {
                                NullChecks.throwUninitializedProperty("binding");
                                throw null;
                            }
                        } else {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else {
                        throw new UnmatchedBranchException();
                    }
                }
                return VoidResult.INSTANCE;
            default:
                FileResult fileResult2 = (FileResult) obj;
                int i2 = SplitPdfActivity.REQUEST_CODE;
                boolean z2 = fileResult2 instanceof IdleResult;
                SplitPdfActivity splitPdfActivity = (SplitPdfActivity) host;
                // For the split view, Idle falls through with no change.
                if (!z2) {
                    // Exists loads the matching pane at once: names containing "ans" load the
                    // answer PDF, and all other names load the question PDF.
                    if (fileResult2 instanceof ExistsResult) {
                        String name3 = ((ExistsResult) fileResult2).file.getName();
                        NullChecks.checkNotNullExpressionValue(name3, "getName(...)");
                        if (StringOps.contains(name3, "ans")) {
                            splitPdfActivity.loadAnsPdf();
                        } else {
                            splitPdfActivity.loadQuestionPdf();
                        }
                    } else if (fileResult2 instanceof LoadingResult) {
                        PdfPanelBinding splitBinding = splitPdfActivity.binding;
                        if (splitBinding != null) {
                            splitBinding.progressBar.setVisibility(0);
                            // As in the viewer branch, a non-null Bundle suppresses the
                            // download-started toast.
                            if (((Bundle) state) == null) {
                                Toast.makeText(splitPdfActivity, R.string.download_started, 0).show();
                            }
                        } else {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else if (fileResult2 instanceof SuccessResult) {
                        PdfPanelBinding splitBinding = splitPdfActivity.binding;
                        if (splitBinding == null) {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                        // Unlike the viewer branch, this one has no next button or isDownloading
                        // flag to update; 8 is View.GONE.
                        splitBinding.progressBar.setVisibility(8);
                        SuccessResult successResult2 = (SuccessResult) fileResult2;
                        if (successResult2.file.length() <= 0) {
                            successResult2.file.delete();
                            BaseBinding rootBinding = splitPdfActivity.binding;
                            if (rootBinding != null) {
                                // Empty downloads are deleted and reported as in the viewer
                                // branch, with FileClickListener2 kind 0 as the retry action.
                                Snackbar bar = Snackbar.make(null, rootBinding.root, "Server Error", 0);
                                bar.setAction(R.string.retry, new FileClickListener2(splitPdfActivity, fileResult2, 0));
                                bar.show();
                            } else {
                                NullChecks.throwUninitializedProperty("binding");
                                throw null;
                            }
                        } else {
                            String name4 = successResult2.file.getName();
                            NullChecks.checkNotNullExpressionValue(name4, "getName(...)");
                            if (StringOps.contains(name4, "ans")) {
                                splitPdfActivity.loadAnsPdf();
                            } else {
                                splitPdfActivity.loadQuestionPdf();
                            }
                            // The success toast comes only after the pane is loaded, and only for
                            // a non-empty file.
                            Toast.makeText(splitPdfActivity, R.string.download_succeed, 0).show();
                        }
                    } else if (fileResult2 instanceof ErrorResult) {
                        PdfPanelBinding splitBinding = splitPdfActivity.binding;
                        if (splitBinding != null) {
                            splitBinding.progressBar.setVisibility(8);
                            BaseBinding rootBinding = splitPdfActivity.binding;
                            if (rootBinding != null) {
                                Snackbar bar = Snackbar.make(null, rootBinding.root, ((ErrorResult) fileResult2).message, 0);
                                // Kind 1 makes the retry listener treat the result as an
                                // ErrorResult.
                                bar.setAction(R.string.retry, new FileClickListener2(splitPdfActivity, fileResult2, 1));
                                bar.show();
                            } else {
                                NullChecks.throwUninitializedProperty("binding");
                                throw null;
                            }
                        } else {
                            NullChecks.throwUninitializedProperty("binding");
                            throw null;
                        }
                    } else {
                        // The split view rejects unknown FileResult classes the same way as the
                        // viewer.
                        throw new UnmatchedBranchException();
                    }
                }
                return VoidResult.INSTANCE;
        }
    }
}
