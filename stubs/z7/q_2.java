// Stand-in for the bundled file-system library's FileSystem.
package z7;

import java.io.IOException;

public abstract class q_2 {
    public static final x_2 a = new x_2();

    /** Metadata of path, or null when it is missing. */
    public abstract p_2 b(B_2 path);

    /** A read-only handle; FileNotFoundException when path is missing. */
    public abstract w_2 c(B_2 path) throws IOException;
}
