package Z3;

import core.CoreComponent;

public final class H6_2 {
    public static CoreComponent a(String message) {
        return F6_2.a(message);
    }
}
