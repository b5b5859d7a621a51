/*
 * Keeps cache entries as one file per key inside a directory, logs each write to a journal file in
 * that directory, and bounds the total size. Callers open the cache, turn a url into a file name
 * with keyFor, call edit to log the write and get an Editor whose stream fills the file, read back
 * with get, and call trimToSize to evict. All methods share the directory and the one journal
 * writer; after close, edit throws.
 */
package app.cache;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The thumbnail cache on disk: one file per key in a directory, a journal of the writes, and a
 * size limit enforced by trimToSize (oldest files go first).
 */
public final class DiskCache {
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes; the 10L keeps the product in long arithmetic.
     */
    public static final long MAX_SIZE = 10L * 1024 * 1024;

    public final File directory;
    public final long maxSize;
    public BufferedWriter writer;

    DiskCache(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        // Append mode, so reopening keeps earlier journal lines instead of truncating them.
        this.writer = new BufferedWriter(new FileWriter(new File(directory, "journal"), true));
    }

    public static DiskCache open(File directory) throws IOException {
        // A null path, or one that is neither a directory nor creatable as one, fails here instead
        // of at the first write.
        if (directory == null || (!directory.isDirectory() && !directory.mkdirs())) {
            throw new IOException("Cannot use cache directory " + directory);
        }
        return new DiskCache(directory, MAX_SIZE);
    }

    /** A file-safe key for a url: its MD5 in hex. */
    public static String keyFor(String url) {
        try {
            // A null url becomes the text null through String.valueOf; %032x pads to 32 hex
            // digits, so digests with leading zero bytes keep a fixed length.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(url).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(String.valueOf(url).hashCode());
        }
    }

    public synchronized Editor edit(String key) throws IOException {
        if (writer == null) {
            throw new IllegalStateException("cache is closed");
        }
        // Buffered and not flushed, so the line reaches the journal file only when the buffer
        // fills or on close.
        writer.write("WRITE " + key + "\n");
        return new Editor(new File(directory, key));
    }

    public synchronized File get(String key) {
        File file = new File(directory, key);
        return file.exists() ? file : null;
    }

    /** Deletes the oldest entries until the directory holds at most maxSize bytes. */
    public synchronized void trimToSize() {
        // The journal is left out so it is never counted or deleted; null means the directory
        // could not be listed.
        File[] files = directory.listFiles(file -> !file.getName().equals("journal"));
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        // Ascending by lastModified, so the oldest go first: three 4 MiB files (12 MiB) lose just
        // the oldest, leaving 8 MiB under the 10 MiB limit.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && size > maxSize; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }

    public synchronized void close() throws IOException {
        if (writer != null) {
            writer.close();
            writer = null;
        }
    }

    /** Writes one entry. */
    public static final class Editor {
        public final File file;

        Editor(File file) {
            this.file = file;
        }

        public OutputStream newOutputStream() throws FileNotFoundException {
            return new FileOutputStream(file);
        }
    }
}
