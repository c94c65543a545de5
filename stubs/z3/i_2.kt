// Stand-in for the owner of an update notifier.
package z3

class i_2(@JvmField val t: n_2)

// The notifier, handed in by the caller: tells its listeners of an event.
fun interface n_2 {
    fun b(source: Any?, event: String, a: Any?, b: Any?, flags: Int)
}
