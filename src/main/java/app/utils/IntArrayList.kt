/*
 * Wraps an IntArray as a read-only List<Int> without copying it, so reads go straight to values
 * and later writes to that array show through the list; RandomAccess marks index access as
 * constant time.
 */
package app.utils

import java.util.RandomAccess

class IntArrayList(@JvmField val values: IntArray) : AbstractList<Int>(),
    RandomAccess {

    override val size: Int
        get() = values.size
    override fun contains(element: Int): Boolean {
        return values.contains(element)
    }

    override fun get(index: Int): Int {
        return values[index]
    }

    override fun indexOf(element: Int): Int {
        return values.indexOf(element)
    }

    override fun lastIndexOf(element: Int): Int {
        return if (element !is Int){
            -1
        } else {
            val i = element as Int
            // Search from the end towards the start
            var index = values.size - 1
            // Walks from the last index down, returning the highest matching index or -1.
            while (index >= 0) {
                if (i == values[index]) {
                    return index
                }
                index -= 1
            }
            -1
        }
    }

    override fun isEmpty(): Boolean {
        return values.size == 0
    }

}
