// Stand-in for the DASH manifest: its periods, publish time, location and UTC timing element.
package m1

import android.net.Uri

class c_2(
    @JvmField val m: List<f_2>, @JvmField val d: Boolean, @JvmField val h: Long,
    @JvmField val k: Uri?, @JvmField val i: o_2?,
) {
    fun b(index: Int) = m[index]
}

// A period, with its start.
class f_2(@JvmField val b: Long)

// The UTC timing element: its scheme and value.
class o_2(@JvmField val b: String, @JvmField val c: String)
