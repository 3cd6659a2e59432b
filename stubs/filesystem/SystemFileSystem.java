// Stand-in for the bundled file-system library's system file system; handles come from okio.
package filesystem;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import okio.FileHandle;
import okio.FileMetadata;
import okio.Path;

public final class SystemFileSystem extends FileSystem {
    @Override
    public FileMetadata metadataOrNull(Path path) {
        File file = path.toFile();
        if (!file.exists()) {
            return null;
        }
        // Symlink target and creation and access times stay null here, where okio's system file
        // system can fill them.
        return new FileMetadata(file.isFile(), file.isDirectory(), null, file.isFile() ? file.length() : null,
                null, file.lastModified(), null, Collections.emptyMap());
    }

    @Override
    public FileHandle openReadOnly(Path path) throws IOException {
        return okio.FileSystem.SYSTEM.openReadOnly(path);
    }
}
