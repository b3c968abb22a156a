package com.bytedance.msdk.adapter.gdt.base;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Stand-in for the mediation SDK's GDT adapter, which cannot be had: only the members this app
 * calls.
 * A loader reports its result to the mediation callback set at [callback]; by default no bidding.
 */
public abstract class MediationAdLoaderBaseFunction {
    public Function<SparseArray<Object>, Object> callback;
    public int biddingType;
    public String adm;

    /** Event 8124 carries the ad (key 8008) to the mediation callback. */
    public void notifyAdSuccess(Object ad, Function function) {
        send(8124, ad, 0, null);
    }

    /** Event 8125 carries the code (key 8014) and message (key 8015). */
    public void notifyAdFailed(int code, String message) {
        send(8125, null, code, message);
    }

    public void notifyAdCache(Function function, int code, String message) {
        send(8126, null, code, message);
    }

    private void send(int event, Object ad, int code, String message) {
        if (callback == null) {
            return;
        }
        SparseArray<Object> values = new SparseArray<>();
        values.put(-99999987, event);
        values.put(8008, ad);
        values.put(8014, code);
        values.put(8015, message);
        callback.apply(values);
    }

    public boolean isClientBidding() {
        return biddingType == 1;
    }

    public boolean isMultiBidding() {
        return biddingType == 3;
    }

    public boolean isServerBidding() {
        return biddingType == 2;
    }

    public String getAdm() {
        return adm;
    }
}
