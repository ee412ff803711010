/*
 * Pauses 300 ms in a coroutine, then shows the activity's retry snackbar for this entry and
 * outcome.
 */
package app.pdf

import com.obnemex.pyp.CoreActivity
import kotlinx.coroutines.delay

suspend fun coreDelayedApplyTask(
    activity: CoreActivity,
    entry: DocumentEntry,
    success: Boolean
) {
    delay(300)
    activity.showRetrySnackbar(entry, success)
}
