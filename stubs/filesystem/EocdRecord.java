// Stand-in for the bundled file-system library's end-of-central-directory record.
package filesystem;

public final class EocdRecord {
    public final int commentLength;
    public final long entryCount;
    public final long centralDirectoryOffset;

    public EocdRecord(int commentLength, long entryCount, long centralDirectoryOffset) {
        this.commentLength = commentLength;
        this.entryCount = entryCount;
        this.centralDirectoryOffset = centralDirectoryOffset;
    }
}
