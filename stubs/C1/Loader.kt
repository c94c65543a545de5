// Stand-in for the loader library: loadables, the manifest load, its data spec and load stats,
// the load callbacks and the error actions.
package C1

import android.net.Uri
import java.io.IOException
import java.io.InputStream

interface n_2

interface l_2 {
    fun d(loadable: n_2, nowMs: Long, durationMs: Long, released: Boolean)
    fun l(loadable: n_2, nowMs: Long, durationMs: Long, attempt: Int)
    fun n(loadable: n_2, nowMs: Long, durationMs: Long, iOException: IOException, errorCount: Int): k_2
    fun p(loadable: n_2, nowMs: Long, durationMs: Long)
}

// The data spec: what a load reads.
class e_2(@JvmField val a: Uri)

// Load stats: the last Uri, the response headers and the bytes loaded.
class x_2(@JvmField val p: Uri?, @JvmField val q: Map<String, List<String>>, @JvmField val c: Long)

// A manifest load of data type p, with its parsed result s.
class u_2(@JvmField val c: e_2, @JvmField val p: Int, @JvmField val q: x_2, @JvmField val s: Any?) : n_2

// A parser of what a load reads.
fun interface t_2 {
    fun a(uri: Uri, input: InputStream): Long
}

// An error action: retry after delayMs (types 0 and 1), or give up.
class k_2(@JvmField val c: Long, @JvmField val b: Int, @JvmField val d: Boolean) {
    fun a() = b == 0 || b == 1
}

object q_2 {
    @JvmField val f = k_2(-Long.MAX_VALUE, 2, false)
}

class p_2(message: String) : IOException(message)
