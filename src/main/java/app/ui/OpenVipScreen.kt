/*
 * Wires the image version of the membership page to its view model. Three effects handle resume,
 * startup and order results, and the scaffold draws the content with the shared state.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import app.coroutines.CoroutineLambda
import app.ui.compose.NavHostScaffold
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.feature.home.OpenVipViewModel

/**
 * 图片版的开通会员页（[OpenVipScreenContent]），其余与视频版 [OpenVipVideoScreen] 相同：回到页面时查单，
 * 打开支付页并提示支付结果，支付成功后关闭页面。
 */
object OpenVipScreen {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun show(navController: NavHostController, viewModel: OpenVipViewModel) {
        // true means the first plan is selected, and remember keeps that choice across
        // recompositions.
        val planSelection: MutableState<Boolean> = remember { mutableStateOf(true) }
        val uiState = viewModel.subscriptionsUiState.collectAsState()
        val context = LocalContext.current
        val lifecycleOwner = LocalLifecycleOwner.current
        val activeSubscription = viewModel.appState.collectAsState()
        // Keyed on lifecycleOwner, so a new owner gets its own observer after the old one is
        // removed.
        DisposableEffect(lifecycleOwner) { OpenVipLifecycleEffect(lifecycleOwner, viewModel, activeSubscription) }
        LaunchedEffect(Unit) { (CoroutineLambda(viewModel, context, null, 1) as suspend (Any?) -> Any?)(this) }
        // Collection runs until the page leaves composition or navController changes, which
        // restarts it with the new controller.
        LaunchedEffect(navController) { viewModel.orderStateFlow.collect(OpenVipEffectCollector(navController)) }
        NavHostScaffold(
            navController = navController,
            closeIcon = R.drawable.close,
            content = { OpenVipScreenContent(it, viewModel, uiState, navController, planSelection) }
        )
    }
}
