/*
 * Root composable: a Material theme wraps a Scaffold, and the navigation host gets the Scaffold's
 * inner padding. The nav controller is remembered, so it survives recomposition.
 */
package ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController
import app.navigation.AppNavHost

/**
 * 应用根内容：主题、导航控制器与导航图。
 */
object MainContent {
    val content: @Composable () -> Unit = {
        MaterialTheme {
            val navController = rememberNavController()
            Scaffold { inner ->
                AppNavHost(navController, Modifier.padding(inner))
            }
        }
    }
}
