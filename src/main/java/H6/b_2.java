/*
 * Holds one object, fixed at construction, which c() returns unchanged.
 */
package H6;

public final class b_2 {
    public final Object a;

    public b_2(Object a) {
        this.a = a;
    }

    public Object c() {
        return a;
    }
}
