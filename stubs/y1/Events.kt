// Stand-in for the media-source events: the load event, its listener, and the loader callbacks.
package y1

import android.net.Uri

class u_2(
    @JvmField val a: C1.e_2, @JvmField val b: Uri?, @JvmField val d: Map<String, List<String>>,
    @JvmField val e: Long, @JvmField val f: Long, @JvmField val g: Long,
) {
    constructor(spec: C1.e_2, nowMs: Long) : this(spec, spec.a, emptyMap(), nowMs, 0, 0)
}

// The source's event listener, handed in by the caller.
interface c0_2 {
    fun h(info: u_2, dataType: Int, trackType: Int, format: Any?, reason: Int, data: Any?, startMs: Long, endMs: Long, attempt: Int)
    fun g(info: u_2, dataType: Int, error: java.io.IOException, canceled: Boolean)
    fun d(info: u_2, dataType: Int)
    fun c(info: u_2, dataType: Int)
    // The manifest is ready for a timeline, with the clock offset.
    fun b(manifest: m1.c_2?, clockOffsetMs: Long)
}

interface f0_2

interface e0_2 {
    fun t(loader: f0_2?)
}

class p0_2(private val b: Array<out b1.Z_2?>) {
    @JvmField val a = b.size

    fun a(i: Int) = b[i]
}
