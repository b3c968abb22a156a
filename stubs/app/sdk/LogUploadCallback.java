package app.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 * The result of the tools' log upload (kind 18) for record [recordId]; it is logged.
 */
public class LogUploadCallback {
    public final int kind;
    public final Activity activity;
    public final boolean flag;
    public final String recordId;

    public LogUploadCallback(int kind, Activity activity, boolean flag, String recordId) {
        this.kind = kind;
        this.activity = activity;
        this.flag = flag;
        this.recordId = recordId;
    }

    public void onSuccess(String body) {
        Log.i("TT_TOOLS", "upload " + recordId + " ok: " + body);
    }

    public void onFailure(int code, String error) {
        Log.w("TT_TOOLS", "upload " + recordId + " failed: " + code + " " + error);
    }

    /** Runs a pending tools job; none is pending in the stand-in. */
    public static void execute(LogUploadCallback config) {
    }
}
