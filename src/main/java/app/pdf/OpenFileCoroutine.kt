package app.pdf

import com.obnemex.pyp.PdfViewerActivity
import kotlinx.coroutines.delay
import java.io.File

suspend fun runOpenFile(activity: PdfViewerActivity, file: File) {
    // Shows the retry snackbar after 300 ms; cancelling first skips it.
    delay(300)
    activity.showRetrySnackbar(file)
}
