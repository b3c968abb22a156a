package com.bytedance.msdk.adapter.gdt.base.utils;

import android.util.Log;

/**
 * Stand-in for the mediation SDK's GDT adapter, which cannot be had: only the members this app
 * calls.
 */
public final class MediationApiLog {
    private MediationApiLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
