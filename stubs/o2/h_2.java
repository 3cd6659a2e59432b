// Stand-in for the bundled SQLite open-helper factory's configuration.
package o2;

import android.content.Context;

public final class h_2 {
    public final Context w;
    public final String x;
    public final g.Callback y;
    public final boolean z;
    public final boolean A;
    public boolean C;

    public h_2(Context w, String x, g.Callback y, boolean z, boolean A) {
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
        this.A = A;
    }
}
