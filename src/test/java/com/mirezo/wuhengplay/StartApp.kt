/*
 * Boots the app once under Robolectric as a device would, with the local app server running, and
 * reports what ends up on screen. The server is started first and stopped in a finally block. In
 * between, the manifest's content providers are created, the manifest's launcher activity is
 * built, and the main looper settles. Then every window's texts are printed, Compose semantics
 * included. A PNG of the decor view is written only when the native graphics mode is set.
 */
package com.mirezo.wuhengplay

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import appserver.AppServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The start (`mvn -Pstart test`): starts the stand-in app server (stubs/appserver) on this machine,
 * boots the application and the launcher activity that the manifest names under Robolectric, lets them settle, prints the texts on the screen and, where the native
 * graphics runtime loads (the start profile asks for it on x86_64), saves target/start.png.
 * The normal test run skips it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val server = AppServer()
        server.start(AppServer.DEFAULT_PORT)
        try {
            // The finally block stops the server even when boot throws.
            boot()
        } finally {
            server.stop()
        }
    }

    private fun boot() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        // The providers must exist before the activity is built, so that their initializers have
        // run by the time it is created.
        startManifestProviders()
        // This fails right away if the manifest names no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(activityClass, Intent(launch)).setup()
        val looper = shadowOf(Looper.getMainLooper())
        // Each of the 8 rounds sleeps 100 ms of real time, letting background threads make
        // progress. It then runs 1 s of looper time, which gives 8 s of looper time in all.
        repeat(SETTLE_SECONDS) {
            Thread.sleep(100)
            looper.idleFor(Duration.ofSeconds(1))
        }
        val activity = controller.get()
        println("launcher activity: ${activity.javaClass.name}")
        val root = activity.window.decorView
        println("texts on the screen:")
        // This walks every attached window, not only the activity's, so texts in dialogs and
        // popups are printed too.
        WindowManagerGlobal.getInstance().windowViews.flatMap { texts(it) }.forEach { println("  $it") }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            // coerceAtLeast(1) keeps a view that was never laid out (0×0) from reaching
            // createBitmap with a zero size, so it yields a 1×1 bitmap instead.
            val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            val out = File("target/start.png")
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.absolutePath}")
        }
    }

    private fun texts(view: View): List<String> = when {
        // RootForTest is checked before ViewGroup, because the Compose root is also a ViewGroup
        // with no TextView children, and its texts live only in semantics.
        view is RootForTest -> semanticsTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Takes this node's Text entries and EditableText, drops blank strings, then recurses into the
     * children. The output is in depth-first order, each parent before its children.
     */
    private fun semanticsTexts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text))
            .filter { it.isNotBlank() } + node.children.flatMap { semanticsTexts(it) }

    private companion object {
        const val SETTLE_SECONDS = 8
    }
}
