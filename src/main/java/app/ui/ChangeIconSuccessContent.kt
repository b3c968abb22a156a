/*
 * Draws a confirmation screen with a success image, a headline and a hint centred near the top,
 * and a full-width gradient button pinned to the bottom. The class holds only the NavController,
 * which it hands to the button's click handler. Calling the instance as a function emits the
 * layout, so it can be dropped straight into a Scaffold content slot that supplies the padding.
 */
package app.ui

import app.theme.AppColors
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.feedback.NavigateAction
import com.mirezo.wuhengplay.R

/**
 * 修改图标成功的页面
 */
class ChangeIconSuccessContent(private val navController: NavController) {
    /**
     * The padding parameter is applied to the outer Box, so all content stays inside the insets
     * the caller reserves, such as app bars.
     */
    @Composable
    operator fun invoke(it: PaddingValues) {
        // Both children set their own align, which overrides the TopStart content alignment; they
        // overlap in the Box rather than stacking, and the two fixed offsets keep them apart.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(it),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 71dp top padding places the image below the top of the padded area, and the
            // texts follow with 26dp and 11dp gaps.
            Column(
                modifier = Modifier
                    .padding(top = 71.dp)
                    .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.set_password_success),
                    contentDescription = null,
                    modifier = Modifier
                        .size(132.dp)
                )
                Text(
                    text = stringResource(id = R.string.replace_success),
                    fontSize = 22.sp,
                    color = AppColors.textPrimary,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 26.dp)
                )
                Text(
                    text = stringResource(id = R.string.replace_success_tip),
                    fontSize = 14.sp,
                    color = AppColors.textSecondary,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 11.dp)
                )
            }
            // The 23dp horizontal padding sets the button's side margins, because the button fills
            // the width left after it.
            Column(
                modifier = Modifier
                    .padding(horizontal = 23.dp)
                    .align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The clip comes first, so the ripple from clickable and the gradient drawn later
                // both take the 33dp rounded shape. The size modifiers after clickable still set
                // its hit area to the whole 47dp-high button. NavigateAction is passed as onClick,
                // so it must be callable with no arguments.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .clip(RoundedCornerShape(33.dp))
                        .clickable(onClick = NavigateAction(navController, 2))
                        .height(47.dp)
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = listOf(
                                    AppColors.gradientStart,
                                    AppColors.gradientEnd
                                )
                            )
                        )
                ) {
                    Text(
                        text = stringResource(id = R.string.ok),
                        fontSize = 15.sp,
                        color = Color.White,
                    )
                }
                // The 49dp spacer under the button lifts it that far above the bottom edge of the
                // padded area.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(49.dp)
                )
            }
        }
    }
}
