/*
 * Abstract pair of library name and version strings; each subclass supplies both.
 */
package component;

/**
 * A library's name and version, the type that LibraryVersionComponent publishes into a set.
 */
public abstract class VersionInfo {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
