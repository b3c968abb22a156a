package com.qq.e.comm.pi;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill. Bidding notices are dropped.
 */
public interface IBidding {
    default void sendWinNotification(int price) {
    }

    default void sendLossNotification(int price, int reason, String adnId) {
    }

    default void setBidECPM(int price) {
    }
}
