/*
 * Returns a composable lambda rather than drawing directly, so the caller passes it the scaffold's
 * padding. The type picks one of three renderers inside a black, padded, full-size box.
 */
package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.theme.AppColors
import coil.compose.AsyncImage
import java.io.File

/**
 * 预览页（预览路由）的内容：照片用 Coil 显示，视频和音频用 Media3 播放，其他类型只显示文件名。
 * [path] 是私密空间里文件的绝对路径。
 */
fun PreviewContentLambda(
    type: ContentType?,
    context: Context,
    path: String?
): @Composable (PaddingValues) -> Unit = { paddingValues ->
    Box(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize()
            .background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        // A null path leaves only the black background.
        if (path != null) {
            // A null type falls to the else branch and shows the file name.
            when (type) {
                // Fit scales the whole image into the box without cropping, so any letterboxing
                // shows the black background.
                ContentType.PHOTO -> AsyncImage(
                    model = File(path),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
                ContentType.VIDEO, ContentType.AUDIO -> {
                    // 离开预览页时释放播放器。
                    val player = remember(path) {
                        // Keyed on path, so recomposition reuses one player and a new path builds
                        // a new one; the effect below is keyed on the player and then releases the
                        // old one.
                        ExoPlayer.Builder(context).build().apply {
                            setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
                            prepare()
                            // Playback starts by itself as soon as preparation finishes.
                            playWhenReady = true
                        }
                    }
                    DisposableEffect(player) {
                        onDispose { player.release() }
                    }
                    // The factory runs once and hands the player to PlayerView, which gives it a
                    // surface and its built-in controls.
                    AndroidView(
                        factory = { PlayerView(it).apply { this.player = player } },
                        modifier = Modifier.fillMaxSize()
                    )
                }
                else -> Text(
                    text = File(path).name,
                    color = AppColors.textPrimary,
                    fontSize = 16.sp
                )
            }
        }
    }
}
