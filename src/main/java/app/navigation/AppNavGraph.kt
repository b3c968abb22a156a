/*
 * Registers the app's routes on the nav graph. welcome is drawn directly. Every other route goes
 * through the destination helper, which adds the shared fade transitions and passes drawing to
 * AppNavHostContent by branch number. Route strings here must match the ones other screens
 * navigate to, such as main, Kefu and Agreements/{type}.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.compose.ui.text.MultiDispatchFunction1
import app.privacy.WelcomeScreen

/**
 * 应用导航图：注册每个路由及其参数（[MultiDispatchFunction1] kinds 14–18）与 100 ms 淡入淡出
 * 转场（kinds 10–13），目的地由 [AppNavHostContent] 的对应分支绘制；启动页 welcome 直接绘制。
 */
@Suppress("UNCHECKED_CAST")
class AppNavGraph(private val navController: NavHostController) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // welcome gets no custom transitions, so it uses the NavHost defaults.
        builder.composable("welcome") { WelcomeScreen(navController, hiltViewModel()) }
        builder.destination("main", 7)
        builder.destination("InputPassword", 13)
        builder.destination("SetPasswordTip", 9)
        builder.destination("SetPassword", 2)
        // The braces in each route must match the names given to argument.
        builder.destination("SetPasswordSuccess/{value}", 0, argument("value", 15))
        builder.destination("ChangeIconTip", 11)
        builder.destination("ChangeIcon", 10)
        builder.destination("ChangeIconSuccess", 12)
        builder.destination("privatePage/{type}", 8, argument("type", 14))
        builder.destination("preview/{path}/{type}", 3, argument("path", 18), argument("type", 17))
        builder.destination("OpenVip", 5)
        builder.destination("OpenVipImage", 4)
        // Agreements/{type} serves all three agreement pages; the type segment chooses which one.
        builder.destination("Agreements/{type}", 6, argument("type", 16))
        builder.destination("Kefu", 1)
    }

    /**
     * Builds a named argument; typeKind picks which MultiDispatchFunction1 body configures it.
     */
    private fun argument(name: String, typeKind: Int): NamedNavArgument =
        navArgument(name, MultiDispatchFunction1(typeKind) as NavArgumentBuilder.() -> Unit)

    /**
     * Every route added here shares the same four transitions. branch tells AppNavHostContent
     * which screen to draw, and a new content object is made for each back-stack entry.
     */
    private fun NavGraphBuilder.destination(route: String, branch: Int, vararg arguments: NamedNavArgument) {
        composable(
            route = route,
            arguments = arguments.toList(),
            enterTransition = MultiDispatchFunction1(10) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
            exitTransition = MultiDispatchFunction1(11) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
            popEnterTransition = MultiDispatchFunction1(12) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?,
            popExitTransition = MultiDispatchFunction1(13) as AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?,
        ) { entry -> AppNavHostContent(navController, branch)(entry) }
    }
}
