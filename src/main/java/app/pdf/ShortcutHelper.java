/*
 * Groups static helpers around the platform shortcut and editor APIs. Most of them create a
 * ShortcutInfo.Builder for a context, using either the fixed ids "shortcut_1" and "shortcut_2" or
 * an id from the caller. One publishes a list as the dynamic shortcut set, and one sets the MIME
 * types an editor accepts for rich content.
 */
package app.pdf;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import com.obnemex.pyp.CoreActivity;
import com.obnemex.pyp.LanActivity;

import java.util.List;

public abstract class ShortcutHelper {
    public static ShortcutInfo.Builder setLongLabel(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_1");
    }

    public static void setContentMimeTypes(EditorInfo info, String[] contentMimeTypes) {
        info.contentMimeTypes = contentMimeTypes;
    }

    public static ShortcutInfo.Builder setLongLabel2(Context context) {
        return new ShortcutInfo.Builder(context, "shortcut_2");
    }

    public static ShortcutInfo.Builder setMessageBuilderFactory(CoreActivity coreActivity, String str) {
        return new ShortcutInfo.Builder(coreActivity, str);
    }

    public static ShortcutInfo.Builder createLanShortcut(LanActivity lanActivity, String str) {
        return new ShortcutInfo.Builder(lanActivity, str);
    }

    public static void setRangeCalculatorFactory(ShortcutManager shortcutManager, List list) {
        // setDynamicShortcuts replaces the whole dynamic set, so any dynamic shortcut missing from
        // list is removed.
        shortcutManager.setDynamicShortcuts(list);
    }

    public static void setInitialFocusPredicate() {
    }
}
