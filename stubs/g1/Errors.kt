// Stand-in for the data-source errors: a bad response and an error with its reason code.
package g1

import java.io.IOException

class s_2(message: String) : IOException(message)

class i_2(@JvmField val a: Int, cause: Throwable? = null) : IOException(cause) {
    companion object {
        // The reason code of a position out of range, which is not retried.
        @JvmField val c = 2008
    }
}
