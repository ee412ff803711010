/*
 * Item callback whose kind decides what a tapped value does. Kind 1 treats owner as a
 * PairListFragment and opens PdfViewerActivity for a DocumentEntry. Kind 0 treats owner as a
 * MenuFragment and opens the AppItem's own activity class with its tag, flattened description,
 * image and a fixed name string. Any other kind formats a value as text.
 */
package app.pdf;

import android.content.Intent;

import com.obnemex.pyp.PdfViewerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class IntentLauncher implements Function1 {
    public final Object owner;
    public final int kind;

    public IntentLauncher(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default:

                // The identity check stops a collection that contains itself from recursing; such
                // an element prints as "(this Collection)".
                return value == (kotlin.collections.AbstractCollection) this.owner ? "(this Collection)" : String.valueOf(value);
            case 1:
                DocumentEntry prefix = (DocumentEntry) value;
                Intrinsics.checkNotNullParameter(prefix, "item");
                PairListFragment fragment = (PairListFragment) this.owner;

                // The fragment must be attached here, because requireContext throws
                // IllegalStateException otherwise.
                Intent intent = new Intent(fragment.requireContext(), (Class<?>) PdfViewerActivity.class);
                intent.putExtra("prefix", prefix.fileName);
                intent.putExtra("desc", prefix.title);
                intent.putExtra("suffix", "<pdf-password>");

                fragment.startActivity(intent);
                return Unit.INSTANCE;
            case 0:
                AppItem appItem = (AppItem) value;
                Intrinsics.checkNotNullParameter(appItem, "item");

                final MenuFragment menuFragment = (MenuFragment) this.owner;
                Intent intent2 = new Intent(menuFragment.requireContext(), (Class<?>) appItem.activityClass);
                intent2.putExtra("extraTag", appItem.extra);
                // Newlines become spaces, so the tile label "English\n1st Language" arrives as
                // "English 1st Language".
                intent2.putExtra("desc", StringsKt.replace(appItem.description, "\n", " ", false));
                intent2.putExtra("suffix", "<pdf-password>");
                intent2.putExtra("img", appItem.image);
                intent2.putExtra("name", "https://files.example/notes/-/raw/main/");

                // Starting through the fragment ties the launch to its host activity.
                menuFragment.startActivity(intent2);
                return Unit.INSTANCE;
        }
    }
}
