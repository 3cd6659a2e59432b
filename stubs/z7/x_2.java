// Stand-in for the bundled file-system library's system file system, over java.io.
package z7;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public final class x_2 extends q_2 {
    @Override
    public p_2 b(B_2 path) {
        File file = path.nio.toFile();
        if (!file.exists()) {
            return null;
        }
        return new p_2(file.isFile(), file.isDirectory(), file.isFile() ? file.length() : null, file.lastModified());
    }

    @Override
    public w_2 c(B_2 path) throws IOException {
        return new w_2(new RandomAccessFile(path.nio.toFile(), "r").getChannel(), null);
    }
}
