package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the mediation ad SDK (CSJ/Pangle with mediation), which cannot be had: only the
 * members this app calls; ads never fill.
 */
public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
