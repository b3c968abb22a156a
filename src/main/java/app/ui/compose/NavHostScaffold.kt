/*
 * Draws a page as a full-size box, with the caller's content placed first and the title bar
 * layered over its top. Content receives top padding equal to the status bar inset plus the 48 dp
 * bar, and the overload reuses show with an empty title.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppColors
import com.mirezo.wuhengplay.R

/** 标题栏的高度（状态栏之下）。 */
private val TitleBarHeight = 48.dp

/**
 * 页面骨架：内容铺满整页，标题栏（关闭图标、居中的标题、右侧操作）叠在内容顶部；
 * 交给 [content] 的内边距是状态栏加标题栏的高度。
 */
object NavHostScaffold {
    /**
     * [onBack] 默认返回上一页；[enabled] 为 false 时关闭图标不响应点击；[elevation] 是标题栏的阴影。
     */
    @JvmStatic
    @JvmName("show")
    @Composable
    fun show(
        title: String,
        navController: NavController?,
        onBack: () -> Unit = { navController?.popBackStack() },
        enabled: Boolean = true,
        elevation: Dp = 0.dp,
        titleFontColor: Color = AppColors.titleText,
        closeIcon: Int = R.drawable.close,
        actions: @Composable RowScope.() -> Unit = {},
        content: @Composable (PaddingValues) -> Unit,
    ) {
        val statusBar = WindowInsets.statusBars.asPaddingValues()
        // Children of a Box stack in order, so the title bar, drawn after content, sits on top of
        // it.
        Box(Modifier.fillMaxSize().background(AppColors.pageBackground)) {
            // Example: a 24 dp status bar gives content a top padding of 72 dp. Only top padding
            // is passed, and content must apply it itself.
            content(PaddingValues(top = statusBar.calculateTopPadding() + TitleBarHeight))
            // shadow comes before statusBarsPadding, so the shadow spans the status bar area too.
            // height applies inside that padding, which makes the bar the inset plus 48 dp tall.
            Row(
                modifier = Modifier
                    .shadow(elevation)
                    .statusBarsPadding()
                    .fillMaxWidth()
                    .height(TitleBarHeight)
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With enabled false, clicks are ignored. The default onBack pops the back stack
                // and does nothing when navController is null.
                Image(
                    painter = painterResource(closeIcon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).clickable(enabled = enabled, onClick = onBack)
                )
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = titleFontColor,
                    fontSize = 17.sp,
                    textAlign = TextAlign.Center
                )
                // The 24 dp Spacer mirrors the close icon, so with no actions the title is
                // centered; any actions widen the right side and shift the title left.
                Spacer(Modifier.size(24.dp))
                actions()
            }
        }
    }
}

/**
 * 不带标题的页面骨架（开通会员页）：只有左上角的 [closeIcon]，点了返回上一页。
 */
@Composable
fun NavHostScaffold(
    navController: NavController?,
    closeIcon: Int = R.drawable.close,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Other parameters keep their defaults: back pops the stack, the icon is clickable, and the
    // bar has no shadow.
    NavHostScaffold.show(title = "", navController = navController, closeIcon = closeIcon, content = content)
}
