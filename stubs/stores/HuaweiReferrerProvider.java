// Stand-in for the Huawei store's referrer provider (com.huawei.appmarket.commondata), which is not on
// this machine: item/5 answers the row its caller put in the table for the asking package.
package stores;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

public final class HuaweiReferrerProvider extends ContentProvider {
    /** Rows by package: the referrer, then two times in seconds. */
    public final Map<String, String[]> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"referrer", "time", "first_time"});
        String[] row = "/item/5".equals(uri.getPath()) ? rows.get(args[0]) : null;
        if (row != null) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
