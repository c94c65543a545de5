// Stand-in for a counting input stream: l() is the number of bytes read from it so far.
package m8

import java.io.FilterInputStream
import java.io.InputStream

class w_2(input: InputStream) : FilterInputStream(input) {
    private var count = 0

    fun l() = count

    override fun read(): Int = super.read().also { if (it >= 0) count++ }

    override fun read(b: ByteArray, off: Int, len: Int): Int = super.read(b, off, len).also { if (it > 0) count += it }
}
