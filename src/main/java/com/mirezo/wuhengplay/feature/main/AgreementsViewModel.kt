/*
 * Loads the agreement page addresses into a private flow that is exposed read-only as
 * agreementContent. Nothing loads on construction, so the flow stays Loading until
 * fetchAgreementContent is called. retryFetch runs the same load again.
 */
package com.mirezo.wuhengplay.feature.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AgreementsUiState
import app.ui.ViewModelLoadSuspendLambda
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 协议页的数据：各协议页面的地址（getAgreements），成功时为 `PaySuccess<AgreementsBean>`。
 */
@HiltViewModel
class AgreementsViewModel @Inject constructor() : ViewModel() {

    private val state = MutableStateFlow<AgreementsUiState>(AgreementsUiState.Loading)

    /** 协议地址的加载状态。 */
    val agreementContent: StateFlow<AgreementsUiState> = state.asStateFlow()

    /** 加载协议地址。 */
    fun fetchAgreementContent() {
        viewModelScope.launch {
            // Each call launches a fresh load through load lambda kind 1 without cancelling an
            // earlier one, so the last load to finish decides the state.
            g8.w.r(state, ViewModelLoadSuspendLambda(this@AgreementsViewModel, 1)::invoke)
        }
    }

    /** 加载失败后的重试。 */
    fun retryFetch() {
        fetchAgreementContent()
    }
}
