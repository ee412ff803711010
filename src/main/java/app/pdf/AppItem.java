/*
 * Immutable value for one menu tile: a drawable resource id, a description, an extra string passed
 * on to the launched screen, and the activity class to open. equals and hashCode both use all four
 * fields, so items built from equal values compare equal and hash alike.
 */
package app.pdf;

public final class AppItem {
    public final int image;
    public final String description;
    public final String extra;
    public final Class activityClass;

    public AppItem(int image, String description, String extra, Class activityClass) {
        this.image = image;
        this.description = description;
        this.extra = extra;
        this.activityClass = activityClass;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppItem)) {
            return false;
        }
        AppItem item = (AppItem) other;
        if (this.image != item.image) {
            return false;
        }
        // The string and class fields are dereferenced without null checks, so equals expects them
        // to be non-null.
        if (!this.description.equals(item.description)) {
            return false;
        }
        if (!this.extra.equals(item.extra)) {
            return false;
        }
        if (!this.activityClass.equals(item.activityClass)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is ((image*31 + descHash)*31 + extraHash)*31 + classHash; for example, image
        // 5 with hashes 1, 2 and 3 gives 149981, and larger values wrap silently in int
        // arithmetic.
        int hashCode = Integer.hashCode(this.image) * 31;
        int descriptionHash = (this.description.hashCode() + hashCode) * 31;
        int extraHash = (this.extra.hashCode() + descriptionHash) * 31;
        return this.activityClass.hashCode() + extraHash;
    }

    @Override
    public String toString() {
        return "Item(img=" + this.image + ", description=" + this.description + ", extra=" + this.extra + ", activityclass=" + this.activityClass + ")";
    }
}
