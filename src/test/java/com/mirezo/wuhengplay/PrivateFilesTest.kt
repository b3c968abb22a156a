package com.mirezo.wuhengplay

import android.app.Activity
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.media3.ui.PlayerView
import coil.imageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO

class PrivateFilesTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    override fun prepare() {
        agreed()
        // a shared storage volume, as a device has (Environment.isExternalStorageManager asks about it)
        ShadowEnvironment.addExternalDir("emulated")
    }

    /** Picks [uri] in the system picker that the add button opened, then answers copy or move. */
    private fun pick(uri: Uri, button: String) {
        val shadow = shadowOf(compose.activity)
        val picker = waitFor("the picker") { shadow.nextStartedActivityForResult }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitForText(button)
        compose.onNodeWithText(button).performClick()
    }

    /** The document [id] of [PickedDocuments]; Robolectric's resolver reads it from the stream registered here. */
    private fun document(id: String): Uri = DocumentsContract.buildDocumentUri(DOCUMENTS, id).also {
        shadowOf(app.contentResolver).registerInputStream(it, File(app.cacheDir, id.substringAfterLast('/')).inputStream())
    }

    private fun source(name: String) = File(app.cacheDir, name).apply { writeText("content of $name") }

    /** The tick box on the right of the list row named [name]. */
    private fun select(name: String) =
        compose.onNode(hasClickAction() and hasParent(hasText(name))).performClick()

    /**
     * Opens the name dialog with the button [opener], types [name] as the keyboard sends it and
     * confirms. While the dialog is up Compose never idles on a running clock, so the clock runs by
     * hand (a new window takes two frames to lay out); and the field is not focused, as Robolectric
     * gives the dialog's window no focus.
     */
    private fun nameDialog(opener: String, name: String) {
        compose.mainClock.autoAdvance = false
        compose.onNodeWithText(opener).performClick()
        repeat(2) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper()
        }
        val setText = compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsActions.SetText]
        compose.runOnUiThread { setText.action!!(AnnotatedString(name)) }
        compose.onNodeWithText("确定").performClick()
        compose.mainClock.autoAdvance = true
    }

    @Test
    fun photosAddedByCopyAndMoveThenOneExportedToTheGallery() {
        openPage(HOME_ALBUM)
        waitForText("暂无私密照片", substring = true)
        val copied = source("a.jpg")
        val moved = source("b.jpg")

        // no all-files access yet: the add button sends the user to its settings page first
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        clickAdd()
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(compose.activity).nextStartedActivityForResult.intent.action)
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED).moveToState(Lifecycle.State.RESUMED)
        pick(Uri.fromFile(copied), "复制")
        waitForText("a.jpg")
        clickAdd()
        pick(Uri.fromFile(moved), "移动")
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

    @Test
    fun aMovedDocumentLeavesItsProviderAndANameLeavingTheFolderIsRefused() {
        Robolectric.setupContentProvider(PickedDocuments::class.java, DOCUMENTS)
        val moved = source("c.jpg")
        val outside = source("d.jpg")
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        openPage(HOME_ALBUM)
        waitForText("暂无私密照片", substring = true)

        clickAdd()
        pick(document("c.jpg"), "移动")
        waitForText("c.jpg")
        val dir = File(app.filesDir, "photo")
        assertEquals("content of c.jpg", File(dir, "c.jpg").readText())
        assertFalse(moved.exists())

        // a picked name that climbs out of the folder: the move is refused and the source stays
        clickAdd()
        pick(document("../d.jpg"), "移动")
        val toast = waitFor("the refusal") { ShadowToast.getTextOfLatestToast() }
        assertTrue(toast, toast.startsWith("移动失败"))
        assertEquals(listOf("c.jpg"), dir.list()!!.toList())
        assertFalse(File(app.filesDir, "d.jpg").exists())
        assertTrue(outside.exists())
    }

    @Test
    fun newFolderOpensAndTakesItsOwnNewFolder() {
        openPage(HOME_ALBUM)
        waitForText("暂无私密照片", substring = true)
        nameDialog("新建文件夹", "trip")
        waitForText("trip")
        assertTrue(File(app.filesDir, "photo/trip").isDirectory)

        compose.onNodeWithText("trip").performClick()
        waitForText("暂无私密照片", substring = true)
        nameDialog("新建文件夹", "inner")
        waitForText("inner")
        assertTrue(File(app.filesDir, "photo/trip/inner").isDirectory)

        // back leaves the open folder for its parent
        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the top folder") { compose.onAllNodesWithText("inner").fetchSemanticsNodes().isEmpty().takeIf { it } }
        waitForText("trip")
    }

    @Test
    fun renameKeepsTheExtensionAndRefusesATakenNameThenDeleteUpdatesTheList() {
        val dir = File(app.filesDir, "photo").apply { mkdirs() }
        File(dir, "a.jpg").writeText("a")
        File(dir, "b.jpg").writeText("b")
        openPage(HOME_ALBUM)
        waitForText("b.jpg")

        select("a.jpg")
        waitForText("重命名")
        nameDialog("重命名", "b")
        assertEquals("已存在同名文件或文件夹，请更换名称", waitFor("the clash toast") { ShadowToast.getTextOfLatestToast() })
        assertEquals(setOf("a.jpg", "b.jpg"), dir.list()!!.toSet())
        nameDialog("重命名", "c")
        waitForText("c.jpg")
        assertEquals(setOf("b.jpg", "c.jpg"), dir.list()!!.toSet())
        assertEquals("a", File(dir, "c.jpg").readText())

        select("b.jpg")
        waitForText("删除")
        compose.onNodeWithText("删除").performClick()
        waitFor("the list without b.jpg") { compose.onAllNodesWithText("b.jpg").fetchSemanticsNodes().isEmpty().takeIf { it } }
        waitForText("c.jpg")
        assertEquals(listOf("c.jpg"), dir.list()!!.toList())
    }

    @Test
    fun filesOpenInThePreviewAPhotoDecodedAndAVideoInMedia3() {
        val photo = File(app.filesDir, "photo/a.png").apply { parentFile!!.mkdirs() }
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo)
        val video = File(app.filesDir, "video/v.mp4").apply { parentFile!!.mkdirs(); writeText("frames") }
        openPage(HOME_ALBUM)
        waitForText("a.png")
        val cache = app.imageLoader.memoryCache!!
        cache.clear()
        compose.onNodeWithText("a.png").performClick()
        waitFor("the photo") { cache.keys.firstOrNull { photo.path in it.key } }
        assertEquals("preview/{path}/{type}", navController().currentDestination!!.route)
        assertEquals(photo.path, navController().currentBackStackEntry!!.arguments!!.getString("path"))

        compose.activity.onBackPressedDispatcher.onBackPressed()
        waitForText("a.png")
        compose.activity.onBackPressedDispatcher.onBackPressed()
        openPage(HOME_VIDEO)
        waitForText("v.mp4")
        compose.onNodeWithText("v.mp4").performClick()
        val player = waitFor("the player") { playerView(compose.activity.window.decorView)?.player }
        assertEquals(Uri.fromFile(video), player.currentMediaItem!!.localConfiguration!!.uri)
    }

    private fun openPage(entry: Int) {
        waitForText("热门工具")
        compose.onAllNodes(hasClickAction())[entry].performClick()
    }

    private fun playerView(view: View): PlayerView? = when (view) {
        is PlayerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerView(view.getChildAt(it)) }
        else -> null
    }

    /** The add button: the page's clickable node without a text that is no row's tick box. */
    private fun clickAdd() = compose.onNode(
        hasClickAction() and hasText("", substring = true).not() and hasParent(hasClickAction()).not()
    ).performClick()

    private fun allFilesAccess(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
}

private const val DOCUMENTS = "com.mirezo.wuhengplay.test.documents"

/**
 * The picker's provider in the tests, as far as the import reaches it: document "c.jpg" is the
 * file c.jpg in the app's cache, its id is its display name (so "../d.jpg" is d.jpg named
 * "../d.jpg"), and DocumentsContract's delete call deletes it. (Robolectric's resolver queries in
 * the form a DocumentsProvider refuses, so this is a plain provider.)
 */
class PickedDocuments : ContentProvider() {
    private fun file(uri: Uri) = File(context!!.cacheDir, DocumentsContract.getDocumentId(uri).substringAfterLast('/'))

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(DocumentsContract.getDocumentId(uri))) }

    /** DocumentsContract.deleteDocument: the method "android:deleteDocument", the document in "uri". */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method == "android:deleteDocument") file(BundleCompat.getParcelable(extras!!, "uri", Uri::class.java)!!).delete()
        return null
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
