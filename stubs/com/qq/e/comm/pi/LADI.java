package com.qq.e.comm.pi;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill. An object that never holds an ad answers these defaults.
 */
public interface LADI {
    default Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    default boolean isValid() {
        return false;
    }

    default int getECPM() {
        return -1;
    }

    default String getECPMLevel() {
        return null;
    }
}
