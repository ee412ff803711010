/*
 * Accepts a file only when the part of its name after the last dot equals "pdf"; the test uses
 * equals, so it is case-sensitive.
 */
package app.pdf;

import com.obnemex.pyp.MainActivity;

import core.LazyValue;
import runtime.NullChecks;
import text.StringOps;

import java.io.File;
import java.io.FileFilter;

public final class PdfFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {
        LazyValue factory = MainActivity.FIRST_FACTORY;
        NullChecks.checkNotNull(file);
        String name = file.getName();
        NullChecks.checkNotNullExpressionValue(name, "getName(...)");
        return StringOps.substringAfterLastDot(name, "").equals("pdf");
    }
}
