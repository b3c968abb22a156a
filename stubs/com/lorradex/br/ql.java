package com.lorradex.br;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Stand-in for a class of the CSJ/Pangle ad SDK (kept under the name the callers use), which cannot
 * be had: only the members this app calls. A loaded ad.
 */
public interface ql {
    MediationBaseManager getMediationManager();

    void destroy();
}
