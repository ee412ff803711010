/*
 * Waits 300 ms, then shows a short toast with the split-rules error string.
 */
package app.pdf

import android.widget.Toast
import com.obnemex.pyp.R
import com.obnemex.pyp.SplitPdfActivity
import kotlinx.coroutines.delay

suspend fun splitPdfToastAltTask(activity: SplitPdfActivity) {
    delay(300)
    Toast.makeText(activity, R.string.split_rules_error, Toast.LENGTH_SHORT).show()
}
