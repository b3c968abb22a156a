/*
 * Two composable button labels, copy and move, each a plain Text read from string resources.
 */
package app.feedback

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mirezo.wuhengplay.R

/**
 * 复制/移动对话框按钮上的文字。
 */
internal object ButtonLabels {
    @Composable
    fun copy() {
        Text(text = stringResource(R.string.copy))
    }

    @Composable
    fun move() {
        Text(text = stringResource(R.string.move))
    }
}
