package N6;

import android.content.Context;

public final class h_2 {
    public final Context a;

    public h_2(Context a) {
        this.a = a;
    }
}
