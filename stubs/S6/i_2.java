// Stand-in for Kotlin's bundled synchronized lazy; hands on to kotlin-stdlib.
package S6;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class i_2 {
    private final Lazy<Object> lazy;

    public i_2(e7.a_2 initializer) {
        lazy = LazyKt.lazy(initializer::b);
    }

    public Object a() {
        return lazy.getValue();
    }
}
