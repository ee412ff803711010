/*
 * Holds one paper's list label and file name; LanActivity builds its list from these, and equal
 * entries count as one in a Set.
 */
package app.pdf;

/**
 * Value type for a paper row: the label shown in the list and the PDF file name. equals and
 * hashCode cover both fields, so a Set keeps one of each equal pair.
 */
public final class DocumentEntry {
    public final String title;
    public final String fileName;

    public DocumentEntry(String title, String fileName) {
        this.title = title;
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentEntry)) {
            return false;
        }
        DocumentEntry entry = (DocumentEntry) other;
        return this.title.equals(entry.title) && this.fileName.equals(entry.fileName);
    }

    @Override
    public int hashCode() {
        // Both fields must be non-null, as equals and hashCode call methods on them. A title hash
        // of 2 and a fileName hash of 5 give 2*31+5 = 67.
        return this.title.hashCode() * 31 + this.fileName.hashCode();
    }
}
