package app.zipfs;

import A7.c_2;

import f4.z;

import java.io.FileNotFoundException;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import z7.B_2;
import z7.p_2;
import z7.q_2;
import z7.w_2;
import z7.x_2;

/**
 * A file system over the roots of a class loader. Each lookup tries the roots in list order and
 * returns the first hit.
 */
public final class ClassLoaderFileSystem extends q_2 {
    public static final B_2 ROOT;
    public final ClassLoader classLoader;
    public final q_2 delegate;
    public final Lazy roots;

    static {
        String str = B_2.x;
        ROOT = z.f("/", false);
    }

    public ClassLoaderFileSystem(ClassLoader classLoader) {
        super();
        x_2 systemFileSystem = q_2.a;
        Intrinsics.checkNotNullParameter(systemFileSystem, "systemFileSystem");
        this.classLoader = classLoader;
        this.delegate = systemFileSystem;
        // The root list is produced by ProviderLambda case 0 and read through roots.getValue().
        this.roots = LazyKt.lazy(new ProviderLambda(this, 0));
    }

    @Override
    public final p_2 b(B_2 path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // A path that fails U4.f_2.b gives no metadata at all, rather than an error.
        if (!U4.f_2.b(path)) {
            return null;
        }
        B_2 root = ROOT;
        root.getClass();
        // Turns the path into a path relative to ROOT, so it can be resolved under each root's own
        // base.
        String relativePath = c_2.b(root, path, true).d(root).w.u();
        for (Pair pair : (List<Pair>) this.roots.getValue()) {
            q_2 fileSystem = (q_2) pair.getFirst();
            B_2 base = (B_2) pair.getSecond();
            p_2 metadata = fileSystem.b(base.e(relativePath));
            if (metadata != null) {
                return metadata;
            }
        }
        return null;
    }

    @Override
    public final w_2 c(B_2 path) {
        try {
            if (!U4.f_2.b(path)) {
                // A path that fails U4.f_2.b is reported as not found, just like a missing file.
                throw new FileNotFoundException("file not found: " + path);
            }
            B_2 root = ROOT;
            root.getClass();
            String relativePath = c_2.b(root, path, true).d(root).w.u();
            for (Pair pair : (List<Pair>) this.roots.getValue()) {
                q_2 fileSystem = (q_2) pair.getFirst();
                B_2 base = (B_2) pair.getSecond();
                try {
                    // lets the catch below compile; the delegate call declares no checked exception
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    return fileSystem.c(base.e(relativePath));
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
