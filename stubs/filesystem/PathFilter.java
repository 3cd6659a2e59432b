// Stand-in for the bundled resource file system's path filter: class files stay hidden.
package filesystem;

import java.util.Locale;
import okio.Path;

public final class PathFilter {
    public static boolean keepPath(Path path) {
        return !path.toString().toLowerCase(Locale.ROOT).endsWith(".class");
    }
}
