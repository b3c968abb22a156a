/*
 * Holds the feedback page's flows. It starts only one request itself: loadFeedbackTypes fills
 * feedbackTypesFlow. loading, uploadResult, feedbackFlow and submitJob have no writer in this
 * class, and submitting goes through the injected repository.
 */
package com.mirezo.wuhengplay.feature.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.AgreementsUiState
import app.network.apiService
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * 客服反馈页的视图模型：问题类型列表 [feedbackTypesFlow]、提交中标记 [loading]、截图上传结果
 * [uploadResult] 和提交结果 [feedbackFlow]（成功后页面返回）。
 */
@HiltViewModel
class ContactKefuViewModel @Inject constructor(
    val repository: MineRepository,
) : ViewModel() {
    /** 问题类型列表的加载状态，成功时携带 List<FeedbackBean>；成功会弹出类型选择面板。 */
    val feedbackTypesFlow = MutableStateFlow<AgreementsUiState>(AgreementsUiState.Loading)

    /** 提交进行中：为 true 时页面盖上加载层，重复点击提交不再发起。 */
    val loading = MutableStateFlow(false)

    /** 截图上传的结果，成功时携带 List<UploadImageBean>。 */
    val uploadResult = MutableStateFlow<AgreementsUiState>(AgreementsUiState.Loading)

    /** 反馈提交的结果；成功时页面返回上一页。 */
    val feedbackFlow = MutableStateFlow<AgreementsUiState>(AgreementsUiState.Loading)

    /** 正在进行的提交任务。 */
    var submitJob: Job? = null

    /** 从服务端加载问题类型列表，依次发布加载中和结果。 */
    fun loadFeedbackTypes() {
        // Sets Loading, then the list as PaySuccess or an Error. A repeated call starts another
        // request, and the later one to finish wins.
        viewModelScope.launch { g8.w.r(feedbackTypesFlow) { apiService().getFeedbackTypes() } }
    }
}
