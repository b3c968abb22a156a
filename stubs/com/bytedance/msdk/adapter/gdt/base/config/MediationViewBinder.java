package com.bytedance.msdk.adapter.gdt.base.config;

/**
 * Stand-in for the mediation SDK's GDT adapter, which cannot be had: only the members this app
 * calls. The ids of the views of a self-rendered native ad.
 */
public class MediationViewBinder {
    public int mediaViewId;
    public int callToActionId;
}
