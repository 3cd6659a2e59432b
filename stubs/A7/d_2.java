// Stand-in for the bundled file-system library's end-of-central-directory record.
package A7;

public final class d_2 {
    public final int a;
    public final long b;
    public final long c;

    public d_2(int commentLength, long entryCount, long centralDirectoryOffset) {
        a = commentLength;
        b = entryCount;
        c = centralDirectoryOffset;
    }
}
