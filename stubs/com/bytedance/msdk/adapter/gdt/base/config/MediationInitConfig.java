package com.bytedance.msdk.adapter.gdt.base.config;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Stand-in for the mediation SDK's GDT adapter, which cannot be had: only the members this app
 * calls.
 */
public class MediationInitConfig {
    public Function<SparseArray<Object>, Object> initCallback;
}
