/*
 * Draws the Mine tab for one UserBean. A full-width background image sits under a centered column
 * holding a circular avatar, the user ID, a membership line, a tappable banner and one row per
 * menu entry. Each menuItems pair is read as (drawable id, string id). Clicks are remembered
 * action objects: NavigateAction with 10 for the banner, and MineItemAction with the row index and
 * 2 for each row. The caller supplies the bean, and nothing here loads or changes it.
 */
package app.feedback.contact

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.mirezo.wuhengplay.R
import com.mirezo.wuhengplay.data.model.UserBean
import app.action.MineItemAction
import app.feedback.NavigateAction
import app.ui.compose.NetworkImage
import app.theme.AppColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 「我的」Tab 完整 UI。
 * 渲染背景、头像、ID、横幅、功能菜单。
 */
internal class MineScreenContent(
    private val navController: NavController,
    private val menuItems: List<Pair<Int, Int>>
) {
    /**
     * Being composable, the instance is called like a function inside a composition, and it
     * redraws whenever it is called with a new bean.
     */
    @Composable
    operator fun invoke(bean: UserBean) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppColors.pageBackground),
            contentAlignment = Alignment.TopStart
        ) {
            // Box stacks its children in order, so this image is drawn behind the column.
            // FillWidth scales it to the screen width and keeps its aspect ratio, so its height
            // follows the drawable.
            Image(
                painter = painterResource(id = R.drawable.mine_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
            // statusBarsPadding pushes the content below the status bar while the background image
            // above still runs behind it.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The url is null, so the default avatar drawable is what is shown. Clip comes
                // before border so the 2dp ring follows the 70dp circle.
                NetworkImage(
                    modifier = Modifier
                        .padding(top = 61.dp)
                        .size(70.dp)
                        .clip(CircleShape)
                        .border(
                            width = 2.dp,
                            color = AppColors.AvatarBorder,
                            shape = CircleShape
                        ),
                    url = null,
                    placeholder = R.drawable.default_avatar,
                    error = R.drawable.default_avatar
                )
                // A null userId is formatted as an empty string, so the ID line still renders.
                Text(
                    modifier = Modifier.padding(top = 24.dp),
                    text = stringResource(
                        id = R.string.id_format,
                        bean.userId ?: ""
                    ),
                    color = AppColors.textPrimary,
                    fontSize = 16.sp
                )
                // The membership line: the expiry day (membershipExpiresAt, epoch ms) while the state is
                // ACTIVE, otherwise no membership.
                Text(
                    modifier = Modifier.padding(top = 8.dp),
                    text = if (bean.membershipState == "ACTIVE") stringResource(
                        id = R.string.membership_expire_format,
                        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                            .format(Date((bean.membershipExpiresAt as Number).toLong()))
                    ) else stringResource(id = R.string.membership_none),
                    color = AppColors.textSecondary,
                    fontSize = 14.sp
                )
                // Keying remember on navController reuses one NavigateAction across recompositions
                // as the click handler, and builds a new one only when the controller changes.
                Image(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                        .padding(top = 17.dp)
                        .clickable(onClick = remember(navController) { NavigateAction(navController, 10) }),
                    painter = painterResource(id = R.drawable.all_power),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 14.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The position from forEachIndexed is the index that MineItemAction receives,
                    // so reordering menuItems changes what each row opens. An empty list draws no
                    // rows.
                    menuItems.forEachIndexed {
                            // The padding comes before the clip, so the 15dp gap stays outside the
                            // rounded shape. The clip comes before the background, so both the
                            // fill and the click ripple get 9dp corners.
                            index: Int, item: Pair<Int, Int> ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 18.dp)
                                .padding(top = 15.dp)
                                .clip(RoundedCornerShape(9.dp))
                                .height(60.dp)
                                .background(AppColors.MenuItemBackground)
                                .clickable(onClick = remember(index, navController) { MineItemAction(index, 2, navController) }),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // item.first must be a drawable resource id, or painterResource fails
                            // for this row.
                            Image(
                                modifier = Modifier
                                    .padding(start = 15.dp)
                                    .size(30.dp),
                                painter = painterResource(id = item.first),
                                contentDescription = null
                            )
                            // item.second must be a string resource id, and the text uses the
                            // default font size.
                            Text(
                                modifier = Modifier.padding(start = 12.dp),
                                text = stringResource(id = item.second),
                                color = AppColors.textPrimary
                            )
                        }
                    }
                }
            }
        }
    }
}
