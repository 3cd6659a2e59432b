// Stand-in for the bundled file-system library's file metadata.
package z7;

public final class p_2 {
    public final boolean isRegularFile;
    public final boolean isDirectory;
    public final Long size;
    public final Long lastModifiedAtMillis;

    public p_2(boolean isRegularFile, boolean isDirectory, Long size, Long lastModifiedAtMillis) {
        this.isRegularFile = isRegularFile;
        this.isDirectory = isDirectory;
        this.size = size;
        this.lastModifiedAtMillis = lastModifiedAtMillis;
    }
}
