// Stand-in for the bundled SQLite helper's open-helper factory: its configuration.
package androidx.sqlite.db.framework;

import android.content.Context;

/**
 * Unlike the androidx factory, this stub only holds settings and opens no database itself.
 */
public final class FrameworkSQLiteOpenHelper {
    public final Context context;
    public final String name;
    public final OpenHelper.Callback callback;
    public final boolean useNoBackupDirectory;
    public final boolean allowDataLoss;
    public boolean writeAheadLoggingEnabled;

    public FrameworkSQLiteOpenHelper(Context context, String name, OpenHelper.Callback callback,
            boolean useNoBackupDirectory, boolean allowDataLoss) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
        this.allowDataLoss = allowDataLoss;
    }
}
