/*
 * Dark mode stores the opposite of isDarkMode, sets the matching night mode and recreates the
 * activity; language and downloads start jobs on the activity's lifecycle scope, with downloads
 * first collecting the files its filter accepts; donate opens DonateActivity. isDarkMode is fixed
 * at construction, so each toggle always writes its opposite.
 */
package pdf

import android.content.Intent
import android.view.MenuItem
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import app.pdf.DelayedSnackbarJob
import app.pdf.LanguageDialogJob
import app.pdf.PdfFileFilter
import com.google.android.material.navigation.NavigationView
import com.obnemex.pyp.DonateActivity
import com.obnemex.pyp.MainActivity
import com.obnemex.pyp.R
import kotlinx.coroutines.launch

/**
 * Drawer items of the main screen. The drawer closes first, then the item runs.
 */
class DrawerNavigationListener(
    private val drawerLayout: DrawerLayout,
    private val activity: MainActivity,
    navigationView: NavigationView,
    private val isDarkMode: Boolean
) : NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawerLayout.closeDrawer(GravityCompat.START)
        when (item.itemId) {
            R.id.nav_dark_mode -> {
                // The recreated screen reads the flag back before its super.onCreate.
                activity.prefs.edit().putBoolean("dark_mode", !isDarkMode).apply()
                // Flag and mode come from the same isDarkMode: true stores false and sets
                // MODE_NIGHT_NO, and false does the reverse.
                AppCompatDelegate.setDefaultNightMode(
                    if (isDarkMode) AppCompatDelegate.MODE_NIGHT_NO else AppCompatDelegate.MODE_NIGHT_YES
                )
                activity.recreate()
            }
            // lifecycleScope cancels the job if the activity is destroyed first.
            R.id.nav_language -> activity.lifecycleScope.launch { LanguageDialogJob(activity).invokeSuspend() }
            R.id.nav_downloads -> {
                // listFiles returns null when the directory can't be listed; that becomes an empty
                // set.
                val files = activity.filesDir.listFiles(PdfFileFilter())?.toSet() ?: emptySet()
                activity.lifecycleScope.launch { DelayedSnackbarJob(activity, files).invokeSuspend() }
            }
            R.id.nav_donate -> activity.startActivity(Intent(activity, DonateActivity::class.java))
        }
        // Returning true for every id, including ones the when skips, reports the tap as handled.
        return true
    }
}
