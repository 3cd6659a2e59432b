// Stand-in for the bundled fragment library's Fragment.
package G0;

public class f_2 {
}
