package util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The tools' settings database (tables
 * setting_rit and setting_global_info).
 */
public final class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;

    private DbHelper(Context context) {
        super(context, "tt_tools.db", null, 1);
    }

    public static synchronized DbHelper get(Context context) {
        if (instance == null) {
            instance = new DbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE setting_rit (_id INTEGER PRIMARY KEY AUTOINCREMENT, rit TEXT)");
        db.execSQL("CREATE TABLE setting_global_info (_id INTEGER PRIMARY KEY, value TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static Cursor query(Context context, String table, String[] columns, String selection,
                               String[] selectionArgs, String orderBy) {
        return get(context).getReadableDatabase().query(table, columns, selection, selectionArgs, null, null, orderBy);
    }
}
