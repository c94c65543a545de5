// Stand-in for the menu library: a menu on the platform's own menu builder, its sub-menu, and the
// presenter callbacks.
package m

import android.content.Context
import android.view.MenuItem
import com.android.internal.view.menu.MenuBuilder

open class m_2(context: Context) : MenuBuilder(context) {
    // The root menu: this one, or the root of the menu that a sub-menu opens from.
    open fun k(): m_2 = this

    // Closes the menu and tells the presenters that show it.
    fun c(closeAll: Boolean) = close(closeAll)
}

class F_2(context: Context, @JvmField val z: m_2, @JvmField val A: MenuItem?) : m_2(context) {
    override fun k(): m_2 = z.k()
}

interface y_2 {
    fun a(menu: m_2, closeAll: Boolean)
    fun f(menu: m_2): Boolean
}

interface k_2 {
    fun i(menu: m_2)
    fun s(menu: m_2, item: MenuItem): Boolean
}
