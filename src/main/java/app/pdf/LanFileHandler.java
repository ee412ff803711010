/*
 * Supplies four LanActivity callbacks selected by kind. Kind 0 opens a tapped DocumentEntry or
 * offers a retry, and kind 1 handles back presses. Kind 2 maps a file name to a File in filesDir,
 * and any other kind turns a main PDF file into a list of that file plus its answer file when one
 * exists.
 */
package app.pdf;

import android.content.Intent;

import com.obnemex.pyp.LanActivity;
import com.obnemex.pyp.MainActivity;

import androidx.activity.OnBackPressedCallback;
import core.VoidResult;
import function.Producer;
import function.Transformer;
import runtime.NullChecks;
import text.StringOps;

import java.io.File;

import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;

public final class LanFileHandler implements Transformer {
    public final int kind;
    public final LanActivity activity;

    public LanFileHandler(LanActivity lanActivity, int i) {
        this.kind = i;
        this.activity = lanActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        LanActivity lanActivity = this.activity;
        switch (this.kind) {
            case 0:
                DocumentEntry documentEntry = (DocumentEntry) obj;
                int i = LanActivity.REQUEST_CODE;
                NullChecks.checkNotNullParameter(documentEntry, "item");
                // n0 is computed once and passed on to whichever of openPdf or showRetrySnackbar
                // runs.
                boolean n0 = StringOps.contains(documentEntry.fileName, "25");
                // Opens the entry when its file is already in filesDir, its name contains "25", or
                // the device is online. showRetrySnackbar runs only when all three are false.
                if (new File(lanActivity.getFilesDir(), documentEntry.fileName).exists() | (n0 | lanActivity.isOnline())) {
                    lanActivity.openPdf(documentEntry, n0);
                    return VoidResult.INSTANCE;
                }
                lanActivity.showRetrySnackbar(documentEntry, n0);
                return VoidResult.INSTANCE;
            case 1:
                OnBackPressedCallback backCallback = (OnBackPressedCallback) obj;
                int i2 = LanActivity.REQUEST_CODE;
                NullChecks.checkNotNullParameter(backCallback, "$this$addCallback");
                if (!lanActivity.pinShortcut) {
                    // Disable this callback and let the dispatcher handle the back press.
                    backCallback.setEnabled(false);
                    // Disabling must come first: while the callback is enabled, onBackPressed
                    // would route this same press back to it.
                    lanActivity.getOnBackPressedDispatcher().onBackPressed();
                } else {
                    // With pinShortcut set, back starts MainActivity with the given flags and
                    // pinShortcut set to false, instead of leaving normally.
                    Intent intent = new Intent(lanActivity, MainActivity.class);
                    intent.setFlags(268468224);
                    intent.putExtra("pinShortcut", false);
                    lanActivity.startActivity(intent);
                }
                return VoidResult.INSTANCE;
            case 2:
                String str = (String) obj;
                int i3 = LanActivity.REQUEST_CODE;
                NullChecks.checkNotNullParameter(str, "it");
                return new File(lanActivity.getFilesDir(), str);
            default:
                File file = (File) obj;
                int i4 = LanActivity.REQUEST_CODE;
                NullChecks.checkNotNullParameter(file, "mainFile");
                // Example: for q.pdf the list holds q.pdf and, if filesDir has qans.pdf, that file
                // too; listOfNotNull drops the null when it is absent, so the list has one or two
                // files. The answer file is looked up in filesDir even if the main file lives
                // elsewhere.
                return CollectionsKt.listOfNotNull(new File[]{file, new File(lanActivity.getFilesDir(), FilesKt.getNameWithoutExtension(file) + "ans.pdf").exists() ? new File(lanActivity.getFilesDir(), FilesKt.getNameWithoutExtension(file) + "ans.pdf") : null});
        }
    }
}
