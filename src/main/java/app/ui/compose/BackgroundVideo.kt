/*
 * Plays a bundled raw video in an endless loop with no controls. One ExoPlayer is built, prepared
 * and started once for the composition and shown through a PlayerView. It is released when the
 * composable leaves the composition.
 */
package app.ui.compose

import android.net.Uri
import androidx.annotation.OptIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.mirezo.wuhengplay.R

@OptIn(UnstableApi::class)
@Composable
fun BackgroundVideo(modifier: Modifier) {
    val context = LocalContext.current
    // remember keeps the same player across recompositions. Without it, every recomposition would
    // build and start another player.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            val uri =
                Uri.parse("android.resource://${context.packageName}/${R.raw.open_vip_bg}")
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
            repeatMode = Player.REPEAT_MODE_ALL
            playWhenReady = true
        }
    }

    // Keyed on Unit, so release runs once, only when this composable is removed.
    DisposableEffect(Unit) {
        onDispose { exoPlayer.release() }
    }

    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                player = exoPlayer
                useController = false
                setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
            }
        },
        modifier = modifier
    )
}
