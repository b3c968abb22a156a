package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Stand-in for the Baidu OAuth SDK (kept under the names the callers use), which cannot be had:
 * only the members this app calls. The login page: [c_3] its web view.
 */
public class WebViewActivity extends Activity {
    public WebView c_3;
}
