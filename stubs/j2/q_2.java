// Stand-in for a bundled library class of which only c() is used.
package j2;

public final class q_2 {
    public final Object a;

    public q_2(Object a) {
        this.a = a;
    }

    public Object c() {
        return a;
    }
}
