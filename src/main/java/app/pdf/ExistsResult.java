/*
 * A FileResult variant holding one non-null file, with equality, hash and string form based on
 * that file alone.
 */
package app.pdf;

import java.io.File;

import runtime.Checks;

public final class ExistsResult extends FileResult {
    public final File file;

    public ExistsResult(File file) {
        // Rejecting null here lets hashCode call file.hashCode() without a check.
        Checks.checkParameterNotNull(file, "file");
        this.file = file;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ExistsResult)) return false;

        return Checks.areEqual(this.file, ((ExistsResult) object).file);
    }

    public final int hashCode() {
        return this.file.hashCode();
    }

    public final String toString() {
        return "Exists(file=" + this.file + ')';
    }
}
