package Z3;

import core.CoreComponent;

public final class J6_2 {
    public static CoreComponent a(String message) {
        return F6_2.a(message);
    }
}
