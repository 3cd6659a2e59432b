// Stand-in for the bundled file-system library's zip central-directory reader.
package filesystem;

import app.zipfs.ZipFileEntry;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import okio.BufferedSource;
import okio.Path;

public final class ZipFiles {
    public static String hex(int value) {
        return "0x" + Integer.toHexString(value);
    }

    /** Reads one central-directory entry. */
    public static ZipFileEntry readEntry(BufferedSource source) throws IOException {
        int signature = source.readIntLe();
        if (signature != 0x02014b50) {
            throw new IOException("bad zip: expected " + hex(0x02014b50) + " but was " + hex(signature));
        }
        // The six skipped bytes include the general-purpose bit flags, so this stub reads an
        // encrypted entry like any other, unlike Okio, which throws an IOException for an entry
        // whose encryption bit is set.
        source.skip(6L);
        int method = source.readShortLe() & 0xffff;
        int time = source.readShortLe() & 0xffff;
        int date = source.readShortLe() & 0xffff;
        source.skip(4L);
        long compressedSize = source.readIntLe() & 0xffffffffL;
        long size = source.readIntLe() & 0xffffffffL;
        int nameLength = source.readShortLe() & 0xffff;
        int extraLength = source.readShortLe() & 0xffff;
        int commentLength = source.readShortLe() & 0xffff;
        source.skip(8L);
        long offset = source.readIntLe() & 0xffffffffL;
        String name = source.readUtf8(nameLength);
        // zip64 extra field: the sizes and offset that did not fit in 32 bits, in that order
        while (extraLength >= 4) {
            int id = source.readShortLe() & 0xffff;
            int length = source.readShortLe() & 0xffff;
            extraLength -= 4 + length;
            if (id == 1) {
                if (size == 0xffffffffL) {
                    size = source.readLongLe();
                    length -= 8;
                }
                if (compressedSize == 0xffffffffL) {
                    compressedSize = source.readLongLe();
                    length -= 8;
                }
                if (offset == 0xffffffffL) {
                    offset = source.readLongLe();
                    length -= 8;
                }
            }
            source.skip(length);
        }
        source.skip(extraLength);
        String comment = source.readUtf8(commentLength);
        long lastModified = new GregorianCalendar((date >> 9) + 1980, ((date >> 5) & 0xf) - 1, date & 0x1f,
                time >> 11, (time >> 5) & 0x3f, (time & 0x1f) << 1).getTimeInMillis();
        Path path = Path.get("/" + name, true);
        return new ZipFileEntry(path, name.endsWith("/"), comment, compressedSize, size, method, lastModified, offset);
    }

    /** Entries by path, with each missing parent directory added and each child listed in its parent's extras. */
    public static LinkedHashMap<Path, ZipFileEntry> buildIndex(List<ZipFileEntry> entries) {
        LinkedHashMap<Path, ZipFileEntry> byPath = new LinkedHashMap<>();
        for (ZipFileEntry entry : entries) {
            if (byPath.putIfAbsent(entry.path, entry) != null) {
                continue;
            }
            ZipFileEntry child = entry;
            while (child.path.parent() != null) {
                Path parentPath = child.path.parent();
                ZipFileEntry parent = byPath.get(parentPath);
                boolean known = parent != null;
                if (!known) {
                    parent = new ZipFileEntry(parentPath);
                    byPath.put(parentPath, parent);
                }
                parent.extras.add(child.path);
                if (known) {
                    break;
                }
                child = parent;
            }
        }
        return byPath;
    }
}
