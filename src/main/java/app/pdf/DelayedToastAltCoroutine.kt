/*
 * Waits 300 ms, then shows a short file-not-found toast; cancelling the coroutine during the delay
 * skips the toast.
 */
package app.pdf

import android.widget.Toast
import com.obnemex.pyp.PdfViewerActivity
import com.obnemex.pyp.R
import kotlinx.coroutines.delay

suspend fun runDelayedToastAlt(activity: PdfViewerActivity) {
    delay(300)
    Toast.makeText(activity, R.string.file_not_found, Toast.LENGTH_SHORT).show()
}
