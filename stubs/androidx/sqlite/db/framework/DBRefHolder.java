// Stand-in for the bundled SQLite helper's database reference holder.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;

public final class DBRefHolder {
    public SQLiteDatabase db;

    public DBRefHolder(SQLiteDatabase db) {
        this.db = db;
    }
}
