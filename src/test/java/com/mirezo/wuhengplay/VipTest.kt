/*
 * Tests the VIP purchase flow against the stub server that AppTest's stub field gives. A test
 * opens the VIP page from Mine, with the Compose clock moved by hand, and presses open-now; the
 * server records an order, and the app opens its pay URL in a browser intent. Coming back into the
 * app is simulated by pausing and resuming the activity, after which a result toast is awaited and
 * the server's membership state is checked. Other cases cover a missing browser, a failing plan
 * load with retry, and the image page reached through the NavHostController found by reflection.
 */
package com.mirezo.wuhengplay

import android.content.Intent
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavHostController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class VipTest : AppTest() {
    override fun prepare() = agreed()

    /** The user comes back from the browser: the activity pauses and resumes. */
    private fun backInApp() {
        // Going from RESUMED down to STARTED pauses the activity, and moving back fires resume;
        // each test expects a payment result toast after that.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
    }

    /**
     * The VIP page runs with autoAdvance off, so this loop moves the clock 100 ms per round and
     * idles the looper. It also sleeps 10 ms of real time so server calls can finish, and fails
     * after 15 s. Only the latest toast is compared.
     */
    private fun waitForToast(text: String) {
        val deadline = System.currentTimeMillis() + 15_000
        while (ShadowToast.getTextOfLatestToast() != text) {
            check(System.currentTimeMillis() < deadline) { "toast \"$text\" did not show" }
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun openNowPaysInTheBrowserAndOnlyAPaidOrderClosesThePage() {
        openVipFromMine()
        waitForText("月度会员")
        waitForText("19.90")
        waitForText("季度会员")
        waitForText("49.90")

        // Index 2 skips the two plan nodes.
        compose.onAllNodes(hasClickAction())[VIP_OPEN_NOW].performClick()
        val order = waitFor("the order") { stub.server.orders().firstOrNull() }
        // With no plan picked, the order is for the monthly product.
        assertEquals("vip_month", order["productId"])
        val browser = waitFor("the browser") { shadowOf(compose.activity).nextStartedActivity }
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The browser intent must carry exactly the payUrl from the order's payParams.
        assertEquals((order["payParams"] as Map<*, *>)["payUrl"], browser.dataString)

        backInApp()
        waitForToast("支付失败")
        // An unpaid order keeps the user at NONE and leaves the plan page open.
        assertEquals("NONE", stub.server.users().single()["membershipState"])
        waitForText("月度会员")

        // Only after the server marks this order paid does the next resume bring the success
        // toast, close the page and show the expiry line on Mine.
        stub.server.markPaid(order["orderId"] as String)
        backInApp()
        waitForToast("支付成功")
        waitFor("the page to close") { compose.onAllNodesWithText("月度会员").fetchSemanticsNodes().isEmpty().takeIf { it } }
        waitForText("会员有效期至", substring = true)
        assertEquals("ACTIVE", stub.server.users().single()["membershipState"])
    }

    @Test
    fun noBrowserShowsItsToast() {
        // With checkActivities on, starting an activity that nothing resolves throws, which stands
        // for a device with no browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        openVipFromMine()
        waitForText("月度会员")
        compose.onAllNodes(hasClickAction())[VIP_OPEN_NOW].performClick()
        waitForToast("未找到可用的浏览器")
        // The order is still created exactly once before the browser step fails.
        assertEquals(1, stub.server.orders().size)
    }

    @Test
    fun serverErrorShowsRetryAndRetryLoadsThePlans() {
        waitForText("热门工具")
        compose.onNodeWithText("我的").performClick()
        waitForText("ID：", substring = true)
        // Failing is switched on before the banner click, so the first plan load fails and the
        // retry button shows.
        stub.server.setFailing(true)
        compose.mainClock.autoAdvance = false
        compose.onAllNodes(hasClickAction())[MINE_VIP_BANNER].performClick()
        waitForText("重试")
        stub.server.setFailing(false)
        compose.onNodeWithText("重试").performClick()
        waitForText("月度会员")
    }

    @Test
    fun imagePageShowsThePlansAndOrdersThePickedOne() {
        waitForText("热门工具")
        compose.onNodeWithText("我的").performClick()
        waitForText("ID：", substring = true)
        // Navigation by route runs on the UI thread, where the NavHostController must be used.
        compose.runOnUiThread { navController().navigate("OpenVipImage") }
        waitForText("月度会员", substring = true)
        waitForText("季度会员", substring = true)
        waitForText("/季度")
        // Picking the quarterly plan first must change the ordered product to vip_quarter.
        compose.onNodeWithText("季度会员", substring = true).performClick()
        compose.onAllNodes(hasClickAction())[VIP_IMAGE_OPEN_NOW].performClick()
        val order = waitFor("the order") { stub.server.orders().firstOrNull() }
        assertEquals("vip_quarter", order["productId"])
        val browser = waitFor("the browser") { shadowOf(compose.activity).nextStartedActivity }
        assertEquals((order["payParams"] as Map<*, *>)["payUrl"], browser.dataString)
    }
}

/** Opens Mine (the device logs in there), then its VIP banner; the page's pulse is driven by hand. */
fun AppTest.openVipFromMine() {
    waitForText("热门工具")
    compose.onNodeWithText("我的").performClick()
    waitForText("ID：", substring = true)
    // From here on, waits must move the clock themselves, as waitForToast does.
    compose.mainClock.autoAdvance = false
    compose.onAllNodes(hasClickAction())[MINE_VIP_BANNER].performClick()
}

/** The app's NavHostController: the observer it adds to the activity's lifecycle holds it. */
fun AppTest.navController(): NavHostController {
    // Reads LifecycleRegistry's private observerMap by reflection.
    val map = LifecycleRegistry::class.java.getDeclaredField("observerMap")
        .apply { isAccessible = true }.get(compose.activity.lifecycle)
    val observers = mutableListOf<Any>()
    // Calls the map's forEachWithAdditions with a Kotlin lambda as its Function1, and collects
    // each observer key.
    map.javaClass.getMethod("forEachWithAdditions", Function1::class.java)
        .invoke(map, { entry: Map.Entry<*, *> -> observers += entry.key!! })
    for (observer in observers) {
        // The first observer with a field of type NavControllerImpl wins; observers without one
        // are skipped.
        val field = observer.javaClass.declaredFields
            .firstOrNull { it.type.name == "androidx.navigation.internal.NavControllerImpl" } ?: continue
        val impl = field.apply { isAccessible = true }.get(observer)
        return impl.javaClass.getMethod("getNavController").invoke(impl) as NavHostController
    }
    // Reached when no observer holds such a field, for instance before the nav host has been
    // composed.
    error("no NavHostController")
}

/** Clickable nodes of Mine: the VIP banner first. */
const val MINE_VIP_BANNER = 0

/** Clickable nodes of the video VIP page: the two plans, then open now. */
const val VIP_OPEN_NOW = 2

/** Clickable nodes of the image VIP page: the two plans, then open now. */
const val VIP_IMAGE_OPEN_NOW = 2
