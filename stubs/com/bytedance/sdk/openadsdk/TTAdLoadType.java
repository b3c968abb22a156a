package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the mediation ad SDK (CSJ/Pangle with mediation), which cannot be had: only the
 * members this app calls; ads never fill.
 */
public enum TTAdLoadType {
    UNKNOWN,
    LOAD,
    PRELOAD
}
