/*
 * Draws the home menu over a full-screen background: a support icon, two large album tiles and a
 * four-tile tool grid under a gradient-marked heading. Tapping the album tiles only sets a flag. A
 * guarded LaunchedEffect then does the navigation outside the click handler. The other tiles call
 * the controller directly. The controller may be null, for example in a preview. Then the support
 * icon and album tiles do nothing, while the tool tiles pass null straight to their navigation
 * extensions.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppColors.gradientEnd as GradientEnd
import app.theme.AppColors.gradientStart as GradientStart
import app.theme.AppColors.TitleTextColor
import com.mirezo.wuhengplay.R

@Composable
fun HomeScreen(controller: NavController?) {
    // Plain remember keeps the flag across recompositions but not when the activity is recreated,
    // so a pending open is dropped on a configuration change.
    var openVideos by remember { mutableStateOf(false) }
    var openPhotos by remember { mutableStateOf(false) }
    // A click only sets the flag; the effect that the next recomposition starts clears it and
    // navigates once.
    if (openVideos && controller != null) LaunchedEffect(Unit) {
        // Clearing the flag first removes this branch on the next recomposition, and with it the
        // Unit-keyed effect. A later tap can then bring the branch back and launch a fresh effect.
        // Without the reset the effect would stay in composition and never run again. If the
        // controller is null the flag stays true, and navigation fires as soon as a non-null
        // controller arrives.
        openVideos = false
        // The route carries the content type's code as a path segment, so the destination can tell
        // the video and photo entry points apart.
        controller.navigate("privatePage/${ContentType.VIDEO.code}")
    }
    if (openPhotos && controller != null) LaunchedEffect(Unit) {
        openPhotos = false
        controller.navigate("privatePage/${ContentType.PHOTO.code}")
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first inside the Box, so it sits under the Column. Crop fills the whole screen and
        // trims whichever axis overflows instead of letterboxing.
        Image(
            painter = painterResource(id = R.drawable.home_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // statusBarsPadding keeps the top icon clear of the status bar while the background image
        // still extends behind it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Padding comes after size, so it eats into the fixed 67×28 dp box. The drawn and
            // clickable area is 51×20 dp, aligned to the column's end. The navigation call is
            // skipped when the controller is null.
            Image(
                painter = painterResource(R.drawable.kefu_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        width = 67.dp,
                        height = 28.dp
                    )
                    .padding(
                        top = 8.dp,
                        end = 16.dp
                    )
                    .align(Alignment.End)
                    .clickable(
                        onClick = { controller?.navigate("Kefu") }
                    ),
                contentScale = ContentScale.Crop
            )
            // The fixed 232 dp top offset places these tiles relative to the background artwork,
            // not to the icon above.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 232.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Both tiles take weight 1f and so split the width equally. The inner padding of 3
                // dp on each side gives a 6 dp gap, with 10 dp outer margins. Clickable is applied
                // after padding, so taps on those margins are ignored.
                Image(
                    painter = painterResource(id = R.drawable.photo_album),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 10.dp,
                            end = 3.dp
                        )
                        .clickable(onClick = { openPhotos = true }),
                    contentScale = ContentScale.FillWidth
                )
                // Sets the video flag rather than navigating here; the guarded effect above
                // performs the navigation.
                Image(
                    painter = painterResource(id = R.drawable.private_video),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 3.dp,
                            end = 10.dp
                        )
                        .clickable(onClick = { openVideos = true }),
                    contentScale = ContentScale.FillWidth
                )

            }
            Row(
                modifier = Modifier.padding(
                    start = 15.dp,
                    top = 22.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 11 dp corner radius exceeds half of the 4 dp width, so the bar is clipped
                // into a pill. The vertical gradient runs from the start colour at the top to the
                // end colour at the bottom.
                Spacer(
                    modifier = Modifier
                        .clip(
                            shape = RoundedCornerShape(11.dp)
                        )
                        .size(
                            width = 4.dp,
                            height = 15.dp
                        )
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    GradientStart,
                                    GradientEnd
                                )
                            )
                        )
                )
                // Bold 16 sp title, offset 7 dp from the accent bar.
                Text(
                    text = stringResource(id = R.string.hot_tool),
                    modifier = Modifier.padding(start = 7.dp),
                    color = TitleTextColor,
                    fontSize = 16.sp,
                    style = TextStyle(fontWeight = FontWeight.Bold)
                )
            }
            // With 13 dp side padding and a 10 dp gap, each tile is (width − 36) / 2 wide. On a
            // 360 dp screen that is 162 dp. FillWidth then derives each tile's height from its
            // image's aspect ratio.
            Row(
                modifier = Modifier
                    .padding(
                        start = 13.dp,
                        top = 10.dp,
                        end = 13.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Unlike the tiles above, these calls use no null check. The controller goes to
                // the extension as-is, so null handling is left to that function.
                Image(
                    painter = painterResource(id = R.drawable.set_password),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            onClick = { controller.navigateSetPasswordTip() }
                        ),
                    contentScale = ContentScale.FillWidth
                )
                Image(
                    painter = painterResource(id = R.drawable.hide_file),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            onClick = { controller.navigateHiddenFiles() }
                        ),
                    contentScale = ContentScale.FillWidth
                )
            }
            // Same layout as the previous row, so all four tool tiles share one width.
            Row(
                modifier = Modifier
                    .padding(
                        start = 13.dp,
                        top = 10.dp,
                        end = 13.dp
                    )
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Navigates through an extension on the possibly null controller, like the tiles
                // in the previous row.
                Image(
                    painter = painterResource(id = R.drawable.hide_audio),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            onClick = { controller.navigateHiddenAudio() }
                        ),
                    contentScale = ContentScale.FillWidth
                )
                // Last tile of the grid; it uses the same equal-weight sizing and direct extension
                // call as its neighbours.
                Image(
                    painter = painterResource(id = R.drawable.change_icon),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            onClick = { controller.navigateChangeIconTip() }
                        ),
                    contentScale = ContentScale.FillWidth
                )
            }
        }


    }

}
