// Stand-in for a bundled library class made from an x0.i_2.
package k5;

public final class n_2 {
    public final x0.i_2 a;

    public n_2(x0.i_2 a) {
        this.a = a;
    }
}
