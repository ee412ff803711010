/*
 * Advances the PDF view one page per delay while the slideshow flag stays set. Once it reaches the
 * last page with the slideshow still on, it waits 600 ms, stops the slideshow and shows a toast.
 */
package app.pdf

import android.widget.Toast
import com.github.barteksc.pdfviewer.PDFView
import com.obnemex.pyp.PdfViewerActivity
import com.obnemex.pyp.R
import kotlinx.coroutines.delay

suspend fun pdfPageLoadTask(
    activity: PdfViewerActivity,
    pdfView: PDFView,
    pageCount: Int,
    delayMillis: Long,
    smoothScroll: Boolean
) {
    // With pageCount 5 the loop runs while currentPage is 0 to 3, so the final jump lands on page
    // 4.
    while (activity.isSlideshow && pdfView.currentPage < pageCount - 1) {
        delay(delayMillis)
        // The flag is checked again after the wait, so a slideshow stopped during the delay does
        // not advance.
        if (activity.isSlideshow) {
            pdfView.jumpTo(pdfView.currentPage + 1, smoothScroll)
        }
    }
    if (activity.isSlideshow) {
        delay(600)
        activity.stopSlideshow(true)
        Toast.makeText(
            activity,
            activity.getString(R.string.slideshow_last_page),
            Toast.LENGTH_SHORT
        ).show()
    }
}
