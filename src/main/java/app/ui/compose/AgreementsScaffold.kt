/*
 * Switches a centered area between loading, error and content views by the state's type, with an
 * optional bar below it.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.AgreementsUiState
import app.common.PaySuccess
import app.theme.AppColors
import com.mirezo.wuhengplay.R

/**
 * 按 [uiState] 显示页面：加载中转圈；失败时显示提示和重试按钮（点了调 [onRetry]）；
 * 成功时把数据交给 [content]。[bottomBar] 不为 null 时放在底部。
 */
@Composable
fun <T> AgreementsScaffold(
    uiState: AgreementsUiState,
    bottomBar: (@Composable () -> Unit)?,
    onRetry: () -> Unit,
    content: @Composable (T) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the box all the height the bottom bar leaves, which keeps the bar at
        // the bottom.
        Box(Modifier.fillMaxWidth().weight(1f), contentAlignment = Alignment.Center) {
            when (uiState) {
                is AgreementsUiState.Loading -> CircularProgressIndicator()
                is AgreementsUiState.Error -> Column(
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null message falls back to the generic load failure text.
                    Text(uiState.message ?: stringResource(R.string.load_failed), color = AppColors.textSecondary)
                    Button(onClick = onRetry) { Text(stringResource(R.string.retry)) }
                }
                is PaySuccess<*> -> {
                    // The cast to T is unchecked, so data of another type fails only where content
                    // uses it.
                    @Suppress("UNCHECKED_CAST")
                    content(uiState.data as T)
                }
            }
        }
        // The bar is drawn outside the state switch, so it also shows while loading and after an
        // error.
        bottomBar?.invoke()
    }
}
