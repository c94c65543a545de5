// Stand-in for the action-menu presenter: its own menu, its callback and its overflow state.
package n

class j(@JvmField var p: m.m_2?, @JvmField var r: m.y_2?) {
    @JvmField var o = false

    // Whether the overflow menu is showing.
    fun k() = o
}
