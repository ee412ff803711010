/*
 * Rebuilds the fixed three-entry language table on every invoke, then returns either the table or
 * its display names; callers index both the same way.
 */
package pdf;

import app.pdf.Language;

import kotlin.jvm.functions.Function0;

import java.util.Arrays;
import java.util.List;

/**
 * Initializer of MainActivity's two lazies: kind 0 gives the languages offered in the drawer,
 * kind 1 their display names in the same order.
 */
public final class FragmentCreator implements Function0<Object> {
    public final int kind;

    public FragmentCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        List<Language> languages = Arrays.asList(
                new Language("System", "sys", "System default"),
                new Language("English", "en", "English"),
                new Language("Kannada", "kn", "ಕನ್ನಡ"));
        // Only 0 returns the list; every other kind falls to the names branch. Example: kind 1
        // gives three names, with index 2 matching the kn entry.
        switch (this.kind) {
            case 0:
                return languages;
            default:
                CharSequence[] names = new CharSequence[languages.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = languages.get(i).displayName;
                }
                return names;
        }
    }
}
