package app.feature.main

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.buildSerialDescriptor
import xb.h
import zb.v_2

internal class PageTabAction(
    private val kind: Int,
    private val pageIndex: Int,
    private val receiver: Any,
    private val target: Any,
) {
    // Kind 0 scrolls the pager to the tapped tab; any other kind builds one descriptor per element name.
    operator fun invoke(): Any = when (kind) {
        0 -> {
            // These casts throw ClassCastException if receiver and target do not match the kind.
            val coroutineScope = receiver as CoroutineScope
            val pagerState = target as PagerState
            coroutineScope.launch {
                ScrollToPageEffect(pagerState, pageIndex)()
            }
            // The launched scroll is not awaited; Unit lets both branches return Any.
            Unit
        }
        else -> {
            val base = receiver as String
            val keys = target as v_2
            // Reads keys.e_3 at indices 0 until pageIndex, so that list must hold at least
            // pageIndex entries.
            Array(pageIndex) { i -> buildSerialDescriptor("$base.${keys.e_3[i]}", h.f) }
        }
    }
}
