/*
 * Launches each tracked event as its own coroutine on a shared scope, so track returns at once and
 * never waits for the upload.
 */
package analytics

import app.coroutines.CoroutineLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 埋点上报：不等待结果，上报在 IO 线程执行（[CoroutineLambda] kind 0）。
 */
object EventTracker {
    /**
     * SupervisorJob keeps one failed upload from cancelling the scope, so later events still
     * launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Suppress("UNCHECKED_CAST")
    fun track(code: String, props: Map<String, Any> = emptyMap()) {
        val upload = CoroutineLambda(code, props, null, 0) as suspend (Any?) -> Any?
        scope.launch { upload(null) }
    }
}
