package app.pdf

import java.io.File
import com.obnemex.pyp.MainActivity
import com.obnemex.pyp.R
import kotlinx.coroutines.delay

internal class DelayedSnackbarJob(
    private val activity: MainActivity,
    private val views: Set<File>
) {
    suspend fun invokeSuspend() {
        // Waits 250 ms, then shows the chooser over the files, anchored at the binding root.
        delay(250L)
        activity.showChoiceDialog(
            views,
            activity.getString(R.string.nav_item_eco),
            activity.binding.root
        )
    }
}
