// Stand-in for the bundled SQLite helper's database reference holder.
package f4;

public final class B1_2 {
    public final int kind;
    public Object a;

    public B1_2(int kind) {
        this.kind = kind;
    }
}
