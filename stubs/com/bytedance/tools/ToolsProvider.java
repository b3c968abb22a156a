package com.bytedance.tools;

import android.content.Context;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. Holds the app context the tools were
 * started with.
 */
public class ToolsProvider {
    public static Context a;
    public Context context;
}
