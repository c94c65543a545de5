// Stand-in for the media period, its sample-stream wrappers and its callback.
package o1

// E counts the wrappers still preparing; F holds the track groups once all are prepared.
class m_2(@JvmField val D: c_2, @JvmField val G: List<s_2>) : y1.f0_2 {
    @JvmField var E = G.size
    @JvmField var F: y1.p0_2? = null
}

// The period's callback, handed in by the caller.
interface c_2 : y1.e0_2 {
    fun j(period: m_2)
}

// A wrapper: V its track groups, set when it is prepared.
class s_2 : y1.f0_2 {
    lateinit var V: y1.p0_2

    fun f() = check(this::V.isInitialized) { "Not prepared" }
}
