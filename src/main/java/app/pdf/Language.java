/*
 * Holds a language's name, code and display name as an immutable value with field-by-field
 * equality, a matching hash and a readable toString.
 */
package app.pdf;

import runtime.NullChecks;
import strings.StringJoin;

public final class Language {
    public final String name;
    public final String code;
    public final String displayName;

    public Language(String name, String code, String displayName) {
        this.name = name;
        this.code = code;
        this.displayName = displayName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Language)) {
            return false;
        }
        Language language = (Language) obj;
        if (!NullChecks.areEqual(this.name, language.name) || !NullChecks.areEqual(this.code, language.code) || !NullChecks.areEqual(this.displayName, language.displayName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is (name*31 + code)*31 + displayName, so equal objects hash alike; all three
        // fields must be non-null here or hashCode throws NullPointerException.
        return ((this.code.hashCode() + (this.name.hashCode() * 31)) * 31) + this.displayName.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Language(name=");
        sb.append(this.name);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", displayName=");
        // Produces text of the form Language(name=..., code=..., displayName=...).
        return StringJoin.appendAndBuild(sb, this.displayName, ")");
    }
}
