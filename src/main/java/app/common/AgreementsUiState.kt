/*
 * Load states for screens; PaySuccess is declared outside the sealed body but is still a subclass.
 */
package app.common

/**
 * 页面数据的加载状态：加载中、成功（[PaySuccess] 携带数据）或失败（带提示信息）。
 */
sealed class AgreementsUiState {
    object Loading : AgreementsUiState()

    class Error(val message: String?) : AgreementsUiState()
}

class PaySuccess<out T>(val data: T) : AgreementsUiState()
