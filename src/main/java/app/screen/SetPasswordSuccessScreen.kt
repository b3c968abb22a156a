/*
 * Shows the password just set, which arrives as the route value, inside the shared scaffold. An
 * image and two lines of text sit near the top. A gradient OK button pinned to the bottom pops
 * back to main.
 */
package app.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.navigation.NavHostController
import app.theme.AppColors
import app.ui.compose.NavHostScaffold
import com.mirezo.wuhengplay.R

/**
 * 密码设置成功页（SetPasswordSuccess/{value}）：显示新密码，「好的」回到主页。
 */
object SetPasswordSuccessScreen {
    @Composable
    fun show(navController: NavHostController, value: String) {
        NavHostScaffold.show(stringResource(R.string.password_setting), navController) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                // The top group starts 71 dp below the scaffold padding and is centred
                // horizontally.
                Column(
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 71.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(painterResource(R.drawable.set_password_success), contentDescription = null, modifier = Modifier.size(132.dp))
                    Text(stringResource(R.string.set_password_success), fontSize = 22.sp, color = AppColors.textPrimary, modifier = Modifier.padding(top = 26.dp))
                    // The value is formatted into your_password_format, so the password appears in
                    // plain text on this screen.
                    Text(stringResource(R.string.your_password_format, value), fontSize = 14.sp, color = AppColors.textSecondary, modifier = Modifier.padding(top = 11.dp))
                }
                // The bottom group is aligned to the box bottom with 23 dp side margins.
                Column(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(horizontal = 23.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    // clip comes before clickable, so the ripple follows the 33 dp rounded
                    // corners. The gradient is drawn after height and width are set, so it fills
                    // the 47 dp button. popBackStack with inclusive false leaves main on top.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .clip(RoundedCornerShape(33.dp))
                            .clickable { navController.popBackStack("main", false) }
                            .height(47.dp)
                            .fillMaxWidth()
                            .background(Brush.verticalGradient(listOf(AppColors.gradientStart, AppColors.gradientEnd))),
                    ) {
                        Text(stringResource(R.string.ok), fontSize = 15.sp, color = Color.White)
                    }
                    // This spacer keeps 49 dp between the button and the bottom edge.
                    Spacer(Modifier.fillMaxWidth().height(49.dp))
                }
            }
        }
    }
}
