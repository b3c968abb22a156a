/*
 * Two Robolectric tests of startup. The first checks what application creation leaves in place:
 * the app class, a `CrashHandler` as the default uncaught-exception handler, and a Coil image
 * loader that has the video-frame decoder. It then launches `MainActivity` and waits until the
 * stub server has recorded exactly one "app_open" event. The second test checks that
 * `CrashHandler` passes a crash on to the handler given to its constructor.
 */
package com.mirezo.wuhengplay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ActivityScenario
import coil.decode.VideoFrameDecoder
import coil.imageLoader
import com.mirezo.wuhengplay.base.MyApplication
import crash.CrashHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val stub = StubServerRule()

    @Test
    fun startCreatesTheAppWithItsCrashHandlerImageLoaderAndOpenEvent() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyApplication)
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() is CrashHandler)
        // Reads the app's Coil image loader and requires a `VideoFrameDecoder.Factory` among its
        // decoder factories.
        assertTrue(app.imageLoader.components.decoderFactories.any { it is VideoFrameDecoder.Factory })
        // Run before the activity launches, as AppTest's rule does before `prepare`.
        startManifestProviders()

        ActivityScenario.launch(MainActivity::class.java).use {
            // While the scenario holds the launched activity, the process lifecycle must be at
            // least STARTED.
            assertTrue(ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED))
            awaitEvents("app_open")
        }
    }

    /**
     * Waits up to 10 s only until the server holds as many codes as expected, then compares the
     * whole list in order. A missing, extra or reordered code fails the test; for example,
     * `awaitEvents("app_open")` stops polling at the first recorded event.
     */
    private fun awaitEvents(vararg codes: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (stub.server.eventCodes().size < codes.size && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertEquals(codes.toList(), stub.server.eventCodes())
    }
}

@RunWith(RobolectricTestRunner::class)
class CrashHandlerTest {
    @Test
    fun crashHandlerHandsTheCrashOnToThePreviousHandler() {
        var handled: Throwable? = null
        val crash = IllegalStateException("boom")
        // The lambda records the throwable it is handed, and `uncaughtException` is called
        // directly on the current thread, so no real crash takes place.
        CrashHandler { _, e -> handled = e }.uncaughtException(Thread.currentThread(), crash)
        // `assertSame` requires the same instance, not just an equal exception.
        assertSame(crash, handled)
    }
}
