package com.sigmob.sdk.nova.logs;

import java.util.List;

/**
 * Stand-in for the Sigmob ad SDK (kept under the names the callers use), which cannot be had: only
 * the members this app calls.
 */
public final class a_2 {
    private a_2() {
    }

    public static void b(List logs) {
    }
}
