/*
 * Draws the unlock screen. Four focus requesters and four digit text states are remembered across
 * recompositions and handed to InputPasswordContent. The content also receives the focus manager,
 * the view model and the nav controller, in the order it expects.
 */
package app.checks

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.navigation.NavHostController
import app.theme.AppColors
import app.ui.FocusRequestEffect
import app.ui.InputPasswordContent
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel

/**
 * 解锁页（InputPassword）：输入四位密码，正确后进入主页；进入时聚焦第一个输入框。
 */
object InputPasswordScreen {
    @Composable
    fun show(navController: NavHostController, viewModel: DataStoreViewModel) {
        val focus = remember { List(4) { FocusRequester() } }
        val digits = remember { List(4) { mutableStateOf("") } }
        val content = InputPasswordContent(
            focus[0], focus[1], focus[2], LocalFocusManager.current, focus[3],
            digits[0], digits[1], digits[2], digits[3], viewModel, navController,
        )
        Scaffold(containerColor = AppColors.pageBackground) { content(it) }
        // LaunchedEffect(Unit) runs once, when the screen enters composition. The first box is
        // focused on entry and not again on recomposition.
        LaunchedEffect(Unit) { FocusRequestEffect(focus[0]) }
    }
}
