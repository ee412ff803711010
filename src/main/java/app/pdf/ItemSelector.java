package app.pdf;

import com.obnemex.pyp.CoreActivity;
import com.obnemex.pyp.LanActivity;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kinds 0 and 2 return an entry's prefix, and kinds 1 and 3 return whether a file exists. Any
 * other kind returns nextFunction() and ignores the value.
 */
public final class ItemSelector implements Function1 {
    public static Function0 nextFunction;

    public final int kind;

    public ItemSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                DocumentEntry item = (DocumentEntry) value;
                // The static reads in every branch have no effect on the returned value.
                int coreIndex = com.obnemex.pyp.CoreActivity.$stable;
                Intrinsics.checkNotNullParameter(item, "it");
                return item.fileName;
            case 1:
                File it = (File) value;
                int coreFileIndex = CoreActivity.$stable;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.exists();
            case 2:
                DocumentEntry item2 = (DocumentEntry) value;
                int lanIndex = LanActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(item2, "it");
                return item2.fileName;
            case 3:
                File lanItem = (File) value;
                int lanFileIndex = LanActivity.START_INDEX;
                Intrinsics.checkNotNullParameter(lanItem, "it");
                return lanItem.exists();
            default:
                Intrinsics.checkNotNullParameter(value, "it");
                return nextFunction.invoke();
        }
    }
}
