/*
 * Produces a space-separated "name/version" string from a set fixed at construction plus whatever
 * the registry's set holds when a() runs. The constructor formats its set once; a() returns that
 * text alone when the registry set is empty, otherwise it appends a single space and the registry
 * entries.
 */
package app.library;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionList implements o9.g_2 {
    public final String libraries;
    public final o9.c_2 registry;

    @Override
    public final String a() {
        o9.c_2 registry = this.registry;
        Set libraries;
        // The registry's set doubles as the lock that guards it.
        synchronized (registry.a) {
            libraries = Collections.unmodifiableSet(registry.a);
        }
        boolean empty = libraries.isEmpty();
        String libraryDescription = this.libraries;
        if (empty) {
            return libraryDescription;
        }

        StringBuilder builder = new StringBuilder().append(libraryDescription).append(' ');
        Set currentLibraries;
        synchronized (registry.a) {
            currentLibraries = Collections.unmodifiableSet(registry.a);
        }
        return builder.append(formatLibraries(currentLibraries)).toString();
    }
    public LibraryVersionList(Set<o9.d> libraries, o9.c_2 registry) {
        this.libraries = formatLibraries(libraries);
        this.registry = registry;
    }

    /**
     * Example: entries (core, 1.0) and (ui, 2.3) give "core/1.0 ui/2.3"; an empty set gives an
     * empty string. Order follows the set's iterator, and no separator trails the last entry.
     */
    public static String formatLibraries(Set<o9.d> libraries) {
        StringBuilder res = new StringBuilder();
        Iterator<o9.d> libraryIterator = libraries.iterator();
        while (libraryIterator.hasNext()) {
            o9.d library = libraryIterator.next();
            res.append(library.a()).append('/').append(library.b());

            if (libraryIterator.hasNext()) {
                res.append(' ');
            }
        }

        return res.toString();
    }
}
