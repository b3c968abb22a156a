/*
 * Shows a screen for choosing among eight launcher icons, each tied to a component named under the
 * app's package. The starting choice comes from asking the package manager which of those
 * components is explicitly enabled. The choice is kept in remembered state and passed with the
 * context and name list into the scaffold's content. StaticGrid lays items out in rows of three,
 * and selectIcon draws one icon with a selection badge.
 */
package app.ui

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.foundation.Image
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.ui.compose.NavHostScaffold
import com.mirezo.wuhengplay.R

@Composable
fun ChangeIconScreen(
    navController: NavController,
) {
    val context = LocalContext.current
    // Simple class names only; findEnabledIconIndex prefixes each with the package name, so
    // "MainActivity" is looked up as "<packageName>.MainActivity".
    val iconComponentList =
        listOf(
            "MainActivity",
            "LogoActivity1",
            "LogoActivity2",
            "LogoActivity3",
            "LogoActivity4",
            "LogoActivity5",
            "LogoActivity6",
            "LogoActivity7",
        )
    // The package manager is queried once when this state is first remembered, not on every
    // recomposition; later changes must go through this state.
    val selectedIndex = remember { mutableIntStateOf(findEnabledIconIndex(context, iconComponentList)) }
    NavHostScaffold.show(stringResource(R.string.change_icon), navController) {
        ChangeIconScreenContent(context, selectedIndex, navController, iconComponentList)(it)
    }
}

/**
 * Lays out a list as a fixed three-column grid inside a plain Column, so every item is composed at
 * once with no lazy loading or scrolling.
 */
@Composable
fun <T> StaticGrid(
    modifier: Modifier,
    list: List<T>,
    horizontal: Arrangement.Horizontal,
    vertical: Arrangement.Vertical,
    content: @Composable (T) -> Unit,
) {
    val columns = 3 // 列数
    Column(
        modifier = modifier,
        verticalArrangement = vertical,
        horizontalAlignment = Alignment.Start
    ) {
        // With eight items, chunked(3) yields rows of 3, 3 and 2 items.
        list.chunked(columns).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = horizontal,
                verticalAlignment = Alignment.Top,
            ) {
                rowItems.forEach { item ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        content(item)
                    }
                }

                // Fill the last row so its cells keep the same width
                repeat(columns - rowItems.size) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Returns the position of the first component whose enabled setting is explicitly ENABLED, or 0
 * when none is.
 */
fun findEnabledIconIndex(context: Context, iconComponents: List<String>): Int {
    val packageManager = context.packageManager
    val index =
        iconComponents.indexOfFirst { iconComponent ->
            val iconComponentName =
                ComponentName(
                    context, "${context.packageName}.${iconComponent}"
                )
            // A component left in its default state reads COMPONENT_ENABLED_STATE_DEFAULT and does
            // not match here, even if the manifest enables it.
            packageManager.getComponentEnabledSetting(iconComponentName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        }
    // If only LogoActivity3 is enabled, indexOfFirst gives 3; if none is, -1 is replaced by 0,
    // selecting the first entry.
    return index.takeIf { it != -1 } ?: 0
}

@Composable
fun selectIcon(modifier: Modifier, selected: Boolean, onClick: () -> Unit, index: Int) {
    // Indexes 0 to 6 map to their own launcher mipmap; 7 and any other value, including negatives,
    // fall through to ic_launcher7.
    val drawable = when (index) {
        0 -> R.mipmap.ic_launcher
        1 -> R.mipmap.ic_launcher1
        2 -> R.mipmap.ic_launcher2
        3 -> R.mipmap.ic_launcher3
        4 -> R.mipmap.ic_launcher4
        5 -> R.mipmap.ic_launcher5
        6 -> R.mipmap.ic_launcher6
        else -> R.mipmap.ic_launcher7
    }
    Box(
        modifier = modifier.clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(drawable),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Drawn after the icon so the 15dp badge sits on top, inset 6dp from the top-right corner.
        val icon = if (selected) R.drawable.select else R.drawable.unselect
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .padding(6.dp)
                .size(15.dp)
                .align(Alignment.TopEnd)
        )
    }
}
