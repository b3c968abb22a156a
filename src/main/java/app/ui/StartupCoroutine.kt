/*
 * Runs UI background work as suspend functions that report results through Compose state holders.
 * Export copies a file on the IO dispatcher and then shows a toast on Main. Directory listing
 * reads on IO, then writes the list before clearing the loading flag. Two helpers apply a
 * SharingStarted strategy by pushing an upstream flow into a MutableSharedFlow. Startup
 * initializes the ad SDK, polls until it is ready, steps a progress float up to 1 and sets the
 * done flag, and StartupCoroutine wraps this as a suspend lambda.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.base.MyApplication
import com.mirezo.wuhengplay.data.model.FileEntry
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.NO_VALUE
import kotlinx.coroutines.withContext
import app.common.AdSdkBridge
import app.common.ToastUtils

/**
 * 文件操作：在 IO 线程处理文件，再回到主线程报告结果；任何异常都在主线程报告。
 */
suspend fun copyWithStatus(
    file: File,
    ref: Any,
    context: Context,
    state: MutableState<Boolean>,
) {
    // The catch covers the copy and the success toast, so a failed copy leaves state unchanged.
    try {
        withContext(Dispatchers.IO) { copyFileTask(file, ref) }
        withContext(Dispatchers.Main) { reportCopyResult(context, ref, state) }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) { reportCopyError(context, e) }
    }
}

/** 把 [file] 复制到 [ref] 指向的目标文件（覆盖同名文件），必要时先建好目标目录。 */
private fun copyFileTask(file: File, ref: Any) {
    // If ref is not a File, the cast throws ClassCastException, and copyWithStatus reports it as
    // an export failure.
    val target = ref as File
    target.parentFile?.mkdirs()
    file.copyTo(target, overwrite = true)
}

/** 提示导出成功及目标路径，并清除 [state]。 */
private fun reportCopyResult(context: Context, ref: Any, state: MutableState<Boolean>) {
    ToastUtils.show(context.getString(R.string.export_success_tip, (ref as File).absolutePath))
    state.value = false
}

/** 提示导出失败及原因。 */
internal fun reportCopyError(context: Context, e: Exception) {
    ToastUtils.show(context.getString(R.string.export_fail_format, e.message))
}

/**
 * 文件列表读取 — 在 IO 线程读取列表后回填给上层，并清除加载标志。
 * 未指定类型时按 FILE 处理。
 */
suspend fun loadListInto(
    path: String,
    type: ContentType?,
    list: MutableState<List<FileEntry>>,
    loading: MutableState<Boolean>,
) {
    val resolved = type ?: ContentType.FILE
    val result = withContext(Dispatchers.IO) { loadEntries(path, resolved) }
    // The list is set before loading is cleared, so the loading flag never turns off while the old
    // list is still shown.
    list.value = result
    loading.value = false
}

/**
 * 读取目录下的条目：文件夹在前，其余按修改时间从新到旧；文件标注为 [type]。目录不存在时为空列表。
 */
private fun loadEntries(path: String, type: ContentType): List<FileEntry> {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    // listFiles also returns null for a path that is not a directory or cannot be read, which
    // gives the same empty list.
    val children = File(path).listFiles() ?: return emptyList()
    // In the sort, false orders before true, so directories come first. The timestamps are
    // negated, so newer entries come first: times 200 and 100 become -200 and -100.
    return children
        .sortedWith(compareBy<File>({ !it.isDirectory }, { -it.lastModified() }))
        .map {
            FileEntry(
                name = it.name,
                time = format.format(Date(it.lastModified())),
                path = it.absolutePath,
                isDirectory = it.isDirectory,
                uri = Uri.fromFile(it),
                type = if (it.isDirectory) null else type
            )
        }
}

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
        // START keeps collecting until collectLatest cancels it when the next distinct command
        // arrives.
        SharingCommand.START -> source.collect(sink)
        SharingCommand.STOP -> {}
        // NO_VALUE means there is no initial value, so the replay cache is cleared; otherwise the
        // initial value is emitted again.
        SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
            if (value === NO_VALUE) sink.resetReplayCache() else sink.tryEmit(value as T)
    }
}

/**
 * Eagerly and Lazily are matched by identity. Any other strategy is driven by its command flow
 * over the sink's subscriber count.
 */
suspend fun <T> collectWithKind(
    kind: SharingStarted,
    source: Flow<T>,
    sink: MutableSharedFlow<T>,
    value: Any?,
) {
    when {
        kind === SharingStarted.Eagerly -> source.collect(sink)
        kind === SharingStarted.Lazily -> {
            // 等到出现第一个订阅者再开始收集
            sink.subscriptionCount.first { it > 0 }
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
    AdSdkBridge.init(app)

    // S1. 等待 SDK 初始化完成
    while (!AdSdkBridge.isReady()) { delay(100) }
    ready.value = true

    // S2. 进度动画把条子推满（每 100ms 增加 0.05）
    while (progress.floatValue < 1f) {
        // Starting from 0, this takes about twenty steps, roughly 2 seconds. A value already at 1
        // or above skips the loop.
        progress.floatValue += 0.05f
        delay(100)
    }

    // S3. 设置完成标志
    done.value = true
}

/**
 * 同意隐私政策后的启动流程：启动广告 SDK，等待就绪后把进度推满并标记完成（[waitForSdkAndFade]）。
 */
class StartupCoroutine(
    private val app: MyApplication,
    private val ready: MutableState<Boolean>,
    private val progress: MutableFloatState,
    private val done: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, and the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        waitForSdkAndFade(app, ready, progress, done)
    }
}
