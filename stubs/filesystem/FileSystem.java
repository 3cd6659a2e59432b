// Stand-in for the bundled file-system library's FileSystem: the read-only part that is used.
package filesystem;

import java.io.IOException;
import okio.FileHandle;
import okio.FileMetadata;
import okio.Path;

public abstract class FileSystem {
    public static final SystemFileSystem SYSTEM = new SystemFileSystem();

    /** Metadata of path, or null when it is missing. */
    public abstract FileMetadata metadataOrNull(Path path);

    /** A read-only handle; FileNotFoundException when path is missing. */
    public abstract FileHandle openReadOnly(Path path) throws IOException;
}
