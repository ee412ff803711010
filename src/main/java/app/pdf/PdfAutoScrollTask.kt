/*
 * Moves the PDF view by the activity's scroll step about every 8 ms while its auto-scroll flag
 * stays set. The step is read fresh on each pass, so changes to it take effect at once.
 */
package app.pdf

import com.github.barteksc.pdfviewer.PDFView
import com.obnemex.pyp.PdfViewerActivity
import kotlinx.coroutines.delay

suspend fun pdfAutoScrollTask(activity: PdfViewerActivity, pdfView: PDFView) {
    try {
        try {
            while (activity.isAutoScrolling) {
                val dx = activity.scrollDx
                val dy = activity.scrollDy
                pdfView.moveTo(pdfView.currentXOffset + dx, pdfView.currentYOffset + dy, true)
                pdfView.loadPages()
                delay(8)
            }
        } catch (e: Exception) {
            // Any exception ends auto-scrolling, including the cancellation that delay throws.
            activity.isAutoScrolling = false
        }
    } finally {
        // Runs on every exit, so the activity's job field never points at a finished job.
        activity.autoScrollJob = null
    }
}
