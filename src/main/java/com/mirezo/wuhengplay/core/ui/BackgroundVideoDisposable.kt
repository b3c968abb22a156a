/*
 * Returned from a DisposableEffect so the wrapped ExoPlayer is released when the effect leaves
 * composition.
 */
package com.mirezo.wuhengplay.core.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer

class BackgroundVideoDisposable(@JvmField val player: ExoPlayer) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
