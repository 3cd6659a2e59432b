// Stand-in for Kotlin's bundled string helpers; hands on to kotlin-stdlib.
package n7;

import kotlin.text.StringsKt;

public final class e_2 {
    public static int g(CharSequence text) {
        return StringsKt.getLastIndex(text);
    }

    public static String l(String name, String missing) {
        return StringsKt.substringAfterLast(name, '.', missing);
    }

    public static boolean f(CharSequence text, CharSequence part) {
        return StringsKt.contains(text, part, false);
    }
}
