// Stand-in for the bundled file-system library's zip central-directory reader.
package A7;

import app.zipfs.ZipFileEntry;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import z7.B_2;
import z7.F_2;

public final class b_2 {
    public static String c(int value) {
        return "0x" + Integer.toHexString(value);
    }

    /** Reads one central-directory entry. */
    public static ZipFileEntry d(F_2 source) throws IOException {
        int signature = source.b();
        if (signature != 0x02014b50) {
            throw new IOException("bad zip: expected " + c(0x02014b50) + " but was " + c(signature));
        }
        source.skip(6L);
        int method = source.p() & 0xffff;
        int time = source.p() & 0xffff;
        int date = source.p() & 0xffff;
        source.skip(4L);
        long compressedSize = source.b() & 0xffffffffL;
        long size = source.b() & 0xffffffffL;
        int nameLength = source.p() & 0xffff;
        int extraLength = source.p() & 0xffff;
        int commentLength = source.p() & 0xffff;
        source.skip(8L);
        long offset = source.b() & 0xffffffffL;
        String name = source.H(nameLength);
        // zip64 extra field: the sizes and offset that did not fit in 32 bits, in that order
        while (extraLength >= 4) {
            int id = source.p() & 0xffff;
            int length = source.p() & 0xffff;
            extraLength -= 4 + length;
            if (id == 1) {
                if (size == 0xffffffffL) {
                    size = source.e();
                    length -= 8;
                }
                if (compressedSize == 0xffffffffL) {
                    compressedSize = source.e();
                    length -= 8;
                }
                if (offset == 0xffffffffL) {
                    offset = source.e();
                    length -= 8;
                }
            }
            source.skip(length);
        }
        source.skip(extraLength);
        String comment = source.H(commentLength);
        long lastModified = new GregorianCalendar((date >> 9) + 1980, ((date >> 5) & 0xf) - 1, date & 0x1f,
                time >> 11, (time >> 5) & 0x3f, (time & 0x1f) << 1).getTimeInMillis();
        B_2 path = f4.z.f("/" + name, true);
        return new ZipFileEntry(path, name.endsWith("/"), comment, compressedSize, size, method, lastModified, offset);
    }

    /** Entries by path, with each missing parent directory added and each child listed in its parent's extras. */
    public static LinkedHashMap<B_2, ZipFileEntry> b(List<ZipFileEntry> entries) {
        LinkedHashMap<B_2, ZipFileEntry> byPath = new LinkedHashMap<>();
        for (ZipFileEntry entry : entries) {
            if (byPath.putIfAbsent(entry.path, entry) != null) {
                continue;
            }
            ZipFileEntry child = entry;
            while (child.path.nio.getParent() != null) {
                B_2 parentPath = new B_2(child.path.nio.getParent());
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
