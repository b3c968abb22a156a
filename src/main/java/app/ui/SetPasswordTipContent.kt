/*
 * Renders the tip page shown before a password is set: a scrolling column of headings,
 * explanations and two images, with a pill-shaped button pinned to the bottom. Both columns sit in
 * one Box, so the footer overlays the scrolled content. Tapping the button hands control to
 * NavigateCallback built with navController and 2.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.theme.AppColors
import com.mirezo.wuhengplay.R

/**
 * 设置密码提示页内容
 */
class SetPasswordTipContent(private val navController: NavHostController) {
    /**
     * Invoked as a composable with the caller's content padding, which is applied before the extra
     * 21 dp horizontal inset.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // 颜色常量
        val accent = AppColors.accent
        // The main colour is used for headings and the sub colour for the 12 sp body text under
        // them.
        val textMain = AppColors.textMain
        val textSub = AppColors.textSub

        // Both children share this Box, so the later footer Column is drawn above the scrolling
        // Column wherever they overlap.
        Box(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 21.dp)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // No bottom padding is reserved here, so the last image can scroll under the 47 dp
            // button and its 49 dp spacer.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // 标题
                Row(
                    modifier = Modifier.padding(top = 42.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // A 4 by 15 dp gradient bar. Clipping before background rounds the gradient,
                    // and an 11 dp radius, larger than half the 4 dp width, makes both ends fully
                    // round.
                    Spacer(
                        Modifier
                            .size(4.dp, 15.dp)
                            .clip(RoundedCornerShape(11.dp))
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(AppColors.indicatorStart, accent)
                                )
                            )
                    )
                    // The title sits 7 dp right of the bar, in bold 16 sp main colour.
                    Text(
                        text = stringResource(R.string.functional_description),
                        color = textMain,
                        fontSize = 16.sp,
                        style = TextStyle(fontWeight = FontWeight.Bold),
                        modifier = Modifier.padding(start = 7.dp)
                    )
                }

                // Each body text is 12 sp in the sub colour, 12 dp below its heading.
                Text(
                    text = stringResource(R.string.functional_description_content),
                    color = textSub,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 12.dp)
                )

                // Later headings get larger top gaps (22 dp here, 44 dp for the next) to set the
                // sections apart.
                Text(
                    text = stringResource(R.string.before_opening),
                    color = textMain,
                    fontSize = 16.sp,
                    style = TextStyle(fontWeight = FontWeight.Bold),
                    modifier = Modifier.padding(top = 22.dp)
                )

                Text(
                    text = stringResource(R.string.before_opening_tip),
                    color = textSub,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 12.dp)
                )

                // Padding comes after size, so it eats into the fixed box: 157 minus 19 leaves 138
                // dp of height for the picture. align overrides the column's Start alignment to
                // centre it.
                Image(
                    painter = painterResource(R.drawable.icon_password1),
                    contentDescription = null,
                    alignment = Alignment.Center,
                    modifier = Modifier
                        .size(183.dp, 157.dp)
                        .padding(top = 19.dp)
                        .align(Alignment.CenterHorizontally)
                )

                Text(
                    text = stringResource(R.string.after_opening),
                    color = textMain,
                    fontSize = 16.sp,
                    style = TextStyle(fontWeight = FontWeight.Bold),
                    modifier = Modifier.padding(top = 44.dp)
                )

                Text(
                    text = stringResource(R.string.after_opening_tip),
                    color = textSub,
                    fontSize = 12.sp,
                    modifier = Modifier.padding(top = 12.dp)
                )

                // Same pattern: 156 minus 10 leaves 146 dp for the picture, centred horizontally.
                Image(
                    painter = painterResource(R.drawable.icon_password2),
                    contentDescription = null,
                    modifier = Modifier
                        .size(183.dp, 156.dp)
                        .padding(top = 10.dp)
                        .align(Alignment.CenterHorizontally)
                )
            }

            // 页脚按钮（底部）
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Clip comes first so both the gradient and the click ripple follow the rounded
                // shape. A 33 dp radius exceeds half the 47 dp height (23.5), so the ends become
                // semicircles.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(33.dp))
                        .height(47.dp)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(AppColors.buttonStart, accent)
                            )
                        )
                        .clickable(onClick = NavigateCallback(navController, 2)),
                    contentAlignment = Alignment.Center
                ) {
                    // White label centred on the buttonStart-to-accent gradient.
                    Text(
                        text = stringResource(R.string.set_password),
                        color = Color.White,
                        fontSize = 15.sp
                    )
                }

                // Keeps the button 49 dp above the bottom of the padded area.
                Spacer(Modifier.fillMaxWidth().height(49.dp))
            }
        }
    }
}
