/*
 * Exercises the mediation tool classes under Robolectric, with no real device or backend. Settings
 * are written to and read from the setting_global_info table through CollectionUtils' encoding, so
 * each test can seed a value and check what a dialog stored. Tool pages are opened as
 * ToolsActivity on a page index, and their lists are read through the adapter rather than the
 * laid-out children. View lookups by text, together with a dialog click that idles the main
 * looper, drive dialogs the same way a user would. The last test starts the tools, writes a log,
 * and waits for the local AppServer to receive the upload.
 */
package com.mirezo.wuhengplay

import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.common.ToolsLog
import app.dialog.InputDialog
import app.dialog.RadioDialog
import appserver.AppServer
import com.bytedance.mtesttools.act.AdSlotDetailActivity
import com.bytedance.tools.ToolsProvider
import com.bytedance.tools.ui.FeedBackActivity
import com.bytedance.tools.ui.ToolsActivity
import model.AdnConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import registry.MediationRegistry
import storage.CollectionUtils
import util.DbHelper
import java.io.File

/**
 * The mediation SDK's test tools, run through their stand-ins: the tool pages, the settings
 * dialogs, the ad slot pickers, the tools' start and their log upload.
 */
@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Writes a tools setting as the SDK stores it (setting_global_info, value encoded). */
    private fun setting(id: Int, value: String) = CollectionUtils.update(
        app, "setting_global_info",
        ContentValues().apply { put("_id", id); put("value", CollectionUtils.encode(value)) },
        "_id=?", arrayOf(id.toString())
    )

    /**
     * The result of moveToFirst is ignored, so a missing row fails at getString instead of
     * returning a default.
     */
    private fun stored(id: Int): String =
        DbHelper.query(app, "setting_global_info", arrayOf("value"), "_id=?", arrayOf(id.toString()), null)
            .use { it.moveToFirst(); CollectionUtils.decode(it.getString(0)) }

    /** Starts the tool activity on [page] and gives that page's list. */
    private fun tools(page: Int): ListView {
        val intent = Intent(app, ToolsActivity::class.java).putExtra(ToolsActivity.EXTRA_PAGE, page)
        val activity = Robolectric.buildActivity(ToolsActivity::class.java, intent).setup().get()
        // Runs the work posted during setup, so the list is filled before it is returned.
        ShadowLooper.idleMainLooper()
        return activity.findViewById<ListView>(R.id.base_list)!!
    }

    /** A list's rows, as its adapter makes them. */
    private fun ListView.rows(): List<View> = (0 until adapter.count).map { adapter.getView(it, null, this) }

    /**
     * ListView is matched before ViewGroup: its children are only the rows that were laid out,
     * while rows() asks the adapter for every position.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ListView -> rows().flatMap { it.texts() }
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The view showing [text] under this one, or the row of a list that shows it. */
    private fun View.find(text: String): View? = when {
        // The first match in depth-first order wins; EditText is a TextView too, so its content
        // can match.
        this is TextView && this.text.toString() == text -> this
        // For a list, the row returned is a fresh view from the adapter and not one attached to
        // the list, so a click reaches it only through listeners the adapter set on it.
        this is ListView -> rows().firstOrNull { text in it.texts() }
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /**
     * Fails with the missing text in the message instead of returning null.
     */
    private fun View.withText(text: String): View = checkNotNull(find(text)) { "\"$text\" is not shown" }

    private fun Dialog.click(text: String) {
        window!!.decorView.withText(text).performClick()
        // Idles the main looper so that handlers posted by the click, such as a dismiss or a save,
        // have run before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun toolPagesListTheRegistryAndTheTables() {
        // Page 0 must show this config as "gdt: 1200" after the package row.
        MediationRegistry.getAdnConfigs().add(AdnConfig().apply { adnName = "gdt"; appId = "1200" })
        // The rows are inserted as 102 then 101, while page 2 must list them as 101, 102, which
        // shows that the page sorts them.
        for (rit in listOf("102", "101")) {
            DbHelper.get(app).writableDatabase.insert("setting_rit", null, ContentValues().apply { put("rit", rit) })
        }
        setting(1, "1")
        setting(7, "0")

        assertEquals(listOf("package: com.mirezo.wuhengplay", "gdt: 1200"), tools(0).texts())
        val debug = tools(1).texts()
        assertEquals(listOf("SDK初始化: 1", "代码混淆: 0"), debug.take(2))
        assertTrue("INTERNET: 1" in debug)
        // No row ending in "null" means every listed setting or permission had a value to show.
        assertTrue("权限配置" in debug && debug.none { it.endsWith("null") })
        assertTrue("IS_CAN_USE_LOCATION" in debug)
        assertEquals(listOf("101", "102"), tools(2).texts())
    }

    @Test
    fun aSettingsDialogSavesItsSetting() {
        // Seeds setting 7 as "0" and setting 8 as empty, so the saves below are visible as
        // changes.
        setting(7, "0")
        setting(8, "")
        val list = tools(1)

        val location = list.withText("IS_CAN_USE_LOCATION")
        location.performClick()
        // The cast fails if the click opened any other kind of dialog.
        val radio = ShadowDialog.getLatestDialog() as RadioDialog
        radio.click("开启")
        radio.click("确定")
        assertFalse(radio.isShowing)
        assertEquals("1", stored(7))
        // The same row view must now show the selected drawable, so the adapter updates the row it
        // handed out.
        val tick = location.findViewById<ImageView>(R.id.tt_item_select_img)!!
        assertEquals(R.drawable.item_select, shadowOf(tick.drawable).createdFromResId)

        // Choosing the other option and then cancelling must leave stored(7) at "1".
        location.performClick()
        (ShadowDialog.getLatestDialog() as RadioDialog).apply { click("关闭"); click("取消") }
        assertEquals("1", stored(7))

        list.withText("GET_TT_LOCATION").performClick()
        val input = ShadowDialog.getLatestDialog() as InputDialog
        (input.inputViews[0] as EditText).setText(" 30.1 ")
        (input.inputViews[1] as EditText).setText("120.2")
        input.click("确定")
        assertEquals("30.1,120.2", stored(8))
    }

    @Test
    fun aPickerSetsItsChoice() {
        val slot = Robolectric.buildActivity(AdSlotDetailActivity::class.java).setup().get()
        slot.m.performClick()
        val picker = ShadowDialog.getLatestDialog()
        picker.click("横版")
        picker.click("确定")
        assertFalse(picker.isShowing)
        // After the "横版" pick, the test expects slot.F to be 2 and the label to show the picked
        // text.
        assertEquals(2, slot.F)
        assertEquals("横版", slot.m.text.toString())

        // This assignment comes before the second picker, and the label expected after "模板" is
        // "模版（模版2.0）", not the option text itself.
        slot.v.d = 7
        slot.j.performClick()
        ShadowDialog.getLatestDialog().apply { click("模板"); click("确定") }
        assertEquals(1, slot.E)
        assertEquals("模版（模版2.0）", slot.j.text.toString())
        slot.j.performClick()
        // Cancel must keep slot.E at the 1 set by the confirmed pick.
        ShadowDialog.getLatestDialog().apply { click("自渲染"); click("取消") }
        assertEquals(1, slot.E)
    }

    @Test
    fun toolsStartAndTheirLogUploadReachesTheSetting() {
        // start returns a thread that waits a minute before its work; the interrupt cuts that wait
        // short, and join allows up to 10 s.
        val start = ToolsProvider().start(app)
        start.interrupt() // ends the minute the start waits first
        start.join(10_000)
        assertTrue(ToolsLog.initialized)
        val logDir = File(ToolsLog.logDir)
        // Puts a file in the log directory, so the upload has an entry to zip.
        File(logDir, "tools.log").writeText("load failed")

        val server = AppServer() // on the address of the setting tools_log_upload_url
        server.start(AppServer.DEFAULT_PORT)
        try {
            val page = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
            page.a.setText("no ad shows 开屏无广告")
            page.window.decorView.withText("提交").performClick()
            // Polls every 50 ms, for up to 15 s of real time, until the log directory is gone; the
            // test treats its removal as the upload being done.
            val deadline = System.currentTimeMillis() + 15_000
            while (logDir.exists()) {
                check(System.currentTimeMillis() < deadline) { "the log was not uploaded" }
                Thread.sleep(50)
            }
        } finally {
            // Stopped in finally, so a timeout does not leave the port taken for later tests.
            server.stop()
        }
        val body = server.logUploads().single()
        // Captures the zip file name without ".zip", which the JSON's recordId must repeat.
        val recordId = Regex("name=\"logFile\"; filename=\"([-0-9a-f]+)\\.zip\"").find(body)!!.groupValues[1]
        assertTrue("tools.log" in body) // the zip's entry
        // the body as bytes (the server keeps one byte a char): the message is UTF-8
        assertTrue("\"msg\":\"no ad shows 开屏无广告\"" in String(body.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8))
        assertTrue("\"recordId\":\"$recordId\"" in body)
    }
}
