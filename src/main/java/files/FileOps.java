package files;

import java.io.File;

import kotlin.io.FilesKt;

public final class FileOps {
    public static String getNameWithoutExtension(File file) {
        return FilesKt.getNameWithoutExtension(file);
    }
}
