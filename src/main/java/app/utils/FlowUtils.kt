package app.utils

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 流的收集工具。
 */
object FlowUtils {
    /** 收集 [flow] 的每个值交给 [action]；新值到来时取消上一个值还没做完的处理。 */
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collectLatest(action)
}
