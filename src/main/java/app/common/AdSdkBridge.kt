/*
 * Configures the ad SDK with the app id and name from string resources, with mediation on, and
 * starts it. The start result is only logged, so callers check isReady instead of waiting on a
 * callback.
 */
package app.common

import android.app.Application
import android.util.Log
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.mirezo.wuhengplay.R

/**
 * 广告 SDK 的启动与就绪状态（用户同意隐私政策后才启动）。
 */
object AdSdkBridge {
    fun init(app: Application) {
        val config = TTAdConfig.Builder()
            .appId(app.getString(R.string.ad_app_id))
            .appName(app.getString(R.string.app_name))
            .useMediation(true)
            .build()
        TTAdSdk.init(app, config)
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                Log.i("AdSdkBridge", "ad SDK started")
            }

            override fun fail(code: Int, message: String?) {
                Log.e("AdSdkBridge", "ad SDK start failed: $code $message")
            }
        })
    }

    /**
     * Reads the SDK's own ready flag on each call; nothing is cached here.
     */
    fun isReady(): Boolean = TTAdSdk.isSdkReady()
}
