/*
 * Forwards all six arguments unchanged and in the same order.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * Kotlin 调用 [ComposeWebView.ComposeWebView]（Java 写成、显式接收 Composer）的入口：在 [modifier]
 * 范围内显示 [url] 的网页。四个回调依次在页面开始加载、加载完成、出错（参数为地址）和收到标题时调用。
 */
@Composable
fun ComposeWebView(
    url: String,
    modifier: Modifier,
    onPageStarted: (String) -> Any?,
    onPageFinished: (String) -> Any?,
    onError: (String) -> Any?,
    onTitle: (String) -> Any?,
) {
    // Passing 0 as the changed word marks every argument's state as uncertain, so the callee
    // compares them itself.
    ComposeWebView.ComposeWebView(url, modifier, onPageStarted, onPageFinished, onError, onTitle, currentComposer, 0)
}
