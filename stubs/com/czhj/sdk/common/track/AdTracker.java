package com.czhj.sdk.common.track;

/**
 * Stand-in for the Sigmob ad SDK (kept under the names the callers use), which cannot be had: only
 * the members this app calls. The tracking store.
 */
public class AdTracker {
    public void deleteDB() {
    }
}
