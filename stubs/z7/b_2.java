// Stand-in for the bundled file-system library's buffer factory.
package z7;

import java.io.InputStream;

public final class b_2 {
    public static F_2 c(InputStream source) {
        return new F_2(source);
    }
}
