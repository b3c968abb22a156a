package com.mirezo.wuhengplay

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

class PrivateFilesTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    override fun prepare() {
        agreed()
        // a shared storage volume, as a device has (Environment.isExternalStorageManager asks about it)
        ShadowEnvironment.addExternalDir("emulated")
    }

    /** Picks [file] in the system picker that the add button opened, then answers copy or move. */
    private fun pick(file: File, button: String) {
        val shadow = shadowOf(compose.activity)
        val picker = waitFor("the picker") { shadow.nextStartedActivityForResult }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitForText(button)
        compose.onNodeWithText(button).performClick()
    }

    private fun source(name: String) = File(app.cacheDir, name).apply { writeText("content of $name") }

    /** The tick box on the right of the list row named [name]. */
    private fun select(name: String) =
        compose.onNode(hasClickAction() and hasParent(hasText(name))).performClick()

    private fun enterName(name: String) {
        compose.onNode(hasSetTextAction()).performTextReplacement(name)
        compose.onNodeWithText("确定").performClick()
    }

    @Test
    fun photosAddedByCopyAndMoveThenOneExportedToTheGallery() {
        waitForText("热门工具")
        compose.onAllNodes(hasClickAction())[HOME_ALBUM].performClick()
        waitForText("暂无私密照片", substring = true)
        val copied = source("a.jpg")
        val moved = source("b.jpg")

        // no all-files access yet: the add button sends the user to its settings page first
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        clickAdd()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(compose.activity).nextStartedActivityForResult.intent.action)
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        pick(copied, "复制")
        waitForText("a.jpg")
        clickAdd()
        pick(moved, "移动")
        waitForText("b.jpg")

        val dir = File(app.filesDir, "photo")
        assertEquals(setOf("a.jpg", "b.jpg"), dir.list()!!.toSet())
        assertTrue(copied.exists())
        // a file:// Uri is no document the picker's provider can delete: the import says so
        assertEquals("文件已复制，但无法删除原文件", ShadowToast.getTextOfLatestToast())

        // the gallery's new entry takes the exported bytes
        val gallery = ByteArrayOutputStream()
        shadowOf(app.contentResolver).setNextDatabaseIdForInserts(1)
        shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery)
        select("a.jpg")
        compose.onNodeWithText("导出").performClick()
        waitForText("确定要导出该文件吗？")
        compose.onNodeWithText("确定").performClick()
        val toast = waitFor("the export toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it.startsWith("导出") } }
        assertTrue(toast, toast.startsWith("导出成功"))
        val insert = shadowOf(app.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("a.jpg", insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("content of a.jpg", gallery.toString())
    }

    /** The add button: the page's clickable node without a text that is no row's tick box. */
    private fun clickAdd() = compose.onNode(
        hasClickAction() and hasText("", substring = true).not() and hasParent(hasClickAction()).not()
    ).performClick()

    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)

    /** Lets the app run as [waitForText] does until [get] gives a value. */
    private fun <T : Any> waitFor(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "$what did not come" }
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}
