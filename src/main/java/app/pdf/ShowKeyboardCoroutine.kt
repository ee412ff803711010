/*
 * After 300 ms, focuses the dialog's text input, selects all of its text, and asks the input
 * method manager to show the soft keyboard.
 */
package app.pdf

import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import com.obnemex.pyp.PdfViewerActivity
import kotlinx.coroutines.delay

suspend fun runShowKeyboard(dialog: AlertDialog, activity: PdfViewerActivity, input: TextInputEditText) {
    delay(300)
    // The delay gives the dialog time to be dismissed or the activity time to finish, and in
    // either case the focus request is skipped.
    if (dialog.isShowing && !activity.isFinishing) {
        input.isFocusable = true
        input.isFocusableInTouchMode = true
        input.requestFocus()
        input.selectAll()
        (activity.cachedValueLazy.value as InputMethodManager).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
    }
}
