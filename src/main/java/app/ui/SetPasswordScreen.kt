/*
 * Builds four focus requesters and four digit states, hands them to the page content, and focuses
 * the first field once.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.ui.compose.NavHostScaffold
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.feature.main.DataStoreViewModel

/**
 * 设置密码页（SetPassword）：四个一位数字输入框，进入时聚焦第一个。
 */
object SetPasswordScreen {
    @Composable
    fun show(navController: NavHostController, viewModel: DataStoreViewModel) {
        // Remembered, so each requester stays attached to its field across recompositions.
        val focus = remember { List(4) { FocusRequester() } }
        val digits = remember { List(4) { mutableStateOf("") } }
        val content = SetPasswordScreenContent(
            focus[0], focus[1], focus[2], LocalFocusManager.current, focus[3],
            digits[0], digits[1], digits[2], digits[3], viewModel, navController,
        )
        NavHostScaffold.show(stringResource(R.string.set_password), navController) { content(it) }
        // Runs once after the first composition is applied, when the first field's requester is
        // attached; requesting focus earlier would fail.
        LaunchedEffect(Unit) { FocusRequestEffect(focus[0]) }
    }
}
