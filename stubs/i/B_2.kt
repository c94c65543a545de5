// Stand-in for the compat delegate of an activity: its window and the closing of its action menu.
package i

import android.view.Window

class B_2(@JvmField val y: Window) {
    // Closes the action menu and tells the window callback that panel 108 closed.
    fun q(menu: m.m_2) {
        menu.c(false)
        y.callback?.onPanelClosed(108, menu)
    }
}
