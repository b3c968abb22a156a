/*
 * Sets both scaleX and scaleY of the graphics layer to the numeric value held in scaleState, so
 * the content scales evenly.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class ScaleLayerBlock
  constructor(private val scaleState: State<*>, private val kind: Int) : (GraphicsLayerScope) -> Unit {
  override fun invoke(scope: GraphicsLayerScope) {
    scope.scaleX = (this.scaleState.value as Number).toFloat()
    scope.scaleY = (this.scaleState.value as Number).toFloat()
  }
}
