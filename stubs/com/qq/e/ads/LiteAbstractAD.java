package com.qq.e.ads;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.pi.LADI;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill. An ad object that never holds an ad.
 */
public abstract class LiteAbstractAD implements LADI, IBidding {
    @Override
    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    @Override
    public int getECPM() {
        return -1;
    }

    @Override
    public String getECPMLevel() {
        return null;
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void sendLossNotification(int price, int reason, String adnId) {
    }

    @Override
    public void setBidECPM(int price) {
    }

    public void destroy() {
    }
}
