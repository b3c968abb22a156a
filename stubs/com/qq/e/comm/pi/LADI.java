package com.qq.e.comm.pi;

import java.util.Map;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill.
 */
public interface LADI {
    Map<String, Object> getExtraInfo();

    boolean isValid();

    int getECPM();

    String getECPMLevel();
}
