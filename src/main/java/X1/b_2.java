package X1;

import java.io.File;

import kotlin.io.FilesKt;

public final class b_2 {
    public static File e0(File source, File target) {
        return FilesKt.copyTo(source, target, false, 8192);
    }

    public static String f0(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }
}
