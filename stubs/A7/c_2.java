// Stand-in for the bundled file-system library's path resolution.
package A7;

import java.nio.file.Path;
import z7.B_2;

public final class c_2 {
    /** Resolves child against base; normalize folds '.' and '..'. */
    public static B_2 b(B_2 base, B_2 child, boolean normalize) {
        Path resolved = base.nio.resolve(child.nio);
        return new B_2(normalize ? resolved.normalize() : resolved);
    }
}
