/*
 * Wraps suspend API calls as UI states. s never lets an Exception escape, and r is the only part
 * that writes to a flow, so the flow shows Loading for as long as the block runs.
 */
package g8

import app.common.AgreementsUiState
import app.common.PaySuccess
import com.mirezo.wuhengplay.core.common.BaseResp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.cancellation.CancellationException

/**
 * 接口调用的状态封装：[s] 把一次请求的结果转成界面状态，[r] 再把状态发布到流中。
 */
object w {
    /**
     * 成功的 [BaseResp] 变为 [PaySuccess]（携带 result），失败或异常变为
     * [AgreementsUiState.Error]；已是界面状态的结果原样返回。
     */
    suspend fun s(block: suspend () -> Any?): AgreementsUiState = try {
        // A block that returns null falls through to the last branch and becomes PaySuccess(null).
        when (val response = block()) {
            is AgreementsUiState -> response
            is BaseResp<*> -> if (response.success) PaySuccess(response.result) else AgreementsUiState.Error(response.message)
            else -> PaySuccess(response)
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown rather than turned into an Error, so a cancelled load stops its
        // coroutine and leaves the flow at Loading.
        throw e
    } catch (e: Exception) {
        AgreementsUiState.Error(e.message)
    }

    /** 先发布加载中，再发布 [s] 的结果。 */
    suspend fun r(flow: MutableStateFlow<AgreementsUiState>, block: suspend () -> Any?) {
        flow.value = AgreementsUiState.Loading
        flow.value = s(block)
    }
}
