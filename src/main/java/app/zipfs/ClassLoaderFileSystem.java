/*
 * Presents the resources a class loader can see as one read-only okio file system. On first use,
 * the lazy roots list is built by ProviderLambda case 0 as pairs of a file system and a base path:
 * class path directories on FileSystem.SYSTEM first, then each jar read as a ZipFileSystem.
 * metadataOrNull and openReadOnly both filter the path, make it relative to ROOT and try each root
 * in list order, so an earlier root hides the same path in a later one.
 */
package app.zipfs;

import filesystem.FileSystem;
import filesystem.PathFilter;

import java.io.FileNotFoundException;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import okio.FileHandle;
import okio.FileMetadata;
import okio.Path;

public final class ClassLoaderFileSystem extends FileSystem {
    public static final Path ROOT;
    public final ClassLoader classLoader;
    public final FileSystem delegate;
    public final Lazy roots;

    static {
        ROOT = Path.get("/", false);
    }

    public ClassLoaderFileSystem(ClassLoader classLoader) {
        this.classLoader = classLoader;
        this.delegate = FileSystem.SYSTEM;
        // The root list is produced by ProviderLambda case 0 and read through roots.getValue().
        this.roots = LazyKt.lazy(new ProviderLambda(this, 0));
    }

    @Override
    public final FileMetadata metadataOrNull(Path path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // A path that fails PathFilter.keepPath gives no metadata at all, rather than an error.
        if (!PathFilter.keepPath(path)) {
            return null;
        }
        // Resolving against ROOT with normalization and then relativizing strips the leading slash
        // and collapses dot segments, so "/META-INF/x.txt" becomes "META-INF/x.txt" and can be
        // appended to each root's base.
        String relativePath = ROOT.resolve(path, true).relativeTo(ROOT).toString();
        for (Pair pair : (List<Pair>) this.roots.getValue()) {
            FileSystem fileSystem = (FileSystem) pair.getFirst();
            Path base = (Path) pair.getSecond();
            FileMetadata metadata = fileSystem.metadataOrNull(base.resolve(relativePath));
            if (metadata != null) {
                return metadata;
            }
        }
        return null;
    }

    @Override
    public final FileHandle openReadOnly(Path path) {
        try {
            if (!PathFilter.keepPath(path)) {
                // A path that fails PathFilter.keepPath is reported as not found, just like a missing file.
                throw new FileNotFoundException("file not found: " + path);
            }
            String relativePath = ROOT.resolve(path, true).relativeTo(ROOT).toString();
            for (Pair pair : (List<Pair>) this.roots.getValue()) {
                FileSystem fileSystem = (FileSystem) pair.getFirst();
                Path base = (Path) pair.getSecond();
                // Only FileNotFoundException moves on to the next root; any other failure leaves
                // the loop and is rethrown.
                try {
                    return fileSystem.openReadOnly(base.resolve(relativePath));
                } catch (FileNotFoundException e) {
                }
            }
            throw new FileNotFoundException("file not found: " + path);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
