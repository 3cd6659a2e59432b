package log;

import android.util.Log;

/** One error log entry: a throwable under tags, written by write(). */
public final class ErrorLogEntry {
    public Throwable throwable;
    private String[] tags = new String[0];

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void write() {
        Log.e("Metrix " + String.join(",", tags), String.valueOf(throwable), throwable);
    }
}
