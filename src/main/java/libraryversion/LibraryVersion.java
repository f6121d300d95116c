/*
 * An immutable name and version pair that rejects null for both fields. Its equality accepts any
 * LibraryVersionInfo whose getters match, and its hash combines both strings so equal values hash
 * alike.
 */
package libraryversion;

/**
 * Name and version of a library.
 */
public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // The name is checked before the version, so a null name fails first even if the version
        // is also null.
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = libraryName;
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    /**
     * Name of the library.
     *
     * @return the name
     */
    @Override
    public final String getLibraryName() {
        return libraryName;
    }

    /**
     * String that identifies the version of the library.
     *
     * @return the version
     */
    @Override
    public final String getVersion() {
        return version;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against the abstract type, so another LibraryVersionInfo subclass with the same
        // name and version counts as equal.
        if (o instanceof LibraryVersionInfo) {
            LibraryVersionInfo that = (LibraryVersionInfo) o;
            return libraryName.equals(that.getLibraryName()) && version.equals(that.getVersion());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003 and multiplied by it before the version hash is
        // XORed in, so swapping name and version usually changes the result; int overflow just
        // wraps.
        return (libraryName.hashCode() ^ 1000003) * 1000003 ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
    }
}
