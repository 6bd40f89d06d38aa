/*
 * Keeps its own copy of the given items and returns rearranged copies of it. swap exchanges two
 * positions, and rotate cyclically shifts a prefix of the array. Neither method writes to list, so
 * every call starts from the array as constructed, or as last assigned to list.
 */
package app.download2

class ArrayRotator(items: Array<Any?>) {
    lateinit var list: Array<Any?>

    init {
        ArrayList<Any?>()
        // The spread builds a new array, so later changes to the caller's items do not show up in
        // list.
        list = arrayOf(*items)
    }

    /**
     * Indices outside 0 until size fail with ArrayIndexOutOfBoundsException; equal indices return
     * an unchanged copy.
     */
    fun swap(from: Int, to: Int): Array<Any?> {
        return list.copyOf().apply {
            val item = get(from)
            set(from, get(to))
            set(to, item)
        }
    }

    /**
     * Циклически сдвигает первые [to] + 1 элементов массива вправо на [from] позиций
     *
     * @param from величина сдвига
     * @param to   последний индекс сдвигаемого диапазона [0..size)
     * @return новый массив со сдвинутыми элементами
     *
     */
    fun rotate(from: Int, to: Int): Array<Any?>? {
        val count = list.size
        val result = list.copyOf()
        // A to of 0 means a one-element range, which cannot change, so the plain copy is returned.
        if (to != 0) {
            when {
                to < 0 -> {
                    throw IllegalStateException("\"to\" field can't be smaller than \"from\" field")
                }
                count > 0 -> when (to) {
                    in 0 until count -> {
                        val size: Int = to + 1
                        // A negative from shifts left: with to = 3 and from = -1, anchor is -1,
                        // relative becomes 3, and [a,b,c,d,e] becomes [b,c,d,a,e].
                        val anchor = from % size
                        if (anchor == 0) return result

                        var relative = anchor

                        if (relative < 0)
                            relative += size

                        val subRanged = list.copyOfRange(0, to + 1)
                        val subSize = subRanged.size
                        val temp = subRanged.copyOf()

                        val splitSize = subSize - relative

                        // The last relative elements of the range go first and the rest follow:
                        // with to = 3 and from = 5, relative is 1 and [a,b,c,d,e] becomes
                        // [d,a,b,c,e].
                        System.arraycopy(subRanged.copyOfRange(splitSize, subSize), 0, temp, 0, relative)
                        System.arraycopy(subRanged.copyOfRange(0, splitSize), 0, temp, relative, temp.size - relative)

                        System.arraycopy(temp, 0, result, 0, size)
                        return result
                    }
                    else -> {
                        throw IllegalStateException("\"to\" field must be in the range from 0 to array size -1")
                    }
                }
                else -> {
                    throw IllegalStateException("\"from\" field must be in the range from 0 to array size -1")
                }
            }
        }
        return result
    }

}
