/*
 * Title bar for the customer-service feedback page. An instance is called like a function through
 * its composable invoke.
 */
package app.feedback.contact

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import app.theme.AppColors
import com.mirezo.wuhengplay.R

/**
 * 页面骨架的标题栏，按 [kind] 选择：0 是客服反馈页的标题「联系客服」，居中显示在状态栏下方。
 */
class KefuTitleBar(
    private val viewModel: ViewModel,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        // statusBarsPadding comes before height. The 48 dp bar sits below the status bar, and the
        // box grows by the inset instead of losing it.
        Box(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxWidth()
                .height(48.dp),
            contentAlignment = Alignment.Center
        ) {
            // The title is drawn at 17 sp, centred by the box.
            Text(
                text = stringResource(R.string.mine_contact_kefu),
                color = AppColors.titleText,
                fontSize = 17.sp
            )
        }
    }
}
