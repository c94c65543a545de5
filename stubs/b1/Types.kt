// Stand-in for the media types: the parser error, the track group and the nil UUID.
package b1

import java.io.IOException
import java.util.UUID

class K_2(message: String, cause: Throwable? = null) : IOException(message, cause)

class Z_2

object g_2 {
    @JvmField val a = UUID(0, 0)
}
