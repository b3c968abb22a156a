/*
 * Routes ad SDK listener callbacks, a JavaScript bridge and test-page load results through one
 * class, where the constructor's kind decides what the untyped target is cast to. SDK callbacks
 * become either notifier calls (notifyAdSuccess, notifyAdFailed, notifyAdCache) or SparseArray
 * event messages that i3.a_2.o prepares and a bridge's apply consumes. The y4.e constructor builds
 * or reuses a y4.g handler and registers it as a JavaScript interface, and sendJsEvent and the
 * register methods then work through that handler. The a and b callbacks format load results as
 * JSON and push them out through sendJsEvent calls. The companion reads device details such as
 * free storage, the CPU info line, boot time and network type, all as strings.
 */
package app.ads.callback

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.StatFs
import android.os.SystemClock
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import com.lorradex.br.ql
import app.mediation.bridge.RitAdLoadHandler
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog
import com.bytedance.tools.ui.webview.MediationRitDetailActivity
import com.bytedance.tools.ui.webview.MediationRitInfoActivity
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.dfa.GDTAppDialogClickListener
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.FileReader
import java.io.Reader
import java.util.ArrayList

/**
 * Shared callback adapter; [kind] selects which type of wrapped [target] the callbacks are routed to.
 */
class AdEventDispatcher(@JvmField var target: Any?, @JvmField val kind: Int) :
    a5.p, NativeExpressMediaListener,
    NativeADUnifiedListener,
    UnifiedBannerADListener, GDTAppDialogClickListener,
    UnifiedInterstitialADListener, RewardVideoADListener,
    SplashADListener, n4.a_2 {
    /**
     * Static helpers here use no instance state. Each one catches its own failures and returns a
     * fallback string instead of throwing.
     */
    companion object {
        /**
         * Shared instance with kind 6 and a null target. Any callback that casts target needs a
         * target assigned first, because casting null to a non-null type throws.
         */
        @JvmField
        val INSTANCE = AdEventDispatcher(6)

        /**
         * Returns true for any result other than PERMISSION_GRANTED, so an unknown permission name
         * also counts as denied.
         */
        @JvmStatic
        fun isPermissionDenied(context: Context, permission: String): Boolean {
            return !(context.packageManager.checkPermission(permission, context.packageName) == PackageManager.PERMISSION_GRANTED)
        }

        @JvmStatic
        fun getAvailableStorage(): String {
            // Stays 0 when StatFs throws, so an unreadable path yields "0" rather than an error.
            var size = 0L
            try {
                val fs = StatFs("/sdcard")
                // The product is the number of free bytes. For example, blockSize 4096 times 1000
                // available blocks gives 4096000, returned as "4096000".
                size = fs.blockSize.toLong() * fs.availableBlocks
            } catch (ignored: Throwable) {
            }
            return size.toString()
        }

        /**
         * Returns the value of the first line of /proc/cpuinfo, or "" if it cannot be read.
         */
        @JvmStatic
        fun readCpuInfo(): String {
            var reader: Reader? = null
            var bufferedReader: BufferedReader? = null
            var result = ""
            try {
                reader = FileReader("/proc/cpuinfo")
                bufferedReader = BufferedReader(reader)
                // Splits only at the first colon that has whitespace after it, so "name: a: b"
                // gives "a: b". If the file is empty, readLine returns null, the !! throws, and
                // the catch leaves result as "".
                val parts = bufferedReader.readLine()!!.split(Regex(":\\s+"), 2)
                if (parts.size > 1) {
                    result = parts[1]
                }
            } catch (ignored: Throwable) {
            }
            // Both close calls run even when reading failed, and each is wrapped separately so one
            // failure cannot skip the other.
            try {
                reader?.close()
            } catch (ignored: Throwable) {
            }
            try {
                bufferedReader?.close()
            } catch (ignored: Throwable) {
            }
            return result
        }

        /**
         * Boot time in milliseconds, rounded down to whole seconds.
         */
        @JvmStatic
        fun getBootTime(): String {
            var result = ""
            try {
                // Wall-clock time minus time since boot gives the boot instant in epoch
                // milliseconds. This value shifts if the wall clock is changed.
                val bootMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                // Subtracting the remainder truncates to a whole second. For example, 5678901
                // becomes 5678000.
                result = "" + (bootMillis - bootMillis % 1000L)
            } catch (ignored: Throwable) {
            }
            return result
        }

        @JvmStatic
        fun getNetworkType(context: Context): String? {
            // A missing permission returns "", which is distinct from null. Null means no active
            // network, a connection type other than Wi-Fi or mobile, or an exception.
            if (isPermissionDenied(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                return ""
            }
            try {
                val activeNetworkInfo: NetworkInfo = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
                    .activeNetworkInfo ?: return null
                if (activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    return "WIFI"
                }
                if (activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    val subtype = activeNetworkInfo.subtype
                    // Subtypes 1, 2, 4, 7 and 11 return "2G". Subtypes 3, 5, 6, 8, 9, 10, 12, 14
                    // and 15 return "3G". Only 13 returns "4G", and every other mobile subtype,
                    // such as 20, returns "UNKNOW".
                    if (subtype != 4 && subtype != 1 && subtype != 2 && subtype != 7 && subtype != 11) {
                        if (subtype != 3 && subtype != 5 && subtype != 6 && subtype != 8 && subtype != 9 && subtype != 10
                            && subtype != 12 && subtype != 14 && subtype != 15
                        ) {
                            if (subtype == 13) {
                                return "4G"
                            }
                            return "UNKNOW"
                        }
                        return "3G"
                    }
                    return "2G"
                }
            } catch (ignored: Throwable) {
            }
            return null
        }
    }


    /**
     * Creates a dispatcher with no target. Callbacks that cast target need it to be the type
     * expected for that kind: 7 pairs with u7.d_2, 9 with u7.c0_2, 10 with u7.t_2, 12 with u7.s0,
     * 20 with y4.g, and 1 and 2 with the holders used in f.
     */
    constructor(kind: Int) : this(null, kind)

    /**
     * Builds a kind-20 dispatcher for a JavaScript bridge. When webView.a is present, target
     * reuses webView.b or falls back to a new y4.g. Otherwise target is taken from webView.b and
     * the constructor ends by throwing.
     */
    constructor(webView: y4.e) : this(null, 20) {
        val list = ArrayList<Any?>()
        val bridgeWebView = webView.a
        if (bridgeWebView != null) {
            val existing = webView.b
            if (existing == null) {
                target = y4.g()
            } else {
                target = existing
            }
        } else {
            target = webView.b
        }
        val sdkHandler = target as y4.g
        if (bridgeWebView != null) {
            val view = bridgeWebView.view
            // These reads only require that either view or webView exists. If both are null, the
            // constructor throws IllegalStateException before any handler field is set.
            if (view != null) {
                view.context
            } else {
                val innerWebView = bridgeWebView.webView
                    ?: throw IllegalStateException("WebView cannot be null!")
                innerWebView.context
            }
            // Every handler field, including the interface name f, is assigned before
            // addJavascriptInterface, so the handler is complete when it is exposed under that
            // name.
            sdkHandler.a = webView.d
            sdkHandler.d = y4.d_2(webView, sdkHandler)
            sdkHandler.c = "host"
            sdkHandler.g = bridgeWebView
            sdkHandler.f = webView.c
            bridgeWebView.addJavascriptInterface(sdkHandler, sdkHandler.f)
            list.add(null)
            // Copies webView.e and webView.f into static fields, so the latest bridge construction
            // sets them for the whole process.
            i5.a_2.c_3 = webView.e
            k2.b_2.c_3 = webView.f
            return
        }
        throw IllegalStateException("WebView cannot be null!")
    }

    private fun onNativeAdClicked(view: NativeExpressADView?) {}
    private fun onNativeAdExposed(view: NativeExpressADView?) {}
    private fun releaseResources() {}
    private fun onNativeAdLoaded(view: NativeExpressADView?) {}
    private fun onNativeAdError(view: NativeExpressADView?) {}
    private fun onNativeAdClosed(view: NativeExpressADView?) {}
    private fun onNativeAdPaused(view: NativeExpressADView?) {}
    private fun onNativeAdResumed(view: NativeExpressADView?) {}
    private fun onNativeAdDestroyed(view: NativeExpressADView?) {}
    private fun onNativeAdStarted(view: NativeExpressADView?) {}
    private fun onNativeAdCached(view: NativeExpressADView?) {}
    private fun onNativeAdProgress(view: NativeExpressADView?, progress: Long) {}
    private fun onNativeAdTimeUpdate(view: NativeExpressADView?, time: Long) {}

    /**
     * 媒体缓存结束
     */
    override fun onVideoCached() {
        // Kind 12 ignores this callback. Every other kind casts target to u7.z0_2 and reports a
        // cache event with code -1 and an empty message.
        if (kind != 12) {
            val loader = target as u7.z0_2
            loader.f.notifyAdCache(loader.e, -1, "")
        }
    }

    override fun onVideoCached(v: NativeExpressADView?) {
    }

    override fun onVideoInit(v: NativeExpressADView?) {
    }

    override fun onVideoLoading(v: NativeExpressADView?) {
    }

    /**
     * Reward data goes to loader.e as one SparseArray: the event set up by i3.a_2.o, then true
     * under 8017, the configured reward amount and name under 8018 and 8019, and the SDK's extra
     * map under 8020. When loader.e is null, nothing is sent.
     */
    override fun onReward(map: Map<String, Any>?) {
        val loader = target as u7.z0_2
        if (loader.e != null) {
            val sCa = SparseArray<Any?>()
            i3.a_2.o(8231, sCa, -99999987, -99999985, Void::class.java)
            sCa.put(8017, true)
            sCa.put(8018, loader.d.rewardAmount)
            sCa.put(8019, loader.d.rewardName)
            sCa.put(8020, map)
            loader.e.apply(sCa)
        }
    }

    override fun onVideoPageOpen(v: NativeExpressADView?) {
    }

    override fun onVideoPageClose(v: NativeExpressADView?) {
    }

    /**
     * 媒体播放出错
     */
    override fun onVideoError(v: NativeExpressADView?, error: AdError?) {
        // Kind 7 reports to a u7.d_2 and every other kind to a u7.o. A null error is reported as
        // code 80004 so that listeners always receive a code and message.
        if (kind == 7) {
            val nativeAd: MediationNativeAd = target as u7.d_2
            if (error != null) {
                nativeAd.notifyOnVideoError(error.errorCode, error.errorMsg)
            } else {
                nativeAd.notifyOnVideoError(80004, "aderror is null")
            }
        } else {
            val nativeAd: MediationNativeAd = target as u7.o
            if (error != null) {
                nativeAd.notifyOnVideoError(error.errorCode, error.errorMsg)
            } else {
                nativeAd.notifyOnVideoError(80004, "aderror is null")
            }
        }
    }

    override fun onVideoReady(v: NativeExpressADView?, l: Long) {
    }

    /**
     * Video start, pause and completion all use the same kind-7 split as onVideoError, and each
     * forwards only a notification without arguments.
     */
    override fun onVideoStart(v: NativeExpressADView?) {
        if (kind == 7) {
            (target as u7.d_2).notifyOnVideoStart()
        } else {
            (target as u7.o).notifyOnVideoStart()
        }
    }

    override fun onVideoPause(v: NativeExpressADView?) {
        if (kind == 7) {
            (target as u7.d_2).notifyOnVideoPause()
        } else {
            (target as u7.o).notifyOnVideoPause()
        }
    }

    override fun onVideoComplete(v: NativeExpressADView?) {
        if (kind == 7) {
            (target as u7.d_2).notifyOnVideoComplete()
        } else {
            (target as u7.o).notifyOnVideoComplete()
        }
    }

    /**
     * Sends event 1008 to the bridge's mGMAd for kinds 10 and 12. Any other kind is treated as the
     * u7.d1_2 loader. When mGMAd is null, the event is dropped without logging.
     */
    override fun onADExposure() {
        when (kind) {
            10 -> {
                val bridge: MediationBaseAdBridge = target as u7.t_2
                if (bridge.mGMAd != null) {
                    val sCa2 = SparseArray<Any>()
                    i3.a_2.o(1008, sCa2, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(sCa2)
                }
            }

            12 -> {
                MediationApiLog.e("TMe", "GdtInterstitialLoader onADExposure")
                val bridge: MediationBaseAdBridge = target as u7.s0
                if (bridge.mGMAd != null) {
                    val e = SparseArray<Any>()
                    i3.a_2.o(1008, e, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(e)
                }
            }

            else -> {
                MediationApiLog.i("TMe", "GdtSplashLoader onADExposure")
                val bridge: MediationBaseAdBridge = target as u7.d1_2
                if (bridge.mGMAd != null) {
                    val e = SparseArray<Any>()
                    i3.a_2.o(1008, e, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(e)
                }
            }
        }
    }

    override fun onADPresent() {}

    /**
     * Has the same three-way routing as onADExposure but sends event 1009. A kind outside 10 and
     * 12 casts target to u7.d1_2.
     */
    override fun onADClicked() {
        when (kind) {
            10 -> {
                val bridge: MediationBaseAdBridge = target as u7.t_2
                if (bridge.mGMAd != null) {
                    val sCa2 = SparseArray<Any>()
                    i3.a_2.o(1009, sCa2, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(sCa2)
                }
            }

            12 -> {
                MediationApiLog.e("TMe", "GdtInterstitialLoader onADClicked")
                val bridge: MediationBaseAdBridge = target as u7.s0
                if (bridge.mGMAd != null) {
                    val e = SparseArray<Any>()
                    i3.a_2.o(1009, e, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(e)
                }
            }

            else -> {
                MediationApiLog.e("TMe", "GdtSplashLoader onADClicked")
                val bridge: MediationBaseAdBridge = target as u7.d1_2
                if (bridge.mGMAd != null) {
                    val e = SparseArray<Any>()
                    i3.a_2.o(1009, e, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(e)
                }
            }
        }
    }

    /**
     * Always casts target to u7.s0 whatever the kind, so only dispatchers built around that loader
     * can receive this callback.
     */
    override fun onADOpened() {
        MediationApiLog.e("TMe", "GdtInterstitialLoader onADOpened")
        val bridge: MediationBaseAdBridge = target as u7.s0
        if (bridge.mGMAd != null) {
            val e = SparseArray<Any>()
            i3.a_2.o(1015, e, -99999987, -99999985, Void::class.java)
            bridge.mGMAd.apply(e)
        }
    }

    /**
     * Kind 10 sends event 1014 to a u7.t_2. Every other kind, including 7 and 9, casts target to
     * u7.s0.
     */
    override fun onADClosed() {
        when (kind) {
            10 -> {
                val bridge: MediationBaseAdBridge = target as u7.t_2
                if (bridge.mGMAd != null) {
                    val sCa2 = SparseArray<Any>()
                    i3.a_2.o(1014, sCa2, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(sCa2)
                }
            }

            else -> {
                MediationApiLog.e("TMe", "GdtInterstitialLoader onADClosed")
                val bridge: MediationBaseAdBridge = target as u7.s0
                if (bridge.mGMAd != null) {
                    val e = SparseArray<Any>()
                    i3.a_2.o(1014, e, -99999987, -99999985, Void::class.java)
                    bridge.mGMAd.apply(e)
                }
            }
        }
    }

    /**
     * onADClose, onADShow, onADClick and onVideoComplete all cast target to u7.z0_2 and send a
     * single event code to loader.e, skipping it when loader.e is null.
     */
    override fun onADClose() {
        val loader = target as u7.z0_2
        if (loader.e != null) {
            val sCa = SparseArray<Any>()
            i3.a_2.o(8116, sCa, -99999987, -99999985, Void::class.java)
            loader.e.apply(sCa)
        }
    }

    override fun onADExpose() {
    }

    /**
     * Only the first non-null entry is wrapped and reported as success, and the loop stops there,
     * so any further ads in the list are not delivered. A null or empty list reports failure
     * 80001.
     */
    override fun onADLoaded(nativeADDataList: List<NativeUnifiedADData?>?) {
        val loader = target as u7.c0_2
        val notifier: MediationAdLoaderBaseFunction = loader.d
        if (nativeADDataList != null && nativeADDataList.size > 0) {
            for (data in nativeADDataList) {
                if (data != null) {
                    notifier.notifyAdSuccess(
                        app.webad.task.GdtUnifiedNativeAd(
                            loader.d,
                            data,
                            loader.a,
                            loader.b
                        ), loader.b
                    )
                    break
                }
            }
            return
        }
        notifier.notifyAdFailed(80001, "load list is empty")
    }

    /**
     * Reports the load failure to the loader picked by kind. Kinds 9 and 12 substitute code 80001
     * when the SDK passes no error.
     */
    override fun onNoAD(adError: AdError?) {
        when (kind) {
            9 -> {
                val loader = target as u7.c0_2
                if (adError != null) {
                    loader.d.notifyAdFailed(adError.errorCode, adError.errorMsg)
                } else {
                    loader.d.notifyAdFailed(80001, "error is null")
                }
            }

            10 -> {
                val ad = target as u7.t_2
                // The flag c is shared with onADReceive, so whichever of the two runs first
                // settles the result and the later callback does nothing. A null error reports
                // code -1.
                if (!ad.c) {
                    ad.c = true
                    ad.e.d.notifyAdFailed(
                        if (adError != null) adError.errorCode else -1,
                        if (adError != null) adError.errorMsg else "位置错误"
                    )
                }
            }

            12 -> {
                val loader = target as u7.s0
                MediationApiLog.e("TMe", "GdtInterstitialLoader onNoAD")
                if (adError != null) {
                    loader.d.notifyAdFailed(adError.errorCode, adError.errorMsg)
                } else {
                    loader.d.notifyAdFailed(80001, "暂无广告")
                }
            }

            else -> {
                val loader = target as u7.d1_2
                if (adError != null) {
                    MediationApiLog.e("TMe", "GdtSplashLoader onNoAD err_code:" + adError.errorCode + "  msg:" + adError.errorMsg)
                    // Codes 4004 and 4005 do not fail the load. They go to mGMAd as event 1017,
                    // carrying the code under 8014 and the message under 8015, and all other codes
                    // go to notifyAdFailed.
                    if (adError.errorCode != 4004 && adError.errorCode != 4005) {
                        loader.c.notifyAdFailed(adError.errorCode, adError.errorMsg)
                    } else {
                        val sCa = SparseArray<Any>()
                        i3.a_2.o(1017, sCa, -99999987, -99999985, Void::class.java)
                        sCa.put(8014, adError.errorCode)
                        sCa.put(8015, adError.errorMsg)
                        loader.mGMAd.apply(sCa)
                    }
                } else {
                    MediationApiLog.i("TMe", "GdtSplashLoader onNoAD ")
                    loader.c.notifyAdFailed(80001, "暂无广告")
                }
            }
        }
    }

    /**
     * Always treats target as u7.z0_2. A null error becomes failure 80001 so the loader's notifier
     * is told in every case.
     */
    override fun onError(adError: AdError?) {
        val loader = target as u7.z0_2
        if (adError != null) {
            loader.f.notifyAdFailed(adError.errorCode, adError.errorMsg)
            return
        }
        loader.f.notifyAdFailed(80001, "error is null")
    }

    override fun onADLoad() {
        val loader = target as u7.z0_2
        // A load without an ad object in loader.b is reported as failure 80001 rather than
        // success.
        if (loader.b != null) {
            if (loader.f.isClientBidding()) {
                // Under client bidding an ecpm of -1 becomes a price of 0.0, and any other value,
                // zero included, is passed through unchanged. Under multi-level bidding only the
                // level tag is set.
                val ecpm = loader.b.ecpm
                val cpm = (if (ecpm != -1) ecpm else 0).toDouble()
                loader.setCpm(cpm)
            } else if (loader.f.isMultiBidding()) {
                loader.setLevelTag(loader.b.ecpmLevel)
            } else {
                loader.f.isServerBidding()
            }
            loader.f.notifyAdSuccess(loader, loader.e)
            return
        }
        loader.f.notifyAdFailed(80001, "load成功但广告为空")
    }

    override fun onADLoaded(expireTimestamp: Long) {
        MediationApiLog.e("TMe", "GdtSplashLoader onADLoaded")
        // The value is the time left until the ad expires, measured on the same elapsedRealtime
        // clock. For example, an expiry of 50000 at elapsedRealtime 49500 leaves 500, which is at
        // most 1000, so the load is reported as failed.
        val currentTimeMills = expireTimestamp - SystemClock.elapsedRealtime()
        val loader = target as u7.d1_2
        if (loader.b != null && currentTimeMills > 1000L) {
            if (loader.c.isClientBidding()) {
                val ecpm = loader.b.ecpm
                val cpm = (if (ecpm != -1) ecpm else 0).toDouble()
                loader.setCpm(cpm)
                MediationApiLog
                    .i("TMe", "GdtSplashLoader GDT_clientBidding splash 返回的 cpm价格：${loader.b.ecpm}")
            } else if (loader.c.isMultiBidding()) {
                val ecpmLevel = loader.b.ecpmLevel
                loader.setLevelTag(ecpmLevel)
                MediationApiLog
                    .i("TMe", "GdtSplashLoader GDT_多阶底价 splash 返回的 价格标签：${loader.b.ecpmLevel}")
            }
            // Success is reported after the price or level tag is set, so a listener reading the
            // loader's price inside notifyAdSuccess sees the updated value.
            val adHolder = loader.c
            adHolder.notifyAdSuccess(loader, loader.mGMAd)
        } else {
            loader.c.notifyAdFailed(80001, "暂无广告")
        }
    }

    override fun onADDismissed() {
        MediationApiLog.e("TMe", "GdtSplashLoader onADDismissed")
        // Always casts target to u7.d1_2 and sends event 1011 when that bridge has an mGMAd.
        val bridge: MediationBaseAdBridge = target as u7.d1_2
        if (bridge.mGMAd != null) {
            val e = SparseArray<Any>()
            i3.a_2.o(1011, e, -99999987, -99999985, Void::class.java)
            bridge.mGMAd.apply(e)
        }
    }

    override fun onADTick(millisUntilFinished: Long) {
        MediationApiLog.i("TMe", "GdtSplashLoader onADTick")
    }

    override fun onADLeftApplication() {
        // Every kind except 10, including splash kinds, casts target to u7.s0. Kind 10 uses
        // u7.t_2. Both send event 1016.
        if (kind != 10) {
            MediationApiLog.i("TMe", "GdtInterstitialLoader onADLeftApplication")
            val bridge: MediationBaseAdBridge = target as u7.s0
            if (bridge.mGMAd != null) {
                val e = SparseArray<Any>()
                i3.a_2.o(1016, e, -99999987, -99999985, Void::class.java)
                bridge.mGMAd.apply(e)
            }
        } else {
            val bridge: MediationBaseAdBridge = target as u7.t_2
            if (bridge.mGMAd != null) {
                val sCa2 = SparseArray<Any>()
                i3.a_2.o(1016, sCa2, -99999987, -99999985, Void::class.java)
                bridge.mGMAd.apply(sCa2)
            }
        }
    }

    override fun onRenderSuccess() {}

    override fun onADReceive() {
        // The c flag lets only the first of onADReceive and onNoAD report a result. With client
        // bidding any ecpm at or below 0 becomes 0.0, unlike the other paths, which only replace
        // -1.
        if (kind == 10) {
            val ad = target as u7.t_2
            val adHolder = ad.e
            if (ad.c) {
                return
            }
            ad.c = true
            // With no ad object in ad.b, pricing is skipped but success is still reported.
            if (ad.b != null) {
                if (adHolder.d.isClientBidding()) {
                    val ecpm = ad.b.ecpm
                    val cpm = if (ecpm > 0) ecpm.toDouble() else 0.0
                    ad.setCpm(cpm)
                } else if (adHolder.d.isMultiBidding()) {
                    ad.setCpmLevel(ad.b.ecpmLevel)
                }
            }
            adHolder.d.notifyAdSuccess(ad, ad.mGMAd)
        } else {
            MediationApiLog.e("TMe", "GdtInterstitialLoader onADReceive")
            // This branch reads loader.b without a null check, so it relies on the ad object
            // already being set when the SDK calls back.
            val loader = target as u7.s0
            if (loader.d.isClientBidding()) {
                val ecpm = loader.b.ecpm
                val cpm =
                    (if (ecpm != -1) ecpm else 0).toDouble()
                loader.setCpm(cpm)
                MediationApiLog
                    .i("TMe", "GdtInterstitialLoader GDT_clientBidding 插屏 返回的 cpm价格：" + loader.b.ecpm)
            } else if (loader.d.isMultiBidding()) {
                loader.setLevelTag(loader.b.ecpmLevel)
                MediationApiLog
                    .i("TMe", "GdtInterstitialLoader GDT_多阶底价 插屏 返回的价格标签：" + loader.b.ecpmLevel)
            }
            // adPatternType 2 selects image mode 5, and any other pattern selects 3. The mode is
            // set before notifyAdSuccess so listeners see it.
            loader.setImageMode(if (loader.b.adPatternType == 2) 5 else 3)
            val ec2 = loader.d
            ec2.notifyAdSuccess(loader, loader.mGMAd)
        }
    }

    override fun onRenderFail() {
    }


    /**
     * Forwards the SDK's button status as event 8212, with the status under key 8095, to the init
     * callback of the u7.o0_2 loader's config. Nothing is sent when the config or its callback is
     * null.
     */
    override fun onButtonClick(status: Int) {
        val loader = target as u7.o0_2
        val initConfig: MediationInitConfig? = loader.b
        if (initConfig != null && initConfig.initCallback != null) {
            val sCa = SparseArray<Any>()
            i3.a_2.o(8212, sCa, -99999987, -99999985, Void::class.java)
            sCa.put(8095, status)
            loader.b.initCallback.apply(sCa)
        }
    }

    override fun onADShow() {
        val loader = target as u7.z0_2
        if (loader.e != null) {
            val sCa = SparseArray<Any>()
            i3.a_2.o(8230, sCa, -99999987, -99999985, Void::class.java)
            loader.e.apply(sCa)
        }
    }

    override fun onADClick() {
        val loader = target as u7.z0_2
        if (loader.e != null) {
            val sCa = SparseArray<Any>()
            i3.a_2.o(8115, sCa, -99999987, -99999985, Void::class.java)
            loader.e.apply(sCa)
        }
    }

    override fun onVideoComplete() {
        val loader = target as u7.z0_2
        if (loader.e != null) {
            val sCa = SparseArray<Any>()
            i3.a_2.o(8118, sCa, -99999987, -99999985, Void::class.java)
            loader.e.apply(sCa)
        }
    }

    /**
     * Wraps obj, serialized by the handler, into an event envelope string and passes it to the
     * handler's b. event is placed inside the quotes as is, so callers pass plain identifiers such
     * as notifyCallbackInfo.
     */
    fun sendJsEvent(event: String, obj: JSONObject) {
        val eventData = target as y4.g
        val serial = eventData.a.b(obj)
        i5.a_2.c("Sending js event: $event")
        eventData.b("{\"__msg_type\":\"event\",\"__event_id\":\"$event\",\"__params\":$serial}")
    }

    /**
     * Stores the method in the handler's d.d map under type. The map belongs to the handler built
     * in the y4.e constructor, so this needs a kind-20 dispatcher.
     */
    fun registerStatefulMethod(type: String, v5: v5.a_2) {
        val eventData = target as y4.g
        eventData.d.d.put(type, v5)
        i5.a_2.b("JsBridge stateful method registered: $type")
    }

    /**
     * Writes the name into value.a before storing it in d.c, so the stored method carries the same
     * key it is registered under.
     */
    fun registerStatelessMethod(type: String, value: y4.c) {
        val registry = (target as y4.g).d
        value.a = type
        registry.c.put(type, value)
        i5.a_2.b("JsBridge stateless method registered: $type")
    }

    /**
     * Kinds 1 and 2 need different targets, and any other kind is handled like kind 2, only
     * clearing the container views.
     */
    override fun f() {
        when (kind) {
            2 -> {
                val container: ViewGroup? = ((target as b5.x_2).c as n4.t_2).c
                container?.removeAllViews()
            }
            1 -> {
                val holder = target as n4.b_2
                val adView = holder.a
                // The close is reported with fields from the view before destroy runs. Then views
                // are cleared, the SDK ad is destroyed and the view's callback gets "onAdClosed",
                // each step skipped when its object is null.
                app.common.AdEventReporter.report("onAdClosed", adView.e, adView.a.mediationManager.showEcpm, null)
                val closingView = holder.a
                val container: ViewGroup? = closingView.d
                container?.removeAllViews()
                val sdkAd: ql? = closingView.a
                sdkAd?.destroy()
                val callback: n4.a_2? = closingView.b
                callback?.a("onAdClosed", null)
            }
            else -> {
                val container: ViewGroup? = ((target as b5.x_2).c as n4.t_2).c
                container?.removeAllViews()
            }
        }
    }

    /**
     * Turns a callback named s into two JSON payloads. jSONObject, with media id, callback name
     * and a text message, goes out as notifyCallbackInfo. jSONObject2, with media id and test
     * state, goes to the dispatcher stored in z5.b_2.a.b.
     */
    override fun a(s: String, h: errors.AdError?) {
        val handler = target as RitAdLoadHandler

        val ritMediaConfig = handler.mediaConfig
        val ritDetailPage = handler.context
        val adnManager = handler.loader

        // Both skip and dismiss hide the detail page's e_3 view, so the detail page context is
        // expected to be a MediationRitDetailActivity.
        if ("onAdSkip" == s) {
            (ritDetailPage as MediationRitDetailActivity).e_3.visibility = View.GONE
        } else if ("onAdDismiss" == s) {
            (ritDetailPage as MediationRitDetailActivity).e_3.visibility = View.GONE
        }
        val jSONObject = JSONObject()
        val jSONObject2 = JSONObject()
        // A JSONException stops filling the objects partway but does not stop the events below,
        // which are then sent with whatever fields were already put.
        try {
            jSONObject2.put("media_id", handler.mediaId)
            jSONObject.put("media_id", handler.mediaId)
            jSONObject.put("callbackValue", s)
            val sb = StringBuilder()
            // A null h means success and marks test state 1; a non-null h marks state 2. ritMediaConfig.test
            // mirrors that state.
            if (h == null) {
                sb.append("广告位id:")
                sb.append(adnManager.k())
                sb.append("\n代码位id:")
                sb.append(adnManager.a())
                sb.append("\nadnName:")
                val adn = adnManager.o()
                sb.append(if (adn == null) "" else adn.getSdkName())
                sb.append("\necpm:")
                sb.append(adnManager.u())
                jSONObject2.put("test", 1)
                ritMediaConfig?.test = 1
            } else {
                sb.append("errorCode:")
                sb.append(h.a)
                sb.append("\nerrorMsg:")
                sb.append(h.c as String?)
                sb.append("\nthirdErrorCode:")
                sb.append(h.b)
                sb.append("\nthirdErrorMsg:")
                sb.append(h.d as String?)
                jSONObject2.put("test", 2)
                ritMediaConfig?.test = 2
            }
            jSONObject.put("message", sb.toString())
        } catch (unused: Exception) {
        }
        // When no dispatcher is stored in z5.b_2.a.b, the test-state event is skipped, and the
        // callback info is still sent below.
        val infoPage = z5.b_2.a.b as AdEventDispatcher?
        if (infoPage != null) {
            (infoPage.target as MediationRitInfoActivity).b.sendJsEvent("notifyMediaIdTestState", jSONObject2)
        }
        handler.listener.sendJsEvent("notifyCallbackInfo", jSONObject)
    }

    /**
     * Handles a load result. Success sends the callback info and a resCode 1 result. Failure also
     * sets test state 2, sends the state to the stored info page and sends a resCode 0 result.
     */
    override fun b(s: String, h: errors.AdError?) {
        val loadHandler = target as RitAdLoadHandler
        if (h == null) {

            val jSONObject = JSONObject()
            val jSONObject2 = JSONObject()
            try {
                jSONObject.put("media_id", loadHandler.mediaId)
                jSONObject.put("callbackValue", s)
                jSONObject.put("message", "")
                jSONObject2.put("resCode", 1)
                jSONObject2.put("msg", "'广告加载成功'")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            loadHandler.listener.sendJsEvent("notifyCallbackInfo", jSONObject)
            // Only the first result, success or failure, reaches loadHandler.b; later results
            // still send the callback event.
            if (!loadHandler.loading) {
                loadHandler.loading = true
                loadHandler.b(jSONObject2)
            }
        } else {

            loadHandler.mediaConfig?.test = 2
            val jSONObject = JSONObject()
            val jSONObject2 = JSONObject()
            val jSONObject3 = JSONObject()
            try {
                jSONObject2.put("media_id", loadHandler.mediaId)
                jSONObject.put("media_id", loadHandler.mediaId)
                jSONObject.put("callbackValue", s)
                jSONObject.put(
                    "message",
                    "errorCode:" + h.a + "\nerrorMsg:" + (h.c as String?) + "\nthirdErrorCode:" + h.b + "\nthirdErrorMsg:" + (h.d as String?)
                )
                jSONObject2.put("test", 2)
                jSONObject3.put("resCode", 0)
                jSONObject3.put("msg", "'广告加载失败'")
            } catch (e2: JSONException) {
                e2.printStackTrace()
            }
            val infoPage = z5.b_2.a.b as AdEventDispatcher?
            if (infoPage != null) {
                (infoPage.target as MediationRitInfoActivity).b.sendJsEvent("notifyMediaIdTestState", jSONObject2)
            }
            loadHandler.listener.sendJsEvent("notifyCallbackInfo", jSONObject)
            // The same loading flag as the success branch, so a failure after an earlier success
            // still sends notifyCallbackInfo but never calls b a second time.
            if (!loadHandler.loading) {
                loadHandler.loading = true
                loadHandler.b(jSONObject3)
            }
        }
    }
}
