// Stand-in for the bundled fragment library's Fragment.
package androidx.fragment.app;

public class Fragment {
}
