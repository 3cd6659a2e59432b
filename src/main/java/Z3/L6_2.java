package Z3;

import android.os.Handler;
import android.os.Looper;

public final class L6_2 {
    /** Runs runnable on the main looper. */
    public static void d(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
