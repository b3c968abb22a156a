/*
 * Drives the feedback page end to end against the stub server. The test types the description and
 * contact, picks a problem type from a sheet loaded from the server, adds screenshots through a
 * permission dialog and the picker, and submits. Robolectric shadows stand for the device: an
 * external storage dir, the all-files permission or its app-op mode, and the recorded picker
 * requests with their results. The server's lists of uploads and feedbacks show what was sent;
 * toasts and the presence of nodes show what the page displays.
 */
package com.mirezo.wuhengplay

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

class KefuTest : AppTest() {
    override fun prepare() = agreed()

    /** Opens the feedback page from the Mine tab's first row and fills the description and contact. */
    private fun openKefuAndType() {
        waitForText("热门工具")
        // The feedback page is reached from the Mine tab.
        compose.onNodeWithText("我的").performClick()
        waitForText("联系客服")
        compose.onNodeWithText("联系客服").performClick()
        waitForText("问题类型")
        // Text fields in screen order: [0] is the description, [1] the contact.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("闪退")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("13800000000")
    }

    /** A small PNG in the app's cache, as a file:// Uri the picker can hand back. */
    private fun screenshot(name: String, color: Int): Uri {
        val file = File(compose.activity.cacheDir, name)
        file.outputStream().use {
            // A 4×4 bitmap filled with one color; PNG is lossless, so the quality argument has no
            // effect.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        return Uri.fromFile(file)
    }

    /** Taps the add tile, confirms the permission dialog and answers the picker with [uri]. */
    private fun addScreenshot(uri: Uri) {
        // `ADD_TILE` indexes the page's clickable nodes; see the constant below.
        compose.onAllNodes(hasClickAction())[ADD_TILE].performClick()
        waitForText("提示")
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        val activity = shadowOf(compose.activity)
        // Takes the recorded for-result request off the queue; it must be a GET_CONTENT picker
        // intent.
        val request = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Delivers RESULT_OK with the file Uri as data through the activity's result path, as a
        // picker would.
        activity.receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        compose.waitForIdle()
    }

    @Test
    fun feedbackWithTwoScreenshotsReachesTheServerAndThePageReturns() {
        // a device has its shared storage, and the user has given the app all-files access
        ShadowEnvironment.addExternalDir("emulated")
        // The all-files permission is granted up front, so the dialog's confirm goes to the picker
        // rather than to Settings.
        shadowOf(compose.activity.application).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        openKefuAndType()
        compose.onNodeWithText("问题类型").performClick()
        waitForText("产品建议")
        compose.onNodeWithText("产品建议").performClick()
        compose.onNodeWithText("确定").performClick()
        // Waits until the sheet has closed and the chosen type shows on the page.
        waitForText("产品建议")
        // Two files of different colors, added a first and then b, so that the order of the
        // uploads can be checked.
        addScreenshot(screenshot("a.png", 0xFFFF0000.toInt()))
        addScreenshot(screenshot("b.png", 0xFF00FF00.toInt()))

        compose.onNodeWithText("确认提交").performClick()
        // Once the feedback is sent, the page closes back to the Mine tab ("ID：" line), and its
        // submit button is gone.
        waitForText("ID：", substring = true)
        compose.waitForIdle()
        compose.onNodeWithText("确认提交").assertDoesNotExist()

        val uploads = stub.server.uploads()
        // Both images were uploaded, in the order they were added.
        assertEquals(listOf("a.png", "b.png"), uploads.map { it["fileName"] })
        val feedback = stub.server.feedbacks().single()
        // The feedback carries the image ids the uploads returned, in the same order.
        assertEquals(uploads.map { it["imageId"] }, feedback["imageIds"])
        // The chosen sheet row is sent as the value "SUGGESTION".
        assertEquals("SUGGESTION", feedback["problemType"])
        assertEquals("闪退", feedback["description"])
        assertEquals("13800000000", feedback["contact"])
    }

    @Test
    fun submitWithoutATypeShowsItsToastAndSendsNothing() {
        openKefuAndType()
        compose.onNodeWithText("确认提交").performClick()
        compose.waitForIdle()
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast())
        // A zero sum means that neither an upload nor a feedback request reached the server.
        assertEquals(0, stub.server.feedbacks().size + stub.server.uploads().size)
    }

    @Test
    fun theTypeSheetStaysWithNoRowsWhenAReloadOfTheTypesFails() {
        openKefuAndType()
        compose.onNodeWithText("问题类型").performClick()
        waitForText("产品建议")
        // a second tap on the type row (as a quick double tap gives) reloads the types, and that fails
        stub.server.setFailing(true)
        compose.onNodeWithText("问题类型").performClick()
        // `waitFor` needs a non-null value: `takeIf { it }` turns "rows still shown" into null, so
        // the wait goes on until the rows are gone.
        waitFor("the failed reload") { compose.onAllNodesWithText("产品建议").fetchSemanticsNodes().isEmpty().takeIf { it } }
        // The sheet's title and confirm button remain, so the sheet stays open with an empty list.
        compose.onNodeWithText("类型").assertExists()
        compose.onNodeWithText("确定").assertExists()
    }

    @Test
    fun withoutAllFilesAccessTheDialogSendsToSettingsAndThePickerOpensOnReturn() {
        ShadowEnvironment.addExternalDir("emulated")
        val app = compose.activity.application
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        val op = AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE
        // MODE_DEFAULT for the all-files app op leaves the access not given, so the dialog must go
        // to Settings.
        appOps.setMode(op, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_DEFAULT)
        openKefuAndType()
        compose.onAllNodes(hasClickAction())[ADD_TILE].performClick()
        waitForText("提示")
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        val activity = shadowOf(compose.activity)
        // The dialog's confirm must start the Settings screen for all-files access, not the
        // picker.
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, activity.nextStartedActivity.action)

        // the user allows the access in Settings and comes back
        appOps.setMode(op, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // STARTED then RESUMED pauses and resumes the activity, as coming back from Settings does.
        // The test expects the picker request to follow that resume.
        compose.activityRule.scenario.moveToState(Lifecycle.State.STARTED)
        compose.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
        assertEquals(Intent.ACTION_GET_CONTENT, activity.nextStartedActivityForResult.intent.action)
    }

    private companion object {
        /** Clickable nodes of the feedback page: type row, description, add tile, contact, submit. */
        const val ADD_TILE = 2
    }
}
