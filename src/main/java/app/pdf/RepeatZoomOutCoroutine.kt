/*
 * While searchButton stays pressed and cachedFlag is false, lowers the speed every 100 ms, then
 * applies and saves it.
 */
package app.pdf

import com.obnemex.pyp.PdfViewerActivity
import kotlinx.coroutines.delay

suspend fun runRepeatZoomOut(activity: PdfViewerActivity) {
    while (activity.binding.searchButton.isPressed && activity.cachedFlag == false) {
        activity.scrollSpeed = PdfViewerActivity.adjustSpeed(activity.scrollSpeed, activity.scrollUnit, false)
        activity.updateScrollVelocity()
        activity.saveScrollSpeed()
        delay(100)
    }
    // Only a release resets cachedFlag; if the loop ended while the button was still pressed, the
    // flag is kept.
    if (!activity.binding.searchButton.isPressed) {
        activity.cachedFlag = null
    }
}
