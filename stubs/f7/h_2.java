// Stand-in for Kotlin's bundled Lambda base; hands on to kotlin-stdlib.
package f7;

public abstract class h_2 extends kotlin.jvm.internal.Lambda<Object> {
    public h_2(int arity) {
        super(arity);
    }
}
