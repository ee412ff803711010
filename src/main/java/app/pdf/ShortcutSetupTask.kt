/*
 * Registers two dynamic launcher shortcuts that reopen MainActivity in a fresh task, unless the
 * manager already holds dynamic shortcuts. Both shortcut infos are built on the calling dispatcher
 * and then published together on the main thread.
 */
package app.pdf

import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import com.obnemex.pyp.MainActivity
import com.obnemex.pyp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shortcutSetupTask(shortcutManager: ShortcutManager?, activity: MainActivity) {
    // With a null manager this is null, so setup still runs and the final publish does nothing.
    val shortcuts = shortcutManager?.dynamicShortcuts
    // Returns early when shortcuts exist, so repeated calls do not rebuild them.
    if (shortcuts != null && shortcuts.isNotEmpty()) return
    ShortcutHelper.setInitialFocusPredicate()

    val firstInfo = ShortcutHelper.setLongLabel(activity)
        .setShortLabel(activity.getString(R.string.desc_new_pdf))
        .setLongLabel(activity.getString(R.string.desc_new_pdf))
        .setIcon(Icon.createWithResource(activity, R.drawable.ic_shortcut_new_v4))
        .setIntent(
            Intent(activity, MainActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                // Value 0 marks the new-PDF shortcut; the folder shortcut below uses 1.
                putExtra("shortcut", 0)
                // CLEAR_TASK together with NEW_TASK clears any existing task before MainActivity
                // starts.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
        .build()

    ShortcutHelper.setInitialFocusPredicate()

    val secondInfo = ShortcutHelper.setLongLabel2(activity)
        .setShortLabel(activity.getString(R.string.desc_select_folder))
        .setLongLabel(activity.getString(R.string.desc_select_folder))
        .setIcon(Icon.createWithResource(activity, R.drawable.ic_shortcut_folder_v4))
        .setIntent(
            Intent(activity, MainActivity::class.java).apply {
                action = Intent.ACTION_MAIN
                putExtra("shortcut", 1)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        )
        .build()

    // setDynamicShortcuts replaces the whole set, so both shortcuts go in one list.
    withContext(Dispatchers.Main) {
        shortcutManager?.setDynamicShortcuts(listOf(firstInfo, secondInfo))
    }
}
