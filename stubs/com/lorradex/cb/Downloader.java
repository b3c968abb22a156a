package com.lorradex.cb;

import android.content.Context;

/**
 * Stand-in for a class of the CSJ/Pangle ad SDK (kept under the name the callers use), which cannot
 * be had: only the members this app calls. The SDK's app downloader; the stand-in downloads
 * nothing.
 */
public final class Downloader {
    private static Downloader instance;

    private Downloader() {
    }

    public static synchronized Downloader getInstance(Context context) {
        if (instance == null) {
            instance = new Downloader();
        }
        return instance;
    }

    public void resume(int id) {
    }
}
