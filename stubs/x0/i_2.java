// Stand-in for a bundled library class that is only handed on.
package x0;

public final class i_2 {
}
