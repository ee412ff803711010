package app.pdf

import com.obnemex.pyp.PdfViewerActivity
import kotlinx.coroutines.delay

suspend fun runScheduledActivity(activity: PdfViewerActivity) {
    // Shows the no-internet snackbar after 300 ms; cancelling first skips it.
    delay(300)
    activity.showNoInternetSnackbar()
}
