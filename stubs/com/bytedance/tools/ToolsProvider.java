package com.bytedance.tools;

import android.content.Context;

import app.task.DispatchRunnable;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Holds the app context the tools were
 * started with; [start] runs the tools' start (DispatchRunnable kind 9) on its own thread.
 */
public class ToolsProvider {
    public static Context a;
    public Context context;

    /** Starts the tools with the app's context and returns the thread their start runs on. */
    public Thread start(Context appContext) {
        a = appContext.getApplicationContext();
        context = a;
        Thread thread = new Thread(new DispatchRunnable(this, 9), "TT_TOOLS");
        thread.start();
        return thread;
    }
}
