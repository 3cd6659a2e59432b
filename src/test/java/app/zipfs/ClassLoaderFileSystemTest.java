/*
 * Tests ClassLoaderFileSystem against class-loader roots and hand-built zip archives. One test
 * lays out a class-path directory and a jar, then checks metadata and reads, expecting .class
 * files to stay hidden. The others write raw little-endian zip records with buffer, end and entry,
 * and expect exact IOException messages for broken archives and sizes read from zip64 fields.
 */
package app.zipfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import okio.FileHandle;
import okio.FileMetadata;
import okio.Okio;
import okio.Path;

public class ClassLoaderFileSystemTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A file system whose class loader has no directory root and finds a manifest in archive. */
    private static ClassLoaderFileSystem over(File archive) {
        return new ClassLoaderFileSystem(new ClassLoader(null) {
            @Override
            protected Enumeration<URL> findResources(String name) throws IOException {
                // Any non-empty name maps to a jar: URL inside archive, and the empty name yields
                // nothing, so no directory root appears.
                return Collections.enumeration(name.isEmpty() ? Collections.emptyList()
                    : Collections.singletonList(new URL("jar:" + archive.toURI() + "!/" + name)));
            }
        });
    }

    private static String read(ClassLoaderFileSystem fs, String path) throws IOException {
        FileHandle handle = fs.openReadOnly(Path.get(path));
        return Okio.buffer(handle.source(0)).readUtf8(handle.size());
    }

    @Test
    public void readsDirectoryAndJarRoots() throws Exception {
        File dir = folder.newFolder("classes");
        Files.writeString(new File(dir, "a.txt").toPath(), "from dir");
        new File(dir, "A.class").createNewFile();
        File jar = folder.newFile("lib.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), new Manifest())) {
            out.putNextEntry(new ZipEntry("res/b.txt"));
            out.write("from jar".getBytes());
        }
        ClassLoaderFileSystem fs = new ClassLoaderFileSystem(
            new java.net.URLClassLoader(new URL[] {dir.toURI().toURL(), jar.toURI().toURL()}, null));
        FileMetadata file = fs.metadataOrNull(Path.get("/a.txt"));
        assertTrue(file.isRegularFile());
        assertEquals(8L, (long) file.getSize());
        assertTrue(fs.metadataOrNull(Path.get("/")).isDirectory());
        assertTrue(fs.metadataOrNull(Path.get("/res")).isDirectory());
        assertEquals(8L, (long) fs.metadataOrNull(Path.get("/res/./b.txt")).getSize());
        assertNull(fs.metadataOrNull(Path.get("/missing.txt")));
        // A.class exists in dir, yet it is expected to stay invisible here and also when read
        // below.
        assertNull(fs.metadataOrNull(Path.get("/A.class")));
        assertEquals("from dir", read(fs, "/a.txt"));
        assertEquals("from jar", read(fs, "/res/b.txt"));
        assertThrows(FileNotFoundException.class, () -> read(fs, "/missing.txt"));
        assertThrows(FileNotFoundException.class, () -> read(fs, "/A.class"));
    }

    private static ByteBuffer buffer(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** An end record; cdOffset 0xffffffff and count 0xffff defer to zip64. */
    private static ByteBuffer end(ByteBuffer b, int disk, int count, int cdOffset) {
        // The 22-byte end record holds, in order: signature, disk number, central-directory disk,
        // entry counts for this disk and in total, directory size, directory offset and comment
        // length.
        return b.putInt(0x06054b50).putShort((short) disk).putShort((short) 0).putShort((short) count)
            .putShort((short) count).putInt(0).putInt(cdOffset).putShort((short) 0);
    }

    /** A central-directory entry for "big.txt" of 5 bytes; all -1 puts sizes and offset in a zip64 field. */
    private static ByteBuffer entry(ByteBuffer b, int offset) {
        boolean zip64 = offset == -1;
        // The fixed part is 46 bytes plus the 7-byte name, 53 in all; the zip64 extra adds 28 (a
        // 4-byte header and three longs), giving 81.
        b.putInt(0x02014b50).putInt(0).putInt(0).putInt(0).putInt(0).putInt(zip64 ? -1 : 5).putInt(zip64 ? -1 : 5)
            .putShort((short) 7).putShort((short) (zip64 ? 28 : 0)).putShort((short) 0).putLong(0).putInt(offset)
            .put("big.txt".getBytes());
        return zip64 ? b.putShort((short) 1).putShort((short) 24).putLong(5).putLong(5).putLong(0) : b;
    }

    private Object rootsOf(ByteBuffer bytes) throws IOException {
        File archive = folder.newFile();
        Files.write(archive.toPath(), bytes.array());
        return new ProviderLambda(over(archive), 0).invoke();
    }

    private void assertRefused(String message, ByteBuffer bytes) {
        assertEquals(message, assertThrows(IOException.class, () -> rootsOf(bytes)).getMessage());
    }

    @Test
    public void refusesBrokenArchives() {
        // A 10-byte file is shorter than one end record, 100 zero bytes contain no end signature,
        // and disk 1 marks a spanned archive.
        assertRefused("not a zip: size=10", buffer(10));
        assertRefused("not a zip: end of central directory signature not found", buffer(100));
        assertRefused("unsupported zip: spanned", end(buffer(22), 1, 0, 0));
        ByteBuffer badOffset = buffer(53 + 22);
        // In these 75 bytes, the entry names local header offset 0, which equals directory offset
        // 0, so the archive is refused.
        assertRefused("bad zip: local file header offset >= central directory offset", end(entry(badOffset, 0), 0, 1, 0));
    }

    @Test
    public void readsZip64() throws Exception {
        // 183 bytes: four leading zero bytes put the central directory at offset 4, followed by
        // the 81-byte entry, the zip64 end record, the locator and the end record.
        ByteBuffer b = buffer(4 + 81 + 56 + 20 + 22).putInt(0);
        entry(b, -1);
        b.putInt(0x06064b50).putLong(44).putInt(0).putInt(0).putInt(0).putLong(1).putLong(1).putLong(81).putLong(4);
        b.putInt(0x07064b50).putInt(0).putLong(85).putInt(1);
        // Count 0xffff and offset 0xffffffff send the reader to zip64 at 85, and the 5-byte size
        // comes from the entry's extra field.
        end(b, 0, 0xffff, -1);
        File archive = folder.newFile();
        Files.write(archive.toPath(), b.array());
        FileMetadata metadata = over(archive).metadataOrNull(Path.get("/big.txt"));
        assertEquals(5L, (long) metadata.getSize());
    }
}
