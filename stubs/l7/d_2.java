// Stand-in for Kotlin's bundled KProperty: a property known by its name.
package l7;

public final class d_2 {
    public final String name;

    public d_2(String name) {
        this.name = name;
    }
}
