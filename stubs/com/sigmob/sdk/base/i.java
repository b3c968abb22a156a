package com.sigmob.sdk.base;

/**
 * Stand-in for the Sigmob ad SDK (kept under the names the callers use), which cannot be had: only
 * the members this app calls.
 */
public class i {
    public static void a(i target) {
    }
}
