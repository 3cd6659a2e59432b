package P6;

import kotlin.jvm.functions.Function1;

/** Holds a value until it is handed to the callback. */
public final class d_2 {
    public Object f;
    public final Callback a;

    public d_2(Function1<Object, ?> callback) {
        a = new Callback(callback);
    }

    public static final class Callback {
        public final Function1<Object, ?> a;

        Callback(Function1<Object, ?> a) {
            this.a = a;
        }
    }
}
