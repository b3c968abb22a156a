package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.ui.compose.AgreementsScaffold
import app.ui.compose.AgreementsUiState
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel

/**
 * Wraps the beans content in the agreements scaffold with no bottom bar, and retry goes to the
 * view model. scale.value is read inside the content lambda, so each animation frame recomposes
 * only that content.
 */
@Composable
fun OpenVipScaffoldContent(
    viewModel: OpenVipViewModel,
    uiState: State<AgreementsUiState>,
    visibleState: MutableState<Boolean>,
    scale: State<Float>
) {
    AgreementsScaffold(
        uiState = uiState.value,
        bottomBar = null,
        onRetry = { viewModel.retry() },
        content = { VipBeansContent(visibleState, scale.value) }
    )
}

/**
 * Same scaffold and retry wiring as OpenVipScaffoldContent, but it renders OpenVipContent with the
 * screen's padding and navigation controller.
 */
@Composable
fun OpenVipScreenContent(
    paddingValues: PaddingValues,
    viewModel: OpenVipViewModel,
    uiState: State<AgreementsUiState>,
    navController: NavHostController,
    visibleState: MutableState<Boolean>
) {
    AgreementsScaffold(
        uiState = uiState.value,
        bottomBar = null,
        onRetry = { viewModel.retry() },
        content = { OpenVipContent(paddingValues, viewModel, navController, visibleState) }
    )
}
