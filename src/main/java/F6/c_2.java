package F6;

/** A component that other parts look up in the component registry. */
public final class c_2 {
}
