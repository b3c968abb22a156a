package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.ui.compose.AgreementsScaffold
import app.common.AgreementsUiState
import com.mirezo.wuhengplay.data.model.OpenVipBean
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel

/**
 * Wraps the beans content in the agreements scaffold with no bottom bar, and retry goes to the
 * view model. The scale state is handed on and read in the buttons' graphics layers, so each
 * animation frame redraws only those layers.
 */
@Composable
fun OpenVipScaffoldContent(
    viewModel: OpenVipViewModel,
    navController: NavHostController?,
    uiState: State<AgreementsUiState>,
    planSelection: MutableState<Boolean>,
    scale: State<Float>
) {
    AgreementsScaffold(
        uiState = uiState.value,
        bottomBar = null,
        onRetry = { viewModel.retry() },
        content = { beans: List<OpenVipBean> -> VipBeansContent(planSelection, scale, viewModel, navController)(beans) }
    )
}

/**
 * Same scaffold and retry wiring as OpenVipScaffoldContent, but it renders OpenVipBeanListContent with the
 * screen's padding and navigation controller.
 */
@Composable
fun OpenVipScreenContent(
    paddingValues: PaddingValues,
    viewModel: OpenVipViewModel,
    uiState: State<AgreementsUiState>,
    navController: NavHostController,
    planSelection: MutableState<Boolean>
) {
    AgreementsScaffold(
        uiState = uiState.value,
        bottomBar = null,
        onRetry = { viewModel.retry() },
        content = { beans: List<OpenVipBean> -> OpenVipBeanListContent(paddingValues, viewModel, navController, planSelection)(beans) }
    )
}
