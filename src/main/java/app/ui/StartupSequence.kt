package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import com.mirezo.wuhengplay.base.MyApplication
import kotlinx.coroutines.CoroutineScope

/**
 * 同意隐私政策后的启动流程：启动广告 SDK，等待就绪后把进度推满并标记完成（[waitForSdkAndFade]）。
 */
class StartupCoroutine(
    private val app: MyApplication,
    private val ready: MutableState<Boolean>,
    private val progress: MutableFloatState,
    private val done: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        waitForSdkAndFade(app, ready, progress, done)
    }
}
