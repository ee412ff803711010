/*
 * Routes each toolbar tap to the activity by action. Actions 0 and 1 switch between the question
 * and answer views. Actions 2 and 5 open the split view or report no connection, and 3 and 4
 * animate the close and share buttons. Actions 6 to 8 change the auto-scroll speed and direction,
 * and 9 toggles auto-scroll. All state read or changed here, such as isDownloading, isViewingAns,
 * scrollSpeed and cachedFlag, lives on the activity, and any other action value stops
 * auto-scrolling.
 */
package app.pdf

import android.content.pm.ActivityInfo
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.util.UpdatingMessages
import com.obnemex.pyp.PdfViewerActivity
import com.obnemex.pyp.R
import kotlinx.coroutines.launch
import kotlin.math.abs

// One listener type serves all toolbar buttons; action selects the button.
class PdfToolbarClickListener(
    private val activity: PdfViewerActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Toast.show() returns Unit, so each guard exits onClick early, and the view is
                // never switched while a download is running.
                if (activity.isDownloading)      return Toast.makeText( activity, R.string.wait, Toast.LENGTH_SHORT ).show()
                if (activity.isViewingAns) return Toast.makeText( activity, R.string.currently_ans, Toast.LENGTH_SHORT ).show()
                when {
                    // The or here is an infix Boolean function, not ||, so answerFile.exists() is
                    // evaluated even in offline mode.
                    activity.isOfflineMode or activity.answerFile.exists() -> {
                        activity.fadeOutPdfView()
                        activity.supportActionBar?.title = activity.subtitle
                    }
                    // When needsDownload() holds, the answer is fetched into answerFile, and the
                    // title changes before the download completes.
                    activity.needsDownload() -> {
                        activity.viewModel.download( UpdatingMessages.downloadUrl(activity.displayName, activity.ansPdfName), activity.answerFile )
                        activity.supportActionBar?.title = activity.subtitle
                    }
                    else -> activity.showRetrySnackbar(activity.answerFile)
                }
            }
            // The guards here work like those of action 0, but this branch requires the answer to
            // be showing.
            1 -> {
                if (activity.isDownloading)      return Toast.makeText( activity, R.string.wait, Toast.LENGTH_SHORT ).show()
                // Mirrors action 0: it works only while the answer is shown, and switches back
                // using questionFile.
                if (!activity.isViewingAns) return Toast.makeText( activity, R.string.currently_q, Toast.LENGTH_SHORT ).show()
                when {
                    activity.isOfflineMode or activity.questionFile.exists() -> {
                        activity.fadeOutAnsView()
                        activity.supportActionBar?.title = activity.pdfTitle
                    }
                    activity.needsDownload() -> {
                        activity.viewModel.download( UpdatingMessages.downloadUrl(activity.displayName, activity.pdfName), activity.questionFile )
                        activity.supportActionBar?.title = activity.pdfTitle
                    }
                    else -> activity.showRetrySnackbar(activity.questionFile)
                }
            }
            2 -> {
                if (activity.isDownloading)      return Toast.makeText( activity, R.string.wait, Toast.LENGTH_SHORT ).show()
                // Opens the split view if the app is offline, if both files already exist, or if
                // needsDownload() holds; or and and do not short-circuit, so every operand is
                // evaluated.
                if (activity.isOfflineMode or ((activity.answerFile.exists() and activity.questionFile.exists())) or activity.needsDownload()) activity.openSplitPdf()
                else activity.showNoInternetSnackbar()
            }
            3 -> {
                activity.belowL = true
                // PdfViewerTask(activity, 2) runs only when the 400 ms rotation ends normally, not
                // if the animation is cancelled.
                activity.binding.closeButton.animate().rotation(180f).setDuration(400).withEndAction(PdfViewerTask(activity, 2)).start()
                activity.binding.shareButton.rotation = 0f
            }
            4 -> {
                activity.belowL = false
                activity.binding.shareButton.animate().rotation(-180f).setDuration(500).start()
                activity.binding.closeButton.rotation = 0f
                val transition = AutoTransition()
                transition.setDuration(500)
                // The cast requires the binding root to be a RelativeLayout. The transition then
                // animates contentLayout becoming visible over 500 ms.
                TransitionManager.beginDelayedTransition(activity.binding.root as RelativeLayout, transition)
                activity.binding.contentLayout.visibility = View.VISIBLE
            }
            5 -> {
                // The snackbar coroutine runs in lifecycleScope, so it is dropped if the activity
                // is destroyed within the 300 ms delay.
                if (activity.needsDownload()) activity.openSplitPdf() else activity.lifecycleScope.launch { runScheduledActivity(activity) }
            }
            // A non-null cachedFlag means a press-and-hold repeat is running, so a single tap does
            // nothing at that time.
            6 -> { if (activity.cachedFlag == null) {
                activity.scrollSpeed = PdfViewerActivity.adjustSpeed(activity.scrollSpeed, activity.scrollUnit, true)
                activity.updateScrollVelocity(); activity.saveScrollSpeed()
            } }
            // Slowing down is refused once the magnitude is at or below one unit; for example,
            // with a unit of 2, a speed of 2 or -2 stays as it is.
            7 -> { if (activity.cachedFlag == null && abs(activity.scrollSpeed) > activity.scrollUnit) {
                activity.scrollSpeed = PdfViewerActivity.adjustSpeed(activity.scrollSpeed, activity.scrollUnit, false)
                activity.updateScrollVelocity(); activity.saveScrollSpeed() }
            }
            8 -> {
                    // The icon alternates between 0 and 180 degrees, and negating the speed
                    // reverses the scroll direction, so a speed of 3 becomes -3.
                    activity.binding.bookmarkButton.animate().rotation(if (activity.binding.bookmarkButton.rotation != 0f) 0f else 180f).setDuration(500).start()
                    activity.scrollSpeed = -activity.scrollSpeed
                    activity.updateScrollVelocity()
                    Toast.makeText( activity, R.string.scroll_direction, Toast.LENGTH_SHORT ).show()
            }
            9 -> {
                if (activity.isAutoScrolling) {
                    activity.isAutoScrolling = false
                    // The job is cancelled and cleared, so a later start has to create a fresh
                    // one.
                    activity.autoScrollJob?.cancel()
                    activity.autoScrollJob = null
                    activity.binding.zoomButton.animate().rotation(90f).setDuration(150).withEndAction(PdfViewerTask(activity, 4)).start()
                    // The orientation is released only when the user has not locked rotation.
                    if (!activity.isRotationLocked) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } else {
                    activity.startAutoScrolling()
                }
            }
            else -> { activity.stopAutoScrolling() }
        }
    }
}
