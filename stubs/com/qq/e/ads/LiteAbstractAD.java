package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill. An ad object that never holds an ad.
 */
public abstract class LiteAbstractAD implements LADI, IBidding {
    public void destroy() {
    }
}
