/*
 * Starts a VideoView as soon as its player reports that the media is prepared.
 */
package app.ui

import android.media.MediaPlayer
import android.widget.VideoView

/**
 * 视频准备好后开始播放（[app.ui.compose.ComposeViewFactory] 建的 VideoView）。
 */
class VideoPreparedListener(private val videoView: VideoView) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        videoView.start()
    }
}
