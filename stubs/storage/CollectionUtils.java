package storage;

import android.content.ContentValues;
import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import util.DbHelper;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Writes the tools' settings; values are
 * stored Base64-encoded.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static String encode(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** A stored value as written before [encode]. */
    public static String decode(String stored) {
        return stored == null ? null : new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }

    /** Updates the row, or inserts it when none matched. */
    public static void update(Context context, String table, ContentValues values, String where, String[] args) {
        if (DbHelper.get(context).getWritableDatabase().update(table, values, where, args) == 0) {
            DbHelper.get(context).getWritableDatabase().insert(table, null, values);
        }
    }
}
