package com.mirezo.wuhengplay.feature.mine

import androidx.lifecycle.ViewModel
import app.common.AgreementsUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

/**
 * 「我的」页的视图模型：设备登录是否已完成，以及用户信息的加载状态。请求由「我的」页通过
 * MineLoadTask 发起。
 */
@HiltViewModel
class MineViewModel @Inject constructor(
    val repository: MineRepository,
) : ViewModel() {
    /** 本设备在这个视图模型的生命周期里已登录，令牌已保存。 */
    var loggedIn = false

    /** 用户信息的加载状态，成功时携带 UserBean。 */
    val userInfo = MutableStateFlow<AgreementsUiState>(AgreementsUiState.Loading)
}
