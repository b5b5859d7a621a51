/*
 * Builds component definitions for o9.d entries: one wraps a LibraryVersion created at once, the
 * other defers building it to LibraryVersionRegistrar, which reads a version from a Context.
 */
package app.library;

import a0.p_2;

import android.content.Context;

import l8.k_2;

public final class LibraryVersionComponents {
    public interface VersionProvider<T> {
        String getVersion(Context context);
    }

    /**
     * A null name or version throws NullPointerException here, before any builder call.
     */
    public static l8.a_2<?> createComponent(String str, String str2) {
        LibraryVersion libraryVersion = new LibraryVersion(str, str2);
        l8.a_2.a_3 aVar = l8.a_2.a(o9.d.class);
        aVar.e = 1;
        aVar.f = new p_2(libraryVersion);
        return aVar.b();
    }

    /**
     * No LibraryVersion exists yet, so a null name only fails when the registrar later builds one.
     */
    public static l8.a_2<?> createComponentWithContext(String str, VersionProvider<Context> versionProvider) {
        l8.a_2.a_3 aVar = l8.a_2.a(o9.d.class);
        aVar.e = 1;
        aVar.a(k_2.a(Context.class));
        aVar.f = new LibraryVersionRegistrar(str, versionProvider);
        return aVar.b();
    }
}
