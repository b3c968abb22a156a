package app.utils

import java.util.RandomAccess

class IntArrayList(@JvmField val values: IntArray) : BaseList(0),
    RandomAccess {

    override val size: Int
        get() = values.size
    override fun contains(element: Any?): Boolean {
        return element is Int && ArraySearch.contains(element as Int, values)
    }

    override fun get(index: Int): Any {
        return values[index]
    }

    override fun indexOf(element: Any?): Int {
        return if (element !is Int) {
            -1
        } else ArraySearch.indexOf(element as Int, values)
    }

    override fun lastIndexOf(element: Any?): Int {
        return if (element !is Int){
            -1
        } else {
            val i = element as Int
            // Search from the end towards the start
            var index = values.size - 1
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
