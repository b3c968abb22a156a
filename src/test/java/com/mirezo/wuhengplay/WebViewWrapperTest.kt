/*
 * Checks under Robolectric that an SdkWebView configured before it is attached has no inner web
 * view yet. After it becomes the activity's content view and the main looper idles, the inner
 * WebViewBridge must show every earlier call: the URL, JavaScript, user agent, interface and touch
 * listener. Destroy must then reach that view, drop the interface and clear the wrapper's
 * reference.
 */
package com.mirezo.wuhengplay

import android.app.Activity
import android.view.MotionEvent
import app.webview.bridge.JsInterfaceBridge
import app.webview.bridge.WebViewBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import webapi.SdkWebView

/** The SDK's web view wrapper: calls made before its web view exists reach it once it does. */
@RunWith(RobolectricTestRunner::class)
class WebViewWrapperTest {
    @Test
    fun queuedCallsReachTheWebViewOnceItExists() {
        // setup() drives the activity through its start-up so that it can take a content view.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SdkWebView(host)
        val tools = Any()
        var touch: MotionEvent? = null
        view.loadUrl("file:///android_asset/tools.html")
        view.setJavaScriptEnabled(true)
        view.setUserAgentString("tools")
        view.addJavascriptInterface(tools, "tools")
        view.setTouchEventListener { _, event -> touch = event }
        // The view is not attached yet, so the calls above can only have been held.
        assertNull(view.webView)

        host.setContentView(view)
        ShadowLooper.idleMainLooper()
        val web = view.webView as WebViewBridge
        val shadow = shadowOf(web)
        assertEquals("file:///android_asset/tools.html", shadow.lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals("tools", web.settings.userAgentString)
        // The interface arrives wrapped in a JsInterfaceBridge, so the check unwraps it and
        // compares by identity.
        assertSame(tools, (shadow.getJavascriptInterface("tools") as JsInterfaceBridge).target)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        web.dispatchTouchEvent(down)
        assertSame(down, touch)

        // destroy reaches the web view and removes the JS interfaces it recorded
        view.destroy()
        ShadowLooper.idleMainLooper()
        assertTrue(shadow.wasDestroyCalled())
        assertNull(shadow.getJavascriptInterface("tools"))
        assertNull(view.webView)
    }
}
