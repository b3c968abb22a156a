/*
 * Builds the VIP page from view model state. It collects the subscription and app states, runs a
 * repeating scale animation, starts CoroutineLambda once, and closes the page when an order is
 * paid. The State objects, not their values, go down to OpenVipScaffoldContent, so the children
 * read them.
 */
package app.ui

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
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
 * Allows the unchecked cast of CoroutineLambda to a suspend function type below.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun OpenVipVideoScreen(navController: NavHostController?, viewModel: OpenVipViewModel) {
    // Starts with the first plan selected and is remembered, so the value survives recomposition.
    val planSelection: MutableState<Boolean> =
        remember { mutableStateOf(true) }
    val infiniteTransition = rememberInfiniteTransition(label = "scale")
    // Collecting as State makes readers recompose on each new value from the flow.
    val uiState = viewModel.subscriptionsUiState.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val activeSubscription = viewModel.appState.collectAsState()
    val context = LocalContext.current
    // Goes from 1 to 0.8 over 1000 ms with FastOutSlowIn easing, then back, with no end; one full
    // pulse takes 2000 ms.
    val scale = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 0.8f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        )
    )
    // Keyed on the owner, so a new lifecycle owner disposes the old effect and sets it up again.
    DisposableEffect(lifecycleOwner) { OpenVipLifecycleEffect(lifecycleOwner, viewModel, activeSubscription) }
    // The Unit key runs this once each time the screen enters composition; the launched scope is
    // passed as the single argument.
    LaunchedEffect(Unit) { (CoroutineLambda(viewModel, context, null, 1) as suspend (Any?) -> Any?)(this) }
    // A paid order closes the page.
    LaunchedEffect(navController) { navController?.let { viewModel.orderStateFlow.collect(OpenVipEffectCollector(it)) } }
    // A null navController is passed through as is; the paid-order collector above is skipped in
    // that case.
    NavHostScaffold(
        navController = navController,
        closeIcon = R.drawable.close,
        content = { OpenVipScaffoldContent(viewModel, navController, uiState, planSelection, scale) }
    )
}

/**
 * Reading the value during composition subscribes the caller to later changes.
 */
fun isFirstPlanSelected(planSelection: MutableState<Boolean>) = planSelection.value
