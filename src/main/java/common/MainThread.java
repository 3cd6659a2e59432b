package common;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    /** Runs runnable on the main looper. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
