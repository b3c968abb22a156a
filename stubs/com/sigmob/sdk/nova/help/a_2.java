package com.sigmob.sdk.nova.help;

/**
 * Stand-in for the Sigmob ad SDK (kept under the names the callers use), which cannot be had: only
 * the members this app calls.
 */
public class a_2 {
    public static void a(a_2 target) {
    }
}
