// Stand-in for the fragment manager's menu provider; the fragment side is handed in by the caller.
package androidx.fragment.app

class a0_2(@JvmField val a: b0_2)

fun interface b0_2 {
    // Prepares the menu.
    fun t(menu: m.m_2)
}
