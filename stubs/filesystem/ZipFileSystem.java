// Stand-in for the bundled file-system library's zip file system; contents come from java.util.zip.
package filesystem;

import app.zipfs.ZipFileEntry;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.zip.ZipFile;
import okio.FileHandle;
import okio.FileMetadata;
import okio.Path;

public final class ZipFileSystem extends FileSystem {
    private final Path zipPath;
    private final Map<Path, ZipFileEntry> entries;

    /**
     * The fileSystem argument is ignored: each open reopens zipPath with java.util.zip and reads
     * the whole entry into memory, whereas okio's ZipFileSystem reads through the file system it
     * is given.
     */
    public ZipFileSystem(Path zipPath, FileSystem fileSystem, Map<Path, ZipFileEntry> entries) {
        this.zipPath = zipPath;
        this.entries = entries;
    }

    @Override
    public FileMetadata metadataOrNull(Path path) {
        ZipFileEntry entry = entries.get(path);
        if (entry == null) {
            return null;
        }
        return new FileMetadata(!entry.isDirectory, entry.isDirectory, null, entry.isDirectory ? null : entry.size,
                null, entry.lastModified, null, Collections.emptyMap());
    }

    @Override
    public FileHandle openReadOnly(Path path) throws IOException {
        ZipFileEntry entry = entries.get(path);
        if (entry == null || entry.isDirectory) {
            throw new FileNotFoundException("no such file: " + path);
        }
        try (ZipFile zip = new ZipFile(zipPath.toFile())) {
            return new BytesHandle(zip.getInputStream(zip.getEntry(path.toString().substring(1))).readAllBytes());
        }
    }

    /** A read-only handle over an entry's bytes. */
    private static final class BytesHandle extends FileHandle {
        private final byte[] data;

        BytesHandle(byte[] data) {
            super(false);
            this.data = data;
        }

        @Override
        protected int protectedRead(long offset, byte[] array, int arrayOffset, int byteCount) {
            if (offset >= data.length) {
                return -1;
            }
            int count = (int) Math.min(byteCount, data.length - offset);
            System.arraycopy(data, (int) offset, array, arrayOffset, count);
            return count;
        }

        @Override
        protected long protectedSize() {
            return data.length;
        }

        @Override
        protected void protectedWrite(long offset, byte[] array, int arrayOffset, int byteCount) {
            throw new UnsupportedOperationException("read-only");
        }

        @Override
        protected void protectedFlush() {
        }

        @Override
        protected void protectedResize(long size) {
            throw new UnsupportedOperationException("read-only");
        }

        @Override
        protected void protectedClose() {
        }
    }
}
