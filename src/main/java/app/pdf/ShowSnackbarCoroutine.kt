/*
 * Waits 300 ms, then shows a short snackbar on view with text from a numeric string resource id.
 */
package app.pdf

import android.view.View
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay

suspend fun runShowSnackbar(view: View) {
    delay(300)
    Snackbar.make(view, view.resources.getText(2131820577), Snackbar.LENGTH_SHORT).show()
}
