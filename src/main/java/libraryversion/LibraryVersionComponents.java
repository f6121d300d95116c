package libraryversion;

import android.content.Context;

import components.ComponentDefinition;
import components.Dependency;

/**
 * Holds component definitions for library versions.
 *
 */
public final class LibraryVersionComponents {
    /**
     * Creates a definition for a library version component.
     *
     */
    public static ComponentDefinition<?> createLibraryVersionComponent(
            String libraryName, String version) {
        // A null name or version throws here, when the definition is built rather than when it is
        // used.
        LibraryVersion library = new LibraryVersion(libraryName, version);
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersionInfo.class);
        builder.instantiation = 1;
        // Wraps the prebuilt LibraryVersion, so this definition always yields the same name and
        // version and needs no dependencies.
        builder.factory = container -> library;
        return builder.build();
    }

    /**
     * Creates a definition for a library version component using the application context.
     *
     */
    public static ComponentDefinition<?> createContextVersionComponent(
            String libraryName, VersionProvider<Context> versionProvider) {
        ComponentDefinition.Builder builder = ComponentDefinition.builder(LibraryVersionInfo.class);
        builder.instantiation = 1;
        // Context must be declared required, because ContextLibraryVersionFactory reads it from
        // the container in create.
        builder.required(Dependency.required(Context.class));
        builder.factory = new ContextLibraryVersionFactory(libraryName, versionProvider);
        return builder.build();
    }

    /**
     * Resolves a library version from the application context.
     */
    public interface VersionProvider<T> {

        /**
         * Resolves the version
         *
         * @param context the application context
         * @return the resolved version
         */
        String resolveVersion(Context context);
    }
}
