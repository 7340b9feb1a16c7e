/*
 * Immutable value that pairs a library name with a version string and serves as a VersionInfo
 * entry. The constructor rejects null for both fields, so equals and hashCode can call methods on
 * them without null checks. equals compares against any VersionInfo through its getters, not only
 * against other LibraryVersion objects.
 */
package component;

import java.util.Objects;

public final class LibraryVersion extends VersionInfo {
    public final String libraryName;
    public final String version;

    @Override
    public final String toString() {
        // For name "core" and version "1.2" this builds LibraryVersion{libraryName=core,
        // version=1.2}.
        StringBuilder str = new StringBuilder("LibraryVersion{libraryName=");
        str.append(this.libraryName);
        str.append(", version=");
        str.append(this.version);
        str.append("}");
        return str.toString();
    }

    public LibraryVersion(String libraryName, String version) {
        // A null argument throws NullPointerException with this message before any field is set.
        Objects.requireNonNull(libraryName, "Null libraryName");
        this.libraryName = libraryName;
        Objects.requireNonNull(version, "Null version");
        this.version = version;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof VersionInfo)) {
            return false;
        }
        VersionInfo other = (VersionInfo) obj;
        if (!this.libraryName.equals(other.getLibraryName()) || !this.version.equals(other.getVersion())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines both string hashes, so LibraryVersion objects with equal name and version get
        // the same hash.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }
}
