/*
 * Keeps the Context passed at construction in a public final field.
 */
package N6;

import android.content.Context;

public final class h_2 {
    public final Context context;

    public h_2(Context context) {
        this.context = context;
    }
}
