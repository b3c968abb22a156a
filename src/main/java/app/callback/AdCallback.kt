/*
 * Decides where the app goes after the splash ad. A kind-11 instance listens to the ad SDK and
 * passes every load failure, render failure or close to the kind-24 instance held in first. That
 * instance's onSkip picks the next screen. The meaning of first and second changes with kind, so
 * each method casts them to what its own kind needs.
 */
package app.callback

import android.util.Log
import android.widget.FrameLayout
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import app.privacy.WelcomeCallbacks
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel

/**
 * 开屏广告回调。kind 24 是启动页的去向：广告结束、失败或被跳过后离开 welcome（并出栈），
 * 已设密码时去解锁页，否则去主页。kind 11 是广告 SDK 的开屏监听：广告渲染成功就显示在容器里，
 * 关闭后交给 kind 24；加载或渲染失败也交给 kind 24。
 */
class AdCallback(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : TTAdNative.CSJSplashAdListener, CSJSplashAd.SplashAdListener {

    /** kind 24：离开启动页。 */
    fun onSkip(reason: String?) {
        Log.i("AdSplashManager", "leave splash: $reason")
        val viewModel = first as DataStoreViewModel
        val navController = second as NavController
        // An empty stored password sends the user to main; any set password goes through
        // InputPassword first.
        val next = if (viewModel.pwdFlow.value.isEmpty()) "main" else "InputPassword"
        @Suppress("UNCHECKED_CAST")
        navController.navigate(next, WelcomeCallbacks(2) as NavOptionsBuilder.() -> Unit)
    }

    private val next: AdCallback get() = first as AdCallback

    override fun onSplashLoadSuccess(ad: CSJSplashAd) {}

    override fun onSplashLoadFail(error: CSJAdError) {
        next.onSkip(error.msg)
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
        // This same instance is registered as the show listener, which is how onSplashAdClose
        // later reaches the kind-24 callback.
        ad.setSplashAdListener(this)
        ad.showSplashView(second as FrameLayout)
    }

    override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
        next.onSkip(error.msg)
    }

    override fun onSplashAdShow(ad: CSJSplashAd) {}

    override fun onSplashAdClick(ad: CSJSplashAd) {}

    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
        next.onSkip("closed $closeType")
    }
}
