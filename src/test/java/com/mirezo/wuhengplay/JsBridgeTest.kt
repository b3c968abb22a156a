/*
 * Exercises the tool pages' JS-bridge handlers without a browser. Each test registers handlers by
 * name on an `AdEventDispatcher` whose replies reach `page`'s web view. It sends a JSON call
 * through the "JsBridge2" JavaScript interface and parses the reply the bridge evaluated in that
 * web view. Tool activities are built by Robolectric but never created. `MediationRegistry` is
 * filled by the tests that need it and cleared after each one, and activity starts are read back
 * from the shadow of the activity that made them.
 */
package com.mirezo.wuhengplay

import android.app.Activity
import android.content.Intent
import app.ads.callback.AdEventDispatcher
import app.common.AdnManager
import app.mediation.bridge.AdnDetailHandler
import app.mediation.bridge.MediationNavHandler
import app.mediation.bridge.MediationQueryHandler
import app.mediation.bridge.RitAdLoadHandler
import app.mediation.bridge.RitViewHandler
import app.webview.bridge.JavascriptInterfaceProxy
import com.bytedance.tools.ui.webview.MediationAdnDetailActivity
import com.bytedance.tools.ui.webview.MediationRitDetailActivity
import com.bytedance.tools.ui.webview.MediationRitInfoActivity
import com.bytedance.tools.ui.webview.ToolsBaseInfoActivity
import model.AdnConfig
import model.MediaConfig
import model.MediationGroup
import model.RitTypeGroup
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import registry.MediationRegistry
import webapi.SdkWebView

/**
 * The test tools' JS-bridge handlers, each registered by name on a tools page's bridge and called
 * from the page with JSON params, as the tool does; the answers come back to the page's web view.
 */
@RunWith(RobolectricTestRunner::class)
class JsBridgeTest {
    /**
     * The web view side of the bridge: `call` finds both the JS interface and the evaluated
     * replies on `page.webView.webView`.
     */
    private val page = SdkWebView(RuntimeEnvironment.getApplication())
    private val bridge = AdEventDispatcher(y4.e().apply { a = page })
    /**
     * Counter for callback ids, so the first call sends "cb1", the second "cb2", and so on.
     */
    private var calls = 0

    @After
    fun clearRegistry() {
        MediationRegistry.getAdnConfigs().clear()
        MediationRegistry.getRitTypeGroups().clear()
        MediationRegistry.mediationGroups.clear()
    }

    /**
     * `get()` returns the activity instance without running `onCreate` or any later lifecycle
     * step.
     */
    private fun <T : Activity> tool(page: Class<T>): T = Robolectric.buildActivity(page).get()

    /** Calls [name] through the page's JS interface; the answer sent back, null for none. */
    private fun call(name: String, params: String = "{}"): JSONObject? {
        // Drains pending main-thread work so that earlier replies are evaluated before the new
        // call.
        ShadowLooper.idleMainLooper()
        val web = shadowOf(page.webView.webView)
        val id = "cb${++calls}"
        (web.getJavascriptInterface("JsBridge2") as JavascriptInterfaceProxy)
            .invokeMethod("""{"__callback_id":"$id","func":"$name","params":$params}""")
        ShadowLooper.idleMainLooper()
        // The reply is the JSON between ".onMessage(" and the trailing ")" of the last evaluated
        // script. If the handler sent nothing new, that script is the previous call's reply, and
        // the id check below catches it.
        val message = JSONObject(web.lastEvaluatedJavascript.substringAfter(".onMessage(").removeSuffix(")"))
        assertEquals(id, message.getString("__callback_id"))
        // A reply without an object in `__params` counts as no answer and gives null, which the
        // tests assert for calls that start activities.
        return message.opt("__params") as? JSONObject
    }

    private fun assertStarted(from: Activity, page: Class<*>, vararg extras: Pair<String, String>) {
        // `nextStartedActivity` takes the next recorded start off the queue, so each check
        // consumes one start in the order they happened.
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(page.name, intent.component!!.className)
        // Only the listed extras are checked; others on the intent are ignored.
        extras.forEach { (key, value) -> assertEquals(value, intent.getStringExtra(key)) }
    }

    @Test
    fun navHandlerListsNetworksAndOpensTheirPages() {
        // Two configs that carry only a network name.
        MediationRegistry.getAdnConfigs() += listOf("pangle", "gdt").map { AdnConfig().apply { adnName = it } }
        val tools = tool(ToolsBaseInfoActivity::class.java)
        // The same handler class under three names; the number given selects the action, as the
        // calls below show: 0 lists, 1 opens a network's page, 2 opens a rit info page.
        bridge.registerStatelessMethod("adnList", MediationNavHandler(tools, 0))
        bridge.registerStatelessMethod("openAdn", MediationNavHandler(tools, 1))
        bridge.registerStatelessMethod("openRitInfo", MediationNavHandler(tools, 2))

        val list = call("adnList")!!
        // Code 1 is the success answer here.
        assertEquals(1, list.getInt("code"))
        // the stand-in has no network SDK or adapter; the bundled network has no manifest check
        assertEquals(
            """[{"adn_name":"pangle","adapter":2,"sdk":2,"manifest":0},{"adn_name":"gdt","adapter":2,"sdk":2,"manifest":2}]""",
            list.getJSONArray("m_adn_intros").toString(),
        )
        // Opening a page sends no reply params; the effect is the activity start checked next.
        assertNull(call("openAdn", """{"adn_name":"gdt"}"""))
        assertStarted(tools, MediationAdnDetailActivity::class.java, "adn_name" to "gdt")
        assertNull(call("openRitInfo", """{"mediation_id":"m1"}"""))
        assertStarted(tools, MediationRitInfoActivity::class.java, "mediation_id" to "m1")
    }

    @Test
    fun adnDetailHandlerAnswersVersionsAndInstallState() {
        // `appKey` is empty, and the answer below shows it as "-".
        val adn = AdnConfig().apply { adnName = "gdt"; appId = "1101"; appKey = "" }
        bridge.registerStatelessMethod("adnDetail", AdnDetailHandler(adn, tool(MediationAdnDetailActivity::class.java)))

        val answer = call("adnDetail")!!
        assertEquals(1, answer.getInt("code"))
        val detail = answer.getJSONObject("detail")
        assertEquals("1101", detail.getString("app_id"))
        assertEquals("-", detail.getString("app_key"))
        assertEquals("未找到", detail.getString("adn_version"))
        assertEquals("未找到", detail.getString("adapter_version"))
        // All three install states read 2 for this config.
        assertEquals(listOf(2, 2, 2), listOf("sdk", "adapter", "manifest").map { detail.getInt(it) })
        assertEquals("版本号不在支持范围", detail.getString("adn_tip"))
    }

    @Test
    fun queryHandlerAnswersEachQuery() {
        val media = MediaConfig().apply { mediaId = "c1"; adnName = "pangle"; ritType = 1 }
        val group = MediationGroup().apply { id = "m1"; ritType = 1; mediaConfigs.add(media) }
        MediationRegistry.mediationGroups.add(group)
        MediationRegistry.getRitTypeGroups().add(RitTypeGroup().apply { ritType = 1; mediationGroups.add(group) })
        (0..5).forEach { bridge.registerStatelessMethod("query$it", MediationQueryHandler(it)) }

        // Query 0 finds media c1 inside mediation group m1 and answers its id, network and rit
        // type.
        val detail = call("query0", """{"mediation_id":"m1","media_id":"c1"}""")!!.getJSONObject("detail")
        assertEquals("c1 pangle 1", "${detail["media_id"]} ${detail["adn_name"]} ${detail["rit_type"]}")
        // Query 1 lists each rit type group with the ids of its mediation groups.
        assertEquals(
            """[{"rit_type":1,"mediation_id_list":[{"id":"m1"}]}]""",
            call("query1")!!.getJSONArray("rit_type_list").toString(),
        )
        // the config status has no success answer: code 10000, the message tells why
        assertEquals("""{"code":10000,"msg":"queryConfig is null"}""", call("query2", """{"rit_id":"m1"}""").toString())
        // Without `rit_id` the failure has a different message but the same code 10000.
        assertEquals("""{"code":10000,"msg":"ritId is empty"}""", call("query2").toString())
        // Query 3 lists group m1's media configs together with the group's rit type.
        val mediaList = call("query3", """{"mediation_id":"m1"}""")!!
        assertEquals(1, mediaList.getInt("rit_type"))
        assertEquals(
            """[{"media_id":"c1","adn_name":"pangle","is_sb":false,"test":0}]""",
            mediaList.getJSONArray("media_id_list").toString(),
        )
        // the stand-in SDK offers no plugin switch: it reads off, and a write answers nothing
        assertEquals("""{"enable":false}""", call("query4").toString())
        // Query 5 with enable true answers null.
        assertNull(call("query5", """{"enable":true}"""))
    }

    @Test
    fun ritViewHandlerOpensTheDetailPageAndShowsTheCachedAd() {
        val info = tool(MediationRitInfoActivity::class.java)
        // Index 0 on the info page opens the detail page with both ids; index 1 on the detail page
        // shows an ad.
        bridge.registerStatelessMethod("openRit", RitViewHandler(info, 0))
        bridge.registerStatelessMethod("showAd", RitViewHandler(tool(MediationRitDetailActivity::class.java), 1))

        assertNull(call("openRit", """{"media_id":"c1","mediation_id":"m1"}"""))
        assertStarted(info, MediationRitDetailActivity::class.java, "media_id" to "c1", "mediation_id" to "m1")
        // no ad is cached: the page is asked to try later
        assertNull(call("showAd"))
        // The toast is the only output of `showAd` when nothing is cached.
        assertEquals("正在缓存中，请稍后重试", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun ritAdLoadHandlerAnswersWithTheLoadResult() {
        val media = MediaConfig().apply { mediaId = "c1"; adnName = "pangle"; ritType = 1 }
        // The handler is given the bridge itself, and it is registered as a stateful method rather
        // than a stateless one.
        val handler = RitAdLoadHandler(tool(MediationRitDetailActivity::class.java), bridge, media, AdnManager(), null)
        bridge.registerStatefulMethod("loadAd", handler)

        // the stand-in mediation SDK answers "no ad"; the result comes back through kind 21
        val answer = call("loadAd", """{"media_id":"c1","mediation_id":"m1"}""")!!
        // `resCode` 0 with the failure message; the message's inner single quotes are part of the
        // expected text.
        assertEquals("""{"resCode":0,"msg":"'广告加载失败'"}""", answer.toString())
        // The handler keeps the id of the media it loaded, and sets the media config's `test` to 2
        // after this failed load.
        assertEquals("c1", handler.mediaId)
        assertEquals(2, media.test)
    }
}
