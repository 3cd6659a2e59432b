// Stand-in for Kotlin's bundled Intrinsics; hands on to kotlin-stdlib.
package f7;

import kotlin.jvm.internal.Intrinsics;

public final class g {
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static boolean a(Object x, Object y) {
        return Intrinsics.areEqual(x, y);
    }
}
