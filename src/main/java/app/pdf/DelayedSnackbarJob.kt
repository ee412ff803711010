package app.pdf

import android.view.View
import com.obnemex.pyp.MainActivity
import com.obnemex.pyp.R
import kotlinx.coroutines.delay

internal class DelayedSnackbarJob(
    private val activity: MainActivity,
    private val views: Set<View>
) {
    suspend fun invokeSuspend() {
        // Waits 250 ms, then shows the snackbar over the activity's binding root.
        delay(250L)
        activity.showSnackbar(
            views,
            activity.getString(R.string.nav_item_eco),
            activity.binding.root
        )
    }
}
