// Stand-in for Kotlin's bundled Pair.
package S6;

public final class f_2 {
    public final Object w;
    public final Object x;

    public f_2(Object w, Object x) {
        this.w = w;
        this.x = x;
    }
}
