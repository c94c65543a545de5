// Stand-in for the toolbar widget: its menu view with the presenter, and its menu host.
package androidx.appcompat.widget

import androidx.fragment.app.a0_2
import java.util.concurrent.CopyOnWriteArrayList

/**
 * This stub is a plain class built from its menu view and menu host, unlike the androidx Toolbar,
 * which is a ViewGroup built from a Context.
 */
class Toolbar(@JvmField val a: e_2, @JvmField val T: h_2)

// The menu view.
class e_2(@JvmField var G: n.j?)

// The menu host, with its menu providers.
class h_2 {
    @JvmField val b = CopyOnWriteArrayList<a0_2>()
}
