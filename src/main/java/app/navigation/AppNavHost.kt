/*
 * Hosts app navigation starting at the "welcome" route, with the graph built by AppNavGraph from
 * the controller.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun AppNavHost(navController: NavHostController, modifier: Modifier) {
    NavHost(
        navController = navController,
        startDestination = "welcome",
        modifier = modifier,
        builder = remember(navController) { AppNavGraph(navController) }
    )
}
