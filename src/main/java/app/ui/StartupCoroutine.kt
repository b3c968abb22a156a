@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.mirezo.wuhengplay.base.MyApplication
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.NO_VALUE
import kotlinx.coroutines.withContext
import app.common.AdSdkBridge
import app.common.ComponentLogger

/**
 * 文件操作：在 IO 线程处理文件，再回到主线程报告结果；任何异常都在主线程报告。
 */
suspend fun copyWithStatus(
    file: File,
    ref: Any,
    context: Context,
    state: MutableState<Boolean>,
) {
    try {
        // Failures from either step, cancellation included, reach reportCopyError.
        withContext(Dispatchers.IO) { copyFileTask(file, ref) }
        withContext(Dispatchers.Main) { reportCopyResult(context, ref, state) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { reportCopyError(context, e) }
    }
}

private fun copyFileTask(file: File, ref: Any) { }
private fun reportCopyResult(context: Context, ref: Any, state: MutableState<Boolean>) { }
private fun reportCopyError(context: Context, e: Exception) { }

/**
 * 文件列表读取 — 在 IO 线程读取列表后回填给上层，并清除加载标志。
 * 未指定类型时按 FILE 处理。
 */
suspend fun loadListInto(
    path: String,
    type: EntrySource?,
    list: MutableState<List<Any>>,
    loading: MutableState<Boolean>,
) {
    val resolved = type ?: EntrySource.FILE
    // If loading throws, neither list nor loading is written.
    val result = withContext(Dispatchers.IO) { loadEntries(path, resolved) }
    list.value = result
    loading.value = false
}

private fun loadEntries(path: String, type: EntrySource): List<Any> = emptyList()

/**
 * Flow 共享 — 按命令把上游收集进共享 Flow，或重置/回填初始值。
 */
@Suppress("UNCHECKED_CAST")
suspend fun <T> collectIntoSink(
    command: SharingCommand,
    source: Flow<T>,
    sink: MutableSharedFlow<T>,
    value: Any?,
) {
    when (command) {
        SharingCommand.START -> source.collect(sink)
        // Nothing to do here: collectLatest cancels the running START collection when the next
        // command arrives.
        SharingCommand.STOP -> {}
        // When value is not NO_VALUE, the initial value is emitted back into the replay cache
        // instead of clearing it.
        SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
            if (value === NO_VALUE) sink.resetReplayCache() else sink.tryEmit(value as T)
    }
}

suspend fun <T> collectWithKind(
    kind: SharingStarted,
    source: Flow<T>,
    sink: MutableSharedFlow<T>,
    value: Any?,
) {
    // Strategies other than Eagerly and Lazily, matched by identity, are driven by their command
    // stream; repeated commands are dropped.
    when {
        kind === SharingStarted.Eagerly -> source.collect(sink)
        kind === SharingStarted.Lazily -> {
            // 等到出现第一个订阅者再开始收集
            sink.subscriptionCount.first { it > 0 }
            // Once started, collection continues even after all subscribers leave.
            source.collect(sink)
        }
        else -> kind.command(sink.subscriptionCount)
            .distinctUntilChanged()
            .collectLatest { collectIntoSink(it, source, sink, value) }
    }
}

/**
 * SDK 就绪后的启动页进度动画。
 *
 * 初始化 MyApplication 后，等待 SDK 初始化完成 → 标记就绪 → 推满进度条 → 标记完成。
 */
suspend fun waitForSdkAndFade(
    app: MyApplication,
    ready: MutableState<Boolean>,
    progress: MutableFloatState,
    done: MutableState<Boolean>,
) {
    ComponentLogger.init(app)

    // S1. 等待 SDK 初始化完成
    while (!AdSdkBridge.isReady()) { delay(100) }
    ready.value = true

    // S2. 进度动画把条子推满（每 100ms 增加 0.05）
    while (progress.floatValue < 1f) {
        // No clamp, so the last step may leave the value above 1f.
        progress.floatValue += 0.05f
        delay(100)
    }

    // S3. 设置完成标志
    done.value = true
}
