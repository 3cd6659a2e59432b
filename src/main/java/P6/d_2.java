package P6;

import kotlin.jvm.functions.Function1;

/** Holds a value until it is handed to the callback. */
public final class d_2 {
    public Object pendingValue;
    public final Callback callback;

    public d_2(Function1<Object, ?> callback) {
        this.callback = new Callback(callback);
    }

    public static final class Callback {
        public final Function1<Object, ?> function;

        Callback(Function1<Object, ?> function) {
            this.function = function;
        }
    }
}
