/*
 * Runs ad adapter classes under Robolectric and checks what they report. results() installs a
 * callback on a MediationAdLoaderBaseFunction that records the values under keys -99999987 and
 * 8014 as one pair per report. Each load test starts loads, idles the main looper so posted
 * reports run, and compares the recorded list. The reward test drives RewardCallback with two
 * event codes and checks the events that reach a holder's AdEventCallback.
 */
package com.mirezo.wuhengplay

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.SparseArray
import app.ads.callback.AdEventDispatcher
import app.webad.task.GdtNativeLoader
import app.webad.task.GdtUnifiedNativeAd
import com.bytedance.msdk.adapter.gdt.GdtDrawLoader
import com.bytedance.msdk.adapter.gdt.base.MediationAdLoaderBaseFunction
import com.bytedance.msdk.adapter.gdt.base.config.MediationAdSlotValueSet
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.lorradex.br.ql
import com.lorradex.reward.RewardCallback
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.nativ.MediaView
import com.qq.e.ads.rewardvideo.RewardVideoAD
import java.util.function.Function
import loader.AdEventCallback
import loader.ToolsRewardListener
import loader.RewardAdHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The SDK-side parts that no flow of the program reaches, run as their host (the mediation or CSJ
 * SDK) runs them, through the GDT stand-ins, which never fill: the README's "SDK-side parts".
 */
@RunWith(RobolectricTestRunner::class)
class AdAdapterTest {
    /**
     * The Robolectric application serves wherever a plain Context is enough; tests that need an
     * Activity build one.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    /** The mediation SDK's side of an adapter loader: the results it reports, as (event, code). */
    private fun MediationAdLoaderBaseFunction.results() = mutableListOf<Pair<Any?, Any?>>().also { heard ->
        callback = Function { heard += it[-99999987] to it[8014]; null }
    }

    @Test
    fun nativeLoaderReportsNoAdOnBothPaths() {
        val drawLoader = GdtDrawLoader()
        val heard = drawLoader.results()
        // The same loader, and so the same recorder, serves both loads: one slot with express set
        // and one without.
        GdtNativeLoader(drawLoader).loadAd(context, MediationAdSlotValueSet().apply { adnId = "gdt-native"; express = true })
        GdtNativeLoader(drawLoader).loadAd(context, MediationAdSlotValueSet().apply { adnId = "gdt-native" })
        // Runs everything posted to the main looper, so reports queued by the loads land before
        // the check.
        ShadowLooper.idleMainLooper()
        // Exactly one pair per load is expected, and both loads report the same pair.
        assertEquals(listOf(8125 to 5004, 8125 to 5004), heard)
    }

    @Test
    fun unifiedNativeAdAnswersItsCommandsWithoutAnAd() {
        val ad = GdtUnifiedNativeAd(GdtDrawLoader(), null, context, null)
        val args = SparseArray<Any>()
        // Only answers to command numbers are checked here; no callback is installed on the
        // loader.
        assertEquals(4, ad.applyFunction(8121, args, Int::class.java))
        assertNull(ad.applyFunction(8147, args, String::class.java))
        val mediaView = ad.applyFunction(6164, args, MediaView::class.java)
        assertTrue(mediaView is MediaView)
        // The MediaView is created once and then reused, so a second request returns the same
        // instance.
        assertSame(mediaView, ad.applyFunction(6164, args, MediaView::class.java))
        assertTrue(ad.applyFunction(8267, args, Bitmap::class.java) is Bitmap)
        assertEquals(false, ad.applyFunction(8120, args, Boolean::class.java))
        ad.applyFunction(8109, args, Void::class.java)
        // 8120 reads false until command 8109 has been applied and true after it, so the ad keeps
        // that state between calls.
        assertEquals(true, ad.applyFunction(8120, args, Boolean::class.java))
    }

    @Test
    fun interstitialBannerAndRewardListenersReportNoAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // results() is then called on this same object, so its recorder is installed on the exact
        // instance stored in the field.
        val interstitial = u7.s0().apply { d = object : MediationAdLoaderBaseFunction() {} }
        val interstitialHeard = interstitial.d.results()
        interstitial.b = UnifiedInterstitialAD(activity, "gdt-interstitial", AdEventDispatcher(interstitial, 12))
        interstitial.b.loadAD()
        val banner = u7.t_2().apply { e = u7.t_2.Loader().apply { d = object : MediationAdLoaderBaseFunction() {} } }
        val bannerHeard = banner.e.d.results()
        banner.b = UnifiedBannerView(activity, "gdt-banner", AdEventDispatcher(banner, 10))
        banner.b.loadAD()
        val reward = u7.z0_2().apply { f = object : MediationAdLoaderBaseFunction() {}; d = MediationAdSlotValueSet() }
        val rewardHeard = reward.f.results()
        reward.b = RewardVideoAD(context, "gdt-reward", AdEventDispatcher(reward, 0))
        reward.b.loadAD()
        // One idle pass drains the posted reports of all three loads before any check runs.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(8125 to 5004), interstitialHeard)
        assertEquals(listOf(8125 to 5004), bannerHeard)
        // The banner's c flag is also expected to be true after its load.
        assertTrue(banner.c)
        assertEquals(listOf(8125 to 5004), rewardHeard)
    }

    @Test
    fun rewardBridgeHandsTheRewardToTheListener() {
        val events = mutableListOf<Pair<String, Int?>>()
        val holder = RewardAdHolder().apply {
            slotId = "reward-slot"
            ad = object : ql {
                override fun getMediationManager() = MediationBaseManager { "0.00" }
                override fun destroy() {}
            }
            extra = Bundle()
            // Records each event name together with the a field of its error, or null when no
            // error is passed.
            callback = AdEventCallback { event, error -> events += event to error?.a }
        }
        val bridge = RewardCallback(ToolsRewardListener().apply { this.holder = holder })
        val reward = Bundle().apply { putString("reward_name", "coin") }
        // Event 121107 carries true, 10 and the reward bundle under keys 0, 1 and 2, and must
        // produce onRewardVerify with no error.
        bridge.apply(SparseArray<Any>().apply { put(-99999987, 121107); put(0, true); put(1, 10); put(2, reward) })
        // Event 121105 with no other values must produce onVideoError with -1.
        bridge.apply(SparseArray<Any>().apply { put(-99999987, 121105) })
        assertEquals(listOf("onRewardVerify" to null, "onVideoError" to -1), events)
        // The holder's extra becomes the very bundle that came in, not a copy; rewardVeridy is set
        // to true on it and reward_name is kept.
        assertSame(reward, holder.extra)
        assertTrue(reward.getBoolean("rewardVeridy"))
        assertEquals("coin", reward.getString("reward_name"))
    }
}
