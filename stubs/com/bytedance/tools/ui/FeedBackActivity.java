package com.bytedance.tools.ui;

import android.app.Activity;
import android.widget.EditText;

/**
 * Stand-in for a class of the mediation SDK's test tools (kept under the name the callers use),
 * which cannot be had: only the members this app calls. The tools' feedback page: [a] the message
 * field.
 */
public class FeedBackActivity extends Activity {
    public static int e_3;
    public EditText a;
}
