package libraryversion;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;

/**
 * Library version component factory that is able to resolve the version of a library using the
 * application's context.
 *
 */
public final class ContextLibraryVersionFactory implements ComponentFactory<LibraryVersionInfo> {

    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider<Context> versionProvider;

    /**
     * Creates a library version component factory that is able to resolve the version of a library
     * using the application's context.
     *
     */
    public ContextLibraryVersionFactory(
            String libraryName, LibraryVersionComponents.VersionProvider<Context> versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    @Override
    public final LibraryVersionInfo create(ComponentContainer container) {
        // Context is read from the container on each create call, so the version is resolved then
        // rather than at construction. A null result from the provider makes LibraryVersion throw.
        Context context = container.get(Context.class);
        String version = versionProvider.resolveVersion(context);
        return new LibraryVersion(libraryName, version);
    }
}
