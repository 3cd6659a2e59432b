/*
 * Holds what the class loader file system keeps of one zip central directory entry; ProviderLambda
 * case 0 compares its localHeaderOffset with the central directory offset and filters entries by
 * path.
 */
package app.zipfs;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import okio.Path;

public final class ZipFileEntry {
    public final Path path;
    public final boolean isDirectory;
    public final long size;
    public final Long lastModified;
    public final long localHeaderOffset;
    public final ArrayList extras;

    /**
     * Builds a directory entry with no data: size and header offset are -1, and lastModified is
     * null.
     */
    public ZipFileEntry(Path path) {
        this(path, true, "", -1L, -1L, -1, null, -1L);
    }

    /**
     * comment must be non-null but, like the two unused numbers, is not stored; extras starts as a
     * new empty list.
     */
    public ZipFileEntry(Path path, boolean isDirectory, String comment, long unusedLong, long size, int unusedInt, Long lastModified, long localHeaderOffset) {
        Intrinsics.checkNotNullParameter(comment, "comment");
        this.path = path;
        this.isDirectory = isDirectory;
        this.size = size;
        this.lastModified = lastModified;
        this.localHeaderOffset = localHeaderOffset;
        this.extras = new ArrayList();
    }
}
