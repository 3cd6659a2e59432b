// Stand-in for the bundled file-system library's path, over java.nio.file.Path.
package z7;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

public final class B_2 {
    public static final String x = File.separator;
    public final Path nio;
    public final Bytes w;

    public B_2(Path nio) {
        this.nio = nio;
        this.w = new Bytes(nio.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** This path relative to other. */
    public B_2 d(B_2 other) {
        return new B_2(other.nio.relativize(nio));
    }

    /** Child resolved under this path. */
    public B_2 e(String child) {
        return A7.c_2.b(this, f4.z.f(child, false), false);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof B_2 && ((B_2) other).nio.equals(nio);
    }

    @Override
    public int hashCode() {
        return nio.hashCode();
    }

    @Override
    public String toString() {
        return nio.toString();
    }

    public static final class Bytes {
        private final byte[] data;

        Bytes(byte[] data) {
            this.data = data;
        }

        public String u() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
