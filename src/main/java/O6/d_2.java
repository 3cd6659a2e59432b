package O6;

import android.content.Context;

public final class d_2 {
    public final Context a;

    public d_2(Context a) {
        this.a = a;
    }
}
