/*
 * Builds the icon-change screen as a callable Compose content block: a scrolling area with a
 * title, a hint, a preview of the launcher icon currently enabled and a grid of choices, above a
 * fixed button. The constructor captures the context, the selected-index state, the navigation
 * controller and the icon names, and invoke renders them inside the caller's padding. The grid
 * cells and the button action receive the same MutableIntState, so they share one selection.
 */
package app.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppColors
import com.mirezo.wuhengplay.R

class ChangeIconScreenContent(
    context: Context,
    selectedIndex: MutableIntState,
    navController: NavController,
    icons: List<String>,
) {
    /**
     * Constructor arguments are kept as private properties so invoke can read them on every
     * recomposition.
     */
    private val context = context
    private val icons = icons
    private val selectedIndex = selectedIndex
    private val navController = navController

    /**
     * The caller's contentPadding is applied first and the 21.dp horizontal inset after it, so the
     * screen's margins sit inside whatever space the caller reserves.
     */
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        Column(
            Modifier
                .padding(contentPadding)
                .padding(horizontal = 21.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives this scrolling column all the height left once the bottom column is
            // measured, so the text and grid scroll while the button stays visible.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.change_icon),
                    modifier = Modifier.padding(top = 45.dp),
                    color = AppColors.textPrimary,
                    fontSize = 22.sp,
                    style = TextStyle(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = stringResource(R.string.please_select_need_replace_desk_icon),
                    modifier = Modifier.padding(top = 11.dp),
                    color = AppColors.textSecondary,
                    fontSize = 14.sp
                )
                // Maps the enabled icon's index to its mipmap. For example, 3 yields ic_launcher3,
                // and any value outside 0..6, such as -1 or 9, falls to the else branch and shows
                // ic_launcher7.
                val currentResId = findEnabledIconIndex(context, icons).let { idx ->
                    when (idx) {
                        0 -> R.mipmap.ic_launcher
                        1 -> R.mipmap.ic_launcher1
                        2 -> R.mipmap.ic_launcher2
                        3 -> R.mipmap.ic_launcher3
                        4 -> R.mipmap.ic_launcher4
                        5 -> R.mipmap.ic_launcher5
                        6 -> R.mipmap.ic_launcher6
                        else -> R.mipmap.ic_launcher7
                    }
                }
                // size(100.dp) already gives a square; Crop scales a non-square mipmap to fill it
                // without distortion.
                Image(
                    painter = painterResource(currentResId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 37.dp)
                        .size(100.dp)
                        .aspectRatio(1f)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = stringResource(R.string.current_icon),
                    modifier = Modifier
                        .padding(top = 18.dp)
                        .align(Alignment.CenterHorizontally),
                    color = AppColors.textPrimary,
                    fontSize = 14.sp,
                    style = TextStyle(fontWeight = FontWeight.Bold)
                )
                // Each icon name becomes one cell. indexOf turns the name back into its position,
                // so if names repeat, every copy gets the index of the first match.
                StaticGrid(
                    modifier = Modifier.padding(top = 55.dp, bottom = 30.dp),
                    list = icons,
                    vertical = Arrangement.spacedBy(25.dp),
                    horizontal = Arrangement.spacedBy(25.dp)
                ) { name ->
                    IconOption(icons, selectedIndex, icons.indexOf(name))
                }
            }
            // This column sits outside the scroll, which keeps the button pinned at the bottom.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // remember keeps one action across recompositions and rebuilds it only when
                // context or navController change. It receives the same selectedIndex state as the
                // grid cells.
                val onChangeClick = remember(context, navController) {
                    ChangeIconAction(context, selectedIndex, navController, icons)
                }
                // clip comes before clickable, so the press indication is bounded by the 33.dp
                // rounded shape. The gradient background is also drawn inside that clip.
                Box(
                    Modifier
                        .clip(RoundedCornerShape(33.dp))
                        .clickable(onClick = onChangeClick)
                        .height(47.dp)
                        .fillMaxWidth()
                        .background(brush = Brush.verticalGradient(listOf(AppColors.buttonGradientStart, AppColors.buttonGradientEnd))),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.change),
                        color = Color.White,
                        fontSize = 15.sp
                    )
                }
                // Leaves 49.dp of empty space below the button.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                )
            }
        }
    }
}
