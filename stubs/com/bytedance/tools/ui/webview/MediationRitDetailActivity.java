package com.bytedance.tools.ui.webview;

import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.common.AdnManager;
import model.MediaConfig;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls.
 * The rit detail page: ad containers [e_3], [f], [g], [h]; [i] the loaded ad, [j] its config.
 */
public class MediationRitDetailActivity extends AppCompatActivity {
    public static AdnManager i;
    public static MediaConfig j;
    public ViewGroup e_3;
    public ViewGroup f;
    public ViewGroup g;
    public ViewGroup h;
}
