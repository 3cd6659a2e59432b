// Stand-in for the bundled file-system library's read-only FileHandle, over a file channel or bytes.
package z7;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class w_2 implements Closeable {
    private final FileChannel channel;
    private final byte[] data;

    public w_2(FileChannel channel, byte[] data) {
        this.channel = channel;
        this.data = data;
    }

    public long size() throws IOException {
        return channel != null ? channel.size() : data.length;
    }

    /** A source from offset; closing it leaves this handle open. */
    public InputStream b(long offset) {
        if (channel == null) {
            return new ByteArrayInputStream(data, (int) offset, data.length - (int) offset);
        }
        return new InputStream() {
            private long position = offset;

            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
            }

            @Override
            public int read(byte[] buffer, int start, int length) throws IOException {
                int read = channel.read(ByteBuffer.wrap(buffer, start, length), position);
                if (read > 0) {
                    position += read;
                }
                return read;
            }
        };
    }

    @Override
    public void close() throws IOException {
        if (channel != null) {
            channel.close();
        }
    }
}
