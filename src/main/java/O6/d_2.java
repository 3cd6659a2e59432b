/*
 * Keeps the Context given at construction in a public final field.
 */
package O6;

import android.content.Context;

public final class d_2 {
    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }
}
