// Stand-in for the bundled Moshi Types; hands on to moshi.
package Z3;

import com.squareup.moshi.Types;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class j6 {
    public static ParameterizedType d(Type raw, Type... args) {
        return Types.newParameterizedType(raw, args);
    }
}
