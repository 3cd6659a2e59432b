// Stand-in for the bundled file-system library's buffered source: little-endian reads over java.io.
package z7;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class F_2 implements Closeable {
    private final DataInputStream in;

    F_2(InputStream source) {
        in = new DataInputStream(new BufferedInputStream(source));
    }

    public int b() throws IOException {
        return Integer.reverseBytes(in.readInt());
    }

    public short p() throws IOException {
        return Short.reverseBytes(in.readShort());
    }

    public long e() throws IOException {
        return Long.reverseBytes(in.readLong());
    }

    public void skip(long count) throws IOException {
        in.skipNBytes(count);
    }

    public String H(long count) throws IOException {
        byte[] bytes = new byte[(int) count];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
