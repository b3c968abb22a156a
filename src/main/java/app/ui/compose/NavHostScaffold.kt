package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.theme.AppColors

/**
 * 二级页面的通用骨架：标题栏（返回或关闭按钮，点击返回上一页）加内容区，内容区收到内边距。
 */
object NavHostScaffold {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun show(
        title: String,
        navController: NavController?,
        closeIcon: Int? = null,
        content: @Composable (PaddingValues) -> Unit,
    ) {
        Scaffold(
            containerColor = AppColors.pageBackground,
            topBar = {
                CenterAlignedTopAppBar(
                    title = { Text(title, color = AppColors.ActionBarText, fontSize = 17.sp) },
                    navigationIcon = {
                        IconButton(onClick = { navController?.popBackStack() }) {
                            if (closeIcon != null) {
                                Image(painterResource(closeIcon), contentDescription = "关闭", modifier = Modifier.size(24.dp))
                            } else {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.ActionBarText)
                            }
                        }
                    },
                    colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = AppColors.ActionBarBackground),
                )
            },
        ) { padding -> content(padding) }
    }

    /** 无标题的同一骨架。 */
    @Composable
    operator fun invoke(
        navController: NavController?,
        closeIcon: Int? = null,
        content: @Composable (PaddingValues) -> Unit,
    ) = show("", navController, closeIcon, content)
}
