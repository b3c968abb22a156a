package com.qq.e.ads.dfa;

/**
 * Stand-in for the GDT (Tencent ad) SDK, which cannot be had: only the members this app calls; ads
 * never fill.
 */
public interface GDTAppDialogClickListener {
    void onButtonClick(int status);
}
