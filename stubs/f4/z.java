// Stand-in for the bundled file-system library's path factory.
package f4;

import java.io.File;
import java.nio.file.Paths;
import z7.B_2;

public final class z {
    public static B_2 f(String text, boolean normalize) {
        return new B_2(normalize ? Paths.get(text).normalize() : Paths.get(text));
    }

    public static B_2 h(File file) {
        return f(file.toString(), false);
    }
}
