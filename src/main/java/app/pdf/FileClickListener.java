/*
 * Handles a click on a file entry. With a network connection it asks the view model to download
 * the file, and mode 0 also retitles the action bar. Without a connection, mode 0 launches a
 * coroutine to open the file and other modes show an error toast.
 */
package app.pdf;

import android.view.View;
import android.widget.Toast;

import com.obnemex.pyp.PdfViewerActivity;
import com.obnemex.pyp.R;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import runtime.Checks;
import text.Strings;

public final class FileClickListener implements View.OnClickListener {
    public final PdfViewerActivity activity;
    public final File file;
    public final int mode;

    public FileClickListener(PdfViewerActivity activity, File file, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {
        File file = this.file;
        PdfViewerActivity activity = this.activity;
        switch (this.mode) {
            case 0 -> {
                if (activity.isNetworkAvailable()) {
                    // The download name is displayName joined directly to the file name, with no
                    // separator: "X" and "q1.pdf" give "Xq1.pdf".
                    activity.getViewModel().download(activity.displayName + file.getName(), file);
                    // With no action bar, the download still starts and the title is left alone.
                    androidx.appcompat.app.ActionBar requestManager = activity.getSupportActionBar();
                    if (requestManager != null) {
                        // A name containing "ans" anywhere counts as an answer file: "q1_ans.pdf"
                        // gets subtitle and "q1.pdf" gets pdfTitle.
                        String fileName = file.getName();
                        Checks.checkResultNotNull(fileName, "getName(...)");
                        // Answer files get their own title
                        requestManager.setTitle(Strings.contains(fileName, "ans") ? activity.subtitle : activity.pdfTitle);
                    }
                } else BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> OpenFileCoroutineKt.runOpenFile(activity, file, cont));
                return;
            }
            default -> {
                if (activity.isNetworkAvailable())
                    activity.getViewModel().download(activity.displayName + file.getName(), file);
                else Toast.makeText(activity, R.string.err_msg, 0).show();
                return;
            }
        }
    }
}
