package com.bytedance.tools.ui.webview;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. A tools page.
 */
public class MediationAdnDetailActivity extends AppCompatActivity {
}
