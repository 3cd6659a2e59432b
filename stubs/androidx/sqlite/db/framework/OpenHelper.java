// Stand-in for the bundled SQLite open helper: a real SQLiteOpenHelper run by a callback.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class OpenHelper extends SQLiteOpenHelper {
    private final DBRefHolder ref;
    private final Callback callback;

    /**
     * allowDataLoss is ignored here; the androidx helper uses it to recover a database that fails
     * to open.
     */
    public OpenHelper(Context context, String name, DBRefHolder ref, Callback callback, boolean allowDataLoss) {
        super(context, name, null, callback.version);
        this.ref = ref;
        this.callback = callback;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        callback.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        ref.db = db;
    }

    public abstract static class Callback {
        public final int version;

        protected Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SQLiteDatabase db);

        public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }
}
