// Stand-in for the bundled resource file system's path filter: class files stay hidden.
package U4;

import java.util.Locale;
import z7.B_2;

public final class f_2 {
    public static boolean b(B_2 path) {
        return !path.w.u().toLowerCase(Locale.ROOT).endsWith(".class");
    }
}
