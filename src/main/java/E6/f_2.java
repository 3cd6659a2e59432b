package E6;

import android.util.Log;

/** One error log entry: a throwable under tags, written by a(). */
public final class f_2 {
    public Throwable d;
    private String[] tags = new String[0];

    public void c(String[] tags) {
        this.tags = tags;
    }

    public void a() {
        Log.e("Metrix " + String.join(",", tags), String.valueOf(d), d);
    }
}
