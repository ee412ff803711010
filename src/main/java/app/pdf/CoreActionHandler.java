/*
 * Bundles four CoreActivity callbacks into one Function1 and picks the behaviour by the id given
 * at construction. Id 0 handles a tapped document entry, 1 handles back navigation, 2 maps a file
 * name to a File in the files directory, and any other id pairs a main file with its answer file.
 * For id 0, a dual-language activity relaunches CoreActivity with its own prefix, descr, suffix,
 * image and name plus the entry's file name. A single-language activity instead either opens the
 * PDF or offers a retry. On the dual path, prefix, descr, suffix and name must already be set, or
 * an uninitialized-property exception is thrown.
 */
package app.pdf;

import android.content.Intent;

import androidx.activity.OnBackPressedCallback;

import com.obnemex.pyp.CoreActivity;
import com.obnemex.pyp.MainActivity;

import java.io.File;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CoreActionHandler implements Function1 {
    public final int id;
    public final CoreActivity activity;

    public CoreActionHandler(CoreActivity coreActivity, int i) {
        this.id = i;
        this.activity = coreActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                DocumentEntry item = (DocumentEntry) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                boolean dual = this.activity.isDualLanguage();
                String diff = item.fileName;
                if (dual) {
                    Intent intent = new Intent(this.activity, (Class<?>) CoreActivity.class);
                    CoreActivity activity = this.activity;
                    String prefix = activity.prefix;
                    if (prefix == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefix");
                        throw null;
                    }
                    intent.putExtra("extraTag", prefix);
                    String descr = activity.descr;
                    if (descr == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("descr");
                        throw null;
                    }
                    // The description is the activity's descr, a space, then the item's title; for
                    // example "Maths" and "Paper 1" give "Maths Paper 1".
                    intent.putExtra("desc", descr + ' ' + item.title);
                    String suffix = activity.suffix;
                    if (suffix == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("suffix");
                        throw null;
                    }
                    intent.putExtra("suffix", suffix);
                    // imageSupplier is read through getValue and unboxed to an int for the img
                    // extra, which IntentExtrasGetter id 0 reads back with -1 as its default.
                    intent.putExtra("img", ((Number) activity.imageSupplier.getValue()).intValue());
                    String name = activity.name;
                    if (name == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("name");
                        throw null;
                    }
                    intent.putExtra("name", name);
                    // diff carries the entry's file name to the new screen, where
                    // IntentExtrasGetter's default branch reads it back.
                    intent.putExtra("diff", diff);
                    // The launched screen gets dual as false; IntentExtrasGetter id 1 reads this
                    // extra and would default to true if it were absent.
                    intent.putExtra("dual", false);
                    activity.startActivity(intent);
                } else {
                    // The match is case-sensitive, because ignoreCase is false; for example
                    // "phy25.pdf" is marked and "phy24.pdf" is not.
                    boolean marked = StringsKt.contains(diff, "25", false);
                    // The non-short-circuit | evaluates all three checks. The item is opened
                    // directly when the file is already in filesDir, when it is marked, or when
                    // the device is online. Otherwise a retry snackbar is shown.
                    if (new File(this.activity.getFilesDir(), diff).exists() | marked | this.activity.canOpenDirectly()) {
                        this.activity.openPdf(item, marked);
                    } else {
                        this.activity.showRetrySnackbar(item, marked);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                OnBackPressedCallback addCallback = (OnBackPressedCallback) obj;
                Intrinsics.checkNotNullParameter(addCallback, "$this$addCallback");
                // A screen opened from a shortcut has no earlier screen to return to, so back
                // starts MainActivity with the given flags and pinShortcut set to false.
                if (activity.shortcut) {
                    Intent intent2 = new Intent(activity, (Class<?>) MainActivity.class);
                    intent2.setFlags(268468224);
                    intent2.putExtra("pinShortcut", false);
                    activity.startActivity(intent2);
                } else {
                    // The callback disables itself before re-dispatching back; otherwise the
                    // dispatcher would call this same callback again and back would never reach
                    // the default handling.
                    addCallback.setEnabled(false);
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                return Unit.INSTANCE;
            case 2:
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Returns the File without checking that it exists.
                return new File(this.activity.getFilesDir(), it);
            default:
                File it2 = (File) obj;
                Intrinsics.checkNotNullParameter(it2, "mainFile");
                // The answer file shares the main file's base name with "ans.pdf" appended, so
                // "chem.pdf" maps to "chemans.pdf" in the files directory.
                File ansFile = new File(activity.getFilesDir(), FilesKt.getNameWithoutExtension(it2).concat("ans.pdf"));
                // listOfNotNull drops the null placeholder, so the list holds only the main file
                // when no answer file exists, and both files otherwise.
                return CollectionsKt.listOfNotNull(new File[]{it2, ansFile.exists() ? ansFile : null});
        }
    }
}
