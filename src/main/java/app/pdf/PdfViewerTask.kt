/*
 * Runs a single UI step of the PDF viewer on the activity, which holds all state: views, file
 * names, preferences and flags. Actions 0 and 1 build the question or answer document on first
 * use, record it in viewPdf, curPdf and isViewingAns, then fade that view in and raise it. The
 * hasPdfView and hasAnsView flags decide whether a run loads or only shows. Load and error
 * callbacks go back to the activity through ActivityTag, with codes 2 and 3 for the question and 0
 * and 1 for the answer.
 */
package app.pdf

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.github.barteksc.pdfviewer.PDFView.Configurator
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.obnemex.pyp.PdfViewerActivity
import com.obnemex.pyp.R

/**
 * Runs one of the PDF viewer's UI actions, chosen by [action]:
 * 0 shows the question paper, 1 the answer paper, 2 hides the content layout,
 * 3 and any other value turn the zoom button's caret.
 */
internal class PdfViewerTask(private val activity: PdfViewerActivity, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                // The question PDF is loaded only while hasPdfView is false. Later runs skip
                // the load and just bring the view forward.
                if (!activity.hasPdfView) {
                    try {
                        val config: Configurator =
                            if (activity.isOfflineMode || !activity.isAnswerMode) {
                                activity.pdfView.fromStream(activity.assets.open(activity.pdfName))
                            } else {
                                activity.pdfView.fromFile(activity.questionFile)
                            }
                        config
                            .nightMode(activity.isNight)
                            .swipeHorizontal(activity.isSwipeHorizontal)
                            .defaultPage(activity.positionPrefs.getInt(activity.pdfName, 0))
                            .scrollHandle(DefaultScrollHandle(activity).apply {
                                // Only the dark_mode preference whitens the scroll handle's text,
                                // while isNight separately drives the page rendering.
                                if (activity.prefs.getBoolean("dark_mode", false)) {
                                    setTextColor(Color.WHITE)
                                }
                            })
                            .enableDoubletap(activity.doubleTapEnabled)
                            .pageFling(activity.isPageFling).pageSnap(activity.isPageSnap).password(activity.suffix)
                            .onLoad(ActivityTag(activity, 2))
                            .onError(ActivityTag(activity, 3))
                            .spacing(activity.spacing)
                            .load()
                    } catch (e: Exception) {
                        // The toast does not leave the branch: the colors below are still applied
                        // and hasPdfView still becomes true, so a thrown exception is not retried
                        // on the next run.
                        Toast.makeText(activity, R.string.toast_error_occurred, Toast.LENGTH_LONG).show()
                    }
                    activity.binding.frameLayout
                        .setBackgroundColor(if (activity.isNight) -16777216 else -1)
                    activity.pdfView.setBackgroundColor(
                        if (activity.spacing != 0) Color.parseColor("#2C1D20")
                        else if (activity.isNight) Color.BLACK
                        else Color.WHITE
                    )
                    // A load that fails later, in the error listener, clears this again.
                    activity.hasPdfView = true
                }
                // These assignments run on every action 0, whether or not a load happened or
                // succeeded.
                activity.viewPdf = activity.pdfName
                activity.curPdf = activity.pdfName
                activity.isViewingAns = false
                // The fade always ends at full opacity; bringToFront puts the view above its
                // siblings in its parent.
                activity.pdfView.animate().alpha(1.0f).setDuration(300L).start()
                activity.pdfView.bringToFront()
            }
            1 -> {
                // hasAnsView is set only after load() returns without throwing, so a failed answer
                // load is tried again on the next run; a failure in the error listener clears it.
                if (!activity.hasAnsView) {
                    try {
                        val config =
                            if (activity.isOfflineMode) {
                                // Offline, the answer comes from the bundled asset named by
                                // ansPdfName.
                                activity.anspdfView.fromStream(activity.assets.open(activity.ansPdfName))
                            } else {
                                // Outside offline mode, the answer view reads answerFile, not
                                // questionFile.
                                activity.anspdfView.fromFile(activity.answerFile)
                            }
                        config
                            .nightMode(activity.isNight)
                            .swipeHorizontal(activity.isSwipeHorizontal)
                            .defaultPage(activity.positionPrefs.getInt(activity.ansPdfName, 0))
                            .scrollHandle(DefaultScrollHandle(activity).apply {
                                if (activity.prefs.getBoolean("dark_mode", false)) {
                                    setTextColor(Color.WHITE)
                                }
                            })
                            .enableDoubletap(activity.doubleTapEnabled)
                            .pageFling(activity.isPageFling).pageSnap(activity.isPageSnap).password(activity.suffix)
                            .onLoad(ActivityTag(activity, 0))
                            .onError(ActivityTag(activity, 1))
                            .spacing(activity.spacing)
                            .load()
                        // Here the background is set only when load() did not throw, unlike the
                        // question branch.
                        activity.anspdfView.setBackgroundColor(
                            if (activity.spacing != 0) Color.parseColor("#2C1D20")
                            else if (activity.isNight) Color.BLACK
                            else Color.WHITE
                        )
                        activity.hasAnsView = true
                    } catch (e: Exception) {
                        Toast.makeText(activity, R.string.toast_error_occurred, Toast.LENGTH_LONG).show()
                    }
                }
                activity.viewPdf = activity.ansPdfName
                activity.curPdf = activity.ansPdfName
                // isViewingAns true marks the answer side as the one on screen.
                activity.isViewingAns = true
                activity.anspdfView.animate().alpha(1.0f).setDuration(300L).start()
                activity.anspdfView.bringToFront()
            }
            2 -> {
                // beginDelayedTransition must run before the visibility change so that change is
                // animated over 350 ms; the cast throws if the root is not a RelativeLayout.
                val transition = AutoTransition().apply { setDuration(350L) }
                TransitionManager.beginDelayedTransition(
                    activity.binding.root as RelativeLayout,
                    transition
                )
                activity.binding.contentLayout.visibility = View.GONE
            }
            3 -> {
                activity.binding.zoomButton.apply {
                    // Rotation targets are absolute, 180 here and 0 in the else branch, so
                    // repeating the same action does not add more turns.
                    setImageResource(R.drawable.vd_caret_down)
                    animate().rotation(180f).setDuration(150L).start()
                }
            }
            else -> {
                activity.binding.zoomButton.apply {
                    setImageResource(R.drawable.vd_caret_up)
                    animate().rotation(0f).setDuration(150L).start()
                }
            }
        }
    }
}
