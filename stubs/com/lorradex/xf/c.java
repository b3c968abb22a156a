package com.lorradex.xf;

/**
 * Stand-in for a class of the CSJ/Pangle ad SDK (kept under the name the callers use), which cannot
 * be had: only the members this app calls. The SDK's event log: d() the instance, d(ad, event) logs
 * an event of an ad.
 */
public final class c {
    private static final c INSTANCE = new c();

    private c() {
    }

    public static c d() {
        return INSTANCE;
    }

    public void d(Object ad, String event) {
    }
}
