/*
 * Supplies one activity-bound value picked by kind. The values are the pdfPrefs preferences, the
 * offL intent flag (false when absent), the question or answer file in filesDir, the input method
 * manager, or a dialog context themed dark or light by isNight.
 */
package app.pdf

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.inputmethod.InputMethodManager
import com.obnemex.pyp.PdfViewerActivity
import com.obnemex.pyp.R
import java.io.File

class PdfServiceProvider(private val activity: PdfViewerActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.getSharedPreferences("pdfPrefs", Context.MODE_PRIVATE)
        1 -> activity.intent.getBooleanExtra("offL", false)
        2 -> File(activity.filesDir, activity.pdfName)
        3 -> File(activity.filesDir, activity.ansPdfName)
        4 -> activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        else -> ContextThemeWrapper( activity, if (activity.isNight) R.style.AlertDialogDark else R.style.AlertDialogLight )
    }
}
