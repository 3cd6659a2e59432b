// Stand-in for the bundled file-system library's zip file system; contents come from java.util.zip.
package z7;

import app.zipfs.ZipFileEntry;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Map;
import java.util.zip.ZipFile;

public final class P_2 extends q_2 {
    private final B_2 zipPath;
    private final Map<B_2, ZipFileEntry> entries;

    public P_2(B_2 zipPath, q_2 fileSystem, Map<B_2, ZipFileEntry> entries) {
        this.zipPath = zipPath;
        this.entries = entries;
    }

    @Override
    public p_2 b(B_2 path) {
        ZipFileEntry entry = entries.get(path);
        if (entry == null) {
            return null;
        }
        return new p_2(!entry.isDirectory, entry.isDirectory, entry.isDirectory ? null : entry.size, entry.lastModified);
    }

    @Override
    public w_2 c(B_2 path) throws IOException {
        ZipFileEntry entry = entries.get(path);
        if (entry == null || entry.isDirectory) {
            throw new FileNotFoundException("no such file: " + path);
        }
        try (ZipFile zip = new ZipFile(zipPath.nio.toFile())) {
            return new w_2(null, zip.getInputStream(zip.getEntry(path.w.u().substring(1))).readAllBytes());
        }
    }
}
