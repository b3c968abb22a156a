package app.feedback.contact

import app.common.AgreementsUiState

/** 一次请求的结果，即界面状态 [AgreementsUiState]；类型参数只标明成功时的数据。 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias DataResult<T> = AgreementsUiState
