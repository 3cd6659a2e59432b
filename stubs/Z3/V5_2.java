// Stand-in for Kotlin's bundled closeFinally; hands on to kotlin-stdlib.
package Z3;

import java.io.Closeable;
import kotlin.io.CloseableKt;

public final class V5_2 {
    public static void a(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
