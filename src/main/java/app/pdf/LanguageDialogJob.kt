package app.pdf

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obnemex.pyp.MainActivity
import com.obnemex.pyp.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal class LanguageDialogJob(
    private val activity: MainActivity
) {
    suspend fun invokeSuspend() {
        // Waits 250 ms before building the dialog.
        delay(250L)
        val languageList = MainActivity.FIRST_FACTORY.value as List<Language>
        // Falls back to "sys" when no language is stored.
        val currentLanguage = activity.prefs.getString("language", "sys") ?: "sys"
        // Holds the language picked in the dialog, shared by both listeners
        val languageSelection = Ref.ObjectRef<String>()
        // Starts at the stored code, so confirming without a new pick keeps the current language.
        languageSelection.element = currentLanguage
        // A stored code missing from languageList preselects the first entry instead of -1. The
        // index is used on SECOND_FACTORY, so both lists must keep the same order.
        val selectedIndex = languageList.indexOfFirst { lang ->
            lang.code == currentLanguage
        }.takeIf { it >= 0 } ?: 0
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.mp_settings_language)
            .setSingleChoiceItems(
                MainActivity.SECOND_FACTORY.value as Array<CharSequence>,
                selectedIndex,
                DialogClickHandler(1, languageSelection)
            )
            .setPositiveButton(
                R.string.dtp_ok,
                DialogConfirmListener(languageSelection, currentLanguage, activity, 1)
            )
            .setNegativeButton(R.string.dtp_cancel, null)
            .show()
    }
}
