// Stand-in for a bundled library's version: three parts.
package v2;

public final class m_2 {
    public final int w;
    public final int x;
    public final int y;

    public m_2(int w, int x, int y) {
        this.w = w;
        this.x = x;
        this.y = y;
    }
}
