package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

/**
 * Kotlin 调用处使用的头像图片：交给 Java 写成的 [NetworkImage.NetworkImage] 绘制，[placeholder] 和
 * [error] 是它的两张图，内容缩放取默认的 Fit。[url] 不被读取：Java 版本总是加载空地址，所以显示的
 * 是占位图。
 */
@Composable
fun NetworkImage(modifier: Modifier, url: String?, placeholder: Int, error: Int) {
    NetworkImage.NetworkImage(modifier, ContentScale.Fit, placeholder, error, currentComposer, 0)
}

/**
 * Coil 的 [AsyncImage]，换一个 Java 能调用的名字（Coil 的 JVM 方法名带改写后缀）；供
 * [NetworkImage.NetworkImage] 使用。
 */
@Composable
fun loadAsyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier,
    placeholder: Painter?,
    error: Painter?,
    onError: ((AsyncImagePainter.State.Error) -> Unit)?,
    contentScale: ContentScale,
) {
    AsyncImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onError = onError,
        contentScale = contentScale
    )
}
