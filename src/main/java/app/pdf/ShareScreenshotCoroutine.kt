/*
 * Builds an image URI from the window's root view and the screen density on the IO dispatcher. It
 * then offers that URI through a share chooser as a PNG, together with a text message.
 */
package app.pdf

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.obnemex.pyp.PdfViewerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

suspend fun PdfViewerActivity.runShareScreenshot() {
    try {
        val decorView = window.decorView.rootView
        val density = resources.displayMetrics.density
        // The provider is called as a suspend lambda with the IO scope as its receiver, and
        // withContext resumes on the caller's dispatcher before the chooser starts.
        val uri = withContext(Dispatchers.IO) {
            (ScreenshotUriProvider(decorView, density, this@runShareScreenshot, null) as suspend CoroutineScope.() -> Uri)(this)
        }
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_TEXT, "Screenshot from SSLC Previous Question Papers Android App: https://play.google.com/store/apps/details?id=com.obnemex.pyp")
            // Without this flag, the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(Intent.createChooser(shareIntent, "Share Screenshot"))
    } catch (e: Exception) {
        // Cancellation also arrives here as an exception; the isActive check keeps a cancelled
        // share from showing an error toast.
        if (currentCoroutineContext().isActive) Toast.makeText(this@runShareScreenshot, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
    } finally {
        // This block runs on success, failure and cancellation, so downloadJob is cleared whatever
        // the outcome.
        downloadJob = null
    }
}
