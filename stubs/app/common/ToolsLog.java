package app.common;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 * The tools' log: [init] picks the log folder [logDir]; [getInfo] gives device and app facts by
 * index (2 app id, 3 device, 6 imei, 7 oaid, 9 android id), none known to the stand-in.
 */
public final class ToolsLog {
    public static boolean initialized;
    public static String logDir = "";

    private ToolsLog() {
    }

    public static boolean init(Context context) {
        File dir = new File(context.getFilesDir(), "tt_tools_log");
        logDir = dir.getAbsolutePath();
        return dir.isDirectory() || dir.mkdirs();
    }

    public static String getInfo(int index) {
        return "";
    }
}
