package util;

import android.content.Context;
import android.database.Cursor;
import android.provider.Settings;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import model.AdnConfig;
import model.DebugItem;
import registry.MediationRegistry;
import storage.CollectionUtils;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 * The tools' helpers: SDK state rows (the settings table setting_global_info), the base rows (the
 * package and the networks of the mediation registry), plugin versions (none known to the
 * stand-in) and file helpers.
 */
public final class ToolUtils {
    private ToolUtils() {
    }

    /** The rows of setting_global_info by id, each value as written. */
    public static HashMap<Integer, DebugItem> getStateInfos(Context context) {
        HashMap<Integer, DebugItem> infos = new HashMap<>();
        try (Cursor cursor = DbHelper.query(context, "setting_global_info", new String[]{"_id", "value"}, null, null, null)) {
            while (cursor.moveToNext()) {
                DebugItem item = new DebugItem();
                item.value = CollectionUtils.decode(cursor.getString(1));
                infos.put(cursor.getInt(0), item);
            }
        }
        return infos;
    }

    public static ArrayList<DebugItem> getBaseItems(Context context) {
        ArrayList<DebugItem> items = new ArrayList<>();
        DebugItem item = new DebugItem();
        item.title = "package";
        item.value = context != null ? context.getPackageName() : "";
        items.add(item);
        for (AdnConfig adn : MediationRegistry.getAdnConfigs()) {
            DebugItem adnItem = new DebugItem();
            adnItem.title = adn.getSdkName();
            adnItem.value = adn.appId;
            items.add(adnItem);
        }
        return items;
    }

    /** The installed plugin's application info, or null. */
    public static Object getPlugin(String packageName) {
        return null;
    }

    public static String getPluginVersion(String packageName) {
        return "";
    }

    public static String getLiveSdkVersion() {
        return "";
    }

    public static String getLiveSdkApiVersion() {
        return "";
    }

    public static String getDeviceId(Context context, int length) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null) {
            return "";
        }
        return id.length() > length ? id.substring(0, length) : id;
    }

    public static void writeFile(OutputStream out, File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
