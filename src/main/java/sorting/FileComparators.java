package sorting;

import java.io.File;
import java.util.Comparator;

/** File orders for listings; DEFAULT puts the newest file first. */
public final class FileComparators {
    public static final Comparator<File> DEFAULT = (a, b) -> a.lastModified() != b.lastModified()
            ? Long.compare(b.lastModified(), a.lastModified()) : b.getName().compareTo(a.getName());

    private FileComparators() {
    }
}
