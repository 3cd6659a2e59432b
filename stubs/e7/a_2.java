// Stand-in for Kotlin's bundled Function0.
package e7;

public interface a_2 {
    Object b();
}
