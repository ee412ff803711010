/*
 * While menuButton stays pressed and cachedFlag is true, raises the speed every 100 ms, then
 * applies and saves it.
 */
package app.pdf

import com.obnemex.pyp.PdfViewerActivity
import kotlinx.coroutines.delay

suspend fun runRepeatZoomIn(activity: PdfViewerActivity) {
    while (activity.binding.menuButton.isPressed && activity.cachedFlag == true) {
        activity.scrollSpeed = PdfViewerActivity.adjustSpeed(activity.scrollSpeed, activity.scrollUnit, true)
        activity.updateScrollVelocity()
        activity.saveScrollSpeed()
        delay(100)
    }
    // Only a release resets cachedFlag; if the loop ended while the button was still pressed, the
    // flag is kept.
    if (!activity.binding.menuButton.isPressed) {
        activity.cachedFlag = null
    }
}
