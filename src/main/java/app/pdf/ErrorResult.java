package app.pdf;

import java.io.File;

import runtime.Checks;

/**
 * Only file is null-checked; message is stored as given. Equality and hash use both fields, hash
 * mixing them as message * 31 + file, where a null message hashes as 0.
 */
public final class ErrorResult extends FileResult {
    public final String message;
    public final File file;

    public ErrorResult(String message, File file) {
        Checks.checkParameterNotNull(file, "file");
        this.message = message;
        this.file = file;
    }

    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ErrorResult)) return false;

        ErrorResult other = (ErrorResult) object;
        return Checks.areEqual(this.message, other.message) && Checks.areEqual(this.file, other.file);
    }

    public final int hashCode() {
        int result = this.message == null ? 0 : this.message.hashCode();
        return (result * 31) + this.file.hashCode();
    }

    public final String toString() {
        return "Error(message=" + this.message + ", file=" + this.file + ')';
    }
}
