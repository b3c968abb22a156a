package app.ui;

import android.app.Activity;

/**
 * Stand-in for the Baidu OAuth SDK (kept under the names the callers use), which cannot be had:
 * only the members this app calls. Closes a page.
 */
public class ActivityFinisher {
    public Activity activity;
}
