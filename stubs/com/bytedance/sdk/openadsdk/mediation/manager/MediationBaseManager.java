package com.bytedance.sdk.openadsdk.mediation.manager;

/**
 * Stand-in for the mediation ad SDK (CSJ/Pangle with mediation), which cannot be had: only the
 * members this app calls. The mediation facts of an ad.
 */
public interface MediationBaseManager {
    /** The price facts of the shown ad. */
    Object getShowEcpm();
}
