package shortcuts;

import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

public final class ShortcutCompat {
    private ShortcutCompat() {
    }

    public static boolean requestPin(ShortcutManager shortcutManager, ShortcutInfo info) {
        return shortcutManager.requestPinShortcut(info, null);
    }
}
