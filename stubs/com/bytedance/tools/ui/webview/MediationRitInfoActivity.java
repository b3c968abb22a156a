package com.bytedance.tools.ui.webview;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.callback.AdEventDispatcher;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The rit info page: [b] its JS bridge.
 */
public class MediationRitInfoActivity extends AppCompatActivity {
    public AdEventDispatcher b;
}
