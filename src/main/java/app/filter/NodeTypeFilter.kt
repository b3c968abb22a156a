package app.filter

import i9.o0_2
import kotlin.jvm.internal.Lambda
import wa.r
import ya.c1_2

/**
 * Tests the classifier returned by a node's t0().b():
 * mode 0 accepts an [o0_2] whose e_4() is an [r], any other mode accepts an [r] or an [o0_2].
 */
class NodeTypeFilter(@JvmField val mode: Int) : Lambda<Boolean>(1), Function1<c1_2, Boolean> {
    override fun invoke(node: c1_2): Boolean {
        val action = node.t0().b()
        // Only mode 0 selects the narrow check; every other mode accepts both types, so any
        // nonzero mode behaves like anyTargetFilter.
        return when (mode) {
            0 -> when (action) {
                is o0_2 -> action.e_4() is r
                else -> false
            }
            else -> when (action) {
                is r -> true
                is o0_2 -> true
                else -> false
            }
        }
    }

    companion object {
        @JvmField
        val anyTargetFilter = NodeTypeFilter(1)
        @JvmField
        val providerFilter = NodeTypeFilter(0)
    }
}
