// Stand-in for Kotlin's bundled collection helpers; hands on to kotlin-stdlib.
package T6;

import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class k_2 {
    public static List<Object> j(Collection<?> a, Iterable<?> b) {
        return CollectionsKt.plus((Collection<Object>) a, (Iterable<Object>) b);
    }
}
