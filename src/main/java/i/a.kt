package i

/**
 * A version number made of three components
 */
class a(
    /** The major version number */
    val l: Int,
    /** The minor version number */
    val m: Int,
    /** The patch number */
    val n: Int
) : Comparable<a> {

    companion object {
        /**
         * The current version number
         */
        val o = a(1, 5, 21)

    }

    /**
     * The three components packed into one number, used for comparison
     */
    private val k: Int

    init {
        require(l in 0..255 && m in 0..255 && n in 0..255) {
            "Version components are out of range: $l.$m.$n"
        }

        this.k = (l shl 16) + (m shl 8) + n
    }

    override fun compareTo(other: a): Int {
        return k - other.k
    }

    override fun equals(other: Any?): Boolean {
        return other is a && this.k == other.k
    }

    override fun hashCode(): Int {
        return this.k
    }

    override fun toString() = "$l.$m.$n"
}
