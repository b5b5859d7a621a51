/*
 * Builds a LibraryVersion each time d is called, taking the Context from the given container and
 * asking the VersionProvider for the version. A null name or version throws when LibraryVersion is
 * constructed.
 */
package app.library;

import android.content.Context;

import l8.u_2;

public final class LibraryVersionRegistrar implements l8.d {
    public final String libraryName;
    public final LibraryVersionComponents.VersionProvider versionProvider;

    public LibraryVersionRegistrar(String libraryName, LibraryVersionComponents.VersionProvider versionProvider) {
        this.libraryName = libraryName;
        this.versionProvider = versionProvider;
    }

    public final Object d(u_2 componentContainer) {
        return new LibraryVersion(this.libraryName, this.versionProvider.getVersion((Context) componentContainer.a(Context.class)));
    }
}
