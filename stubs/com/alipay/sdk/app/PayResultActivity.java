package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK, which cannot be had: only the members this app calls. The pay result
 * page.
 */
public class PayResultActivity extends Activity {
}
