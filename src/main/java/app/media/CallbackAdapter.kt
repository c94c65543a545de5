/*
 * Adapts one object to several callback interfaces (menu, loader, stream, task, permission and
 * notifier callbacks) by casting the stored target to whatever type each method needs. The target
 * is fixed at construction, so a method called on an instance built for a different target fails
 * with a ClassCastException at its first cast. The kind code matters only in the two menu
 * callbacks, where kind 1 routes to a B_2 delegate and every other value to a j presenter. The
 * loader callbacks turn parse progress into load events, retry delays and manifest replacement on
 * an l1.i_2 source.
 */
package app.media

import C1.l_2
import C1.p_2
import C1.u_2

import android.app.Activity
import android.os.StatFs
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import b1.K_2
import b1.Z_2

import d4.m_2

import e1.J_2

import g0.q_2

import g1.s_2

import i.B_2

import java.io.FileNotFoundException
import java.io.IOException
import java.util.Objects
import java.util.UUID

import m.F_2
import m.k_2
import m.y_2

import m8.w_2

import n.j

import n1.g_2

import s4.i_2
import s4.n_2

import u4.D0_2
import u4.l1_2

import w7.h_2

import y1.e0_2
import y1.f0_2
import y1.p0_2

import y4.f_2

// Shared implementation of several callbacks; [kind] selects the behaviour where they overlap.
class CallbackAdapter private constructor(val kind: Int, val target: Any?) : y_2, l_2, k_2,
    e0_2, m_2, d4.k_2, h_2, F3.b_2 {

    /**
     * Same as the primary constructor with the arguments swapped, so callers pass the target
     * first.
     */
    constructor(target: Any?, kind: Int) : this(kind, target)
    /**
     * Kind 2 with the output options, which getAvailableStorage reads.
     */
    constructor(outputOptions: q_2) : this(2, outputOptions)
    /**
     * Kind 0 with an empty list that addContribution appends to.
     */
    constructor() : this(0, ArrayList<Any>(9))
    /**
     * Keeps the application context rather than the activity, so the activity itself is not
     * stored.
     */
    constructor(activity: Activity) : this(12, activity.getApplicationContext())

    override fun a(menu: m.m_2, closeAll: Boolean) {
        when (kind) {
            1 -> {
                val delegate = target as B_2
                delegate.q(menu)
            }
            else -> {
                // Only F_2 menus get the c(false) call; the presenter's callback below is told
                // about every menu.
                if (menu is F_2) {
                    menu.z.k().c(false)
                }
                val callback = (target as j).r
                if (callback != null) {
                    callback.a(menu, closeAll)
                }
            }
        }
    }

    override fun accept(client: Any?, task: Any?) {
        val completionSource = task as C4.k_2
        val gmsClient = client as n_2
        val request = target as f_2
        // The request, the binder wrapping the completion source and a null string are written in
        // that order, and the receiving side reads them in the same order before o sends the
        // parcel with code 63.
        val service = gmsClient.q()

        val binder = i_2(completionSource)
        val parcel = service.i()

        s4.d_2.b(parcel, request)
        parcel.writeStrongBinder(binder)
        parcel.writeString(null)
        service.o(parcel, 63)
    }

    /**
     * Simply returns whatever available() reports on the wrapped stream.
     */
    override fun available(): Int {
        val stream = target as w_2
        return stream.available()
    }

    override fun b(needPermissions: List<String>) {
    }

    override fun c(): Int {
        // c and k both return the stream's l() value.
        val stream = target as w_2
        return stream.l()
    }

    override fun d(loadable: C1.n_2, nowMs: Long, durationMs: Long, released: Boolean) {
        val parsing = loadable as u_2
        val source = target as l1.i_2
        source.z(parsing, nowMs, durationMs)
    }

    override fun e(result: f3.c_2?) {
        val state = (target as s4.m_2).e
        var client: d4.j? = null

        // Clears c and reads a.c under the state's lock, then dispatches after the lock is
        // released, so b never runs while that monitor is held.
        synchronized(state) {
            state.c = false
            client = state.a.c
        }

        if (client != null) {
            val dispatcher = state.p
            dispatcher.b(client, 2441)
        }
    }

    override fun f(menu: m.m_2): Boolean {
        when (kind) {
            1 -> {
                val delegate = target as B_2
                val window = delegate.y
                val callback = window.getCallback()

                // Returns true whether or not the window has a callback.
                if (callback != null) {
                    callback.onMenuOpened(108, menu)
                    return true
                }
                return true
            }
            else -> {
                var handled = false
                val presenter = target as j
                val ownMenu = presenter.p

                // The presenter's own menu is never forwarded, so in that case the result stays
                // false.
                if (menu != ownMenu) {
                    (menu as F_2).A!!

                    val callback = presenter.r

                    if (callback != null) {
                        handled = callback.f(menu)
                    }
                }
                return handled
            }
        }
    }

    override fun g(deniedPermissions: ArrayList<String>, grantedPermissions: ArrayList<String>, needPermissions: ArrayList<String>) {
    }

    override fun h() {
        val owner = target as z3.i_2
        val notifier = owner.t
        // Notifies with the "update" key and null or zero for every other argument.
        notifier.b(null, "update", null, null, 0)
    }

    override fun i(menu: m.m_2) {
        val toolbar = target as Toolbar
        val menuView = toolbar.a
        val presenter = menuView.G

        // Skips the listeners when the presenter's k() reports true; otherwise every entry in the
        // helper's list is given the menu.
        if (presenter != null && presenter.k()) {
            return
        }

        val helper = toolbar.T
        val iterator = helper.b.iterator()

        while (iterator.hasNext()) {
            iterator.next().a.t(menu)
        }
    }

    override fun k(): Int {
        val stream = target as w_2
        return stream.l()
    }

    override fun l(loadable: C1.n_2, nowMs: Long, durationMs: Long, attempt: Int) {
        val parsing = loadable as u_2
        val source = target as l1.i_2
        val eventInfo: y1.u_2

        // On attempt 0 the event carries only the spec and start time, because no URI, headers or
        // byte count exist yet; later attempts include them from the loader's stats.
        if (attempt == 0) {
            val spec = parsing.c
            eventInfo = y1.u_2(spec, nowMs)
        } else {
            val stats = parsing.q
            val uri = stats.p
            val headers = stats.q
            val bytesLoaded = stats.c
            val spec = parsing.c
            eventInfo = y1.u_2(spec, uri, headers, nowMs, durationMs, bytesLoaded)
        }

        source.D.h(eventInfo, parsing.p, -1, null, 0, null, -Long.MAX_VALUE, -Long.MAX_VALUE, attempt)
    }

    fun onEventsUpdated(events: g_2?) {
    }

    override fun n(loadable: C1.n_2, nowMs: Long, durationMs: Long, iOException: IOException, errorCount: Int): C1.k_2 {
        val parsing = loadable as u_2
        val source = target as l1.i_2

        val stats = parsing.q
        val uri = stats.p
        val headers = stats.q
        val bytesLoaded = stats.c
        val spec = parsing.c
        val eventInfo = y1.u_2(spec, uri, headers, nowMs, durationMs, bytesLoaded)

        // The listed exception types are never retried, and the marker -Long.MAX_VALUE means give
        // up.
        val retryDelayMs =
            if (iOException is K_2 ||
                iOException is FileNotFoundException ||
                iOException is s_2 ||
                iOException is p_2
            ) {
                -Long.MAX_VALUE
            } else {
                var cause: Throwable? = iOException
                var notRetried = false
                // Errors carrying code 2008 anywhere in the cause chain are not retried.
                while (cause != null) {
                    if (cause is g1.i_2) {
                        if (cause.a == g1.i_2.c) {
                            notRetried = true
                            break
                        }
                    }
                    cause = cause.cause
                }
                // The delay grows one second per earlier error and is capped at five: errorCount 1
                // gives 0 ms, 3 gives 2000 ms, 7 gives min(6000, 5000) = 5000 ms.
                if (notRetried) -Long.MAX_VALUE else Math.min((errorCount - 1) * 1000, 5000).toLong()
            }

        val loadType = parsing.p

        val action = if (retryDelayMs == -Long.MAX_VALUE) {
            C1.q_2.f
        } else {
            C1.k_2(retryDelayMs, 0, false)
        }

        // The flag reported with the error is the negation of the chosen action's a().
        val canceled = !action.a()

        source.D.g(eventInfo, loadType, iOException, canceled)
        return action
    }

    /**
     * Rejects null with a NullPointerException before anything is added, so the list never holds
     * null.
     */
    fun addContribution(contribution: Any?) {
        val list = target as ArrayList<Any?>

        if (contribution == null) {
            throw NullPointerException("Set contributions cannot be null")
        }

        list.add(contribution)
    }

    override fun p(loadable: C1.n_2, nowMs: Long, durationMs: Long) {
        val parsing = loadable as u_2
        val source = target as l1.i_2

        val spec = parsing.c
        val stats = parsing.q
        val uri = stats.p
        val headers = stats.q
        val bytesLoaded = stats.c
        val eventInfo = y1.u_2(spec, uri, headers, nowMs, durationMs, bytesLoaded)

        source.D.d(eventInfo, parsing.p)

        val manifest = parsing.s as m1.c_2
        val oldManifest = source.T
        val size = if (oldManifest == null) 0 else oldManifest.m.size
        val firstStart = manifest.b(0).b

        // Counts old periods starting before the new first period; with old starts 0, 10, 20 and a
        // new first start of 10, removed is 1.
        var removed = 0

        while (removed < size && source.T.b(removed).b < firstStart) {
            removed++
        }

        if (manifest.d) {
            var accepted = false
            // A dynamic manifest is out of sync when more old periods remain than it has: 3 old
            // minus 1 removed leaves 2, which exceeds a new count of 1.
            if (size - removed > manifest.m.size) {
                e1.a_2.u("DashMediaSource", "Loaded out of sync manifest")
            } else {
                val expired = source.Z

                // Accepted when Z is unset or h times 1000 is greater than Z; acceptance resets
                // the Y retry counter.
                if (expired == -Long.MAX_VALUE || manifest.h * 1000L > expired) {
                    source.Y = 0
                    accepted = true
                } else {
                    e1.a_2.u("DashMediaSource", "Loaded stale dynamic manifest: " + manifest.h + ", " + source.Z)
                }
            }

            if (!accepted) {
                val attempts = source.Y
                source.Y = attempts + 1

                // Rejected loads retry with the same one-second-per-attempt delay capped at 5000
                // ms until the limit from source.z is reached, then P is set and no retry is
                // posted.
                if (attempts < source.z.b(parsing.p)) {
                    val delayMs = Math.min((source.Y - 1) * 1000, 5000).toLong()
                    source.Q.postDelayed(source.I, delayMs)
                } else {
                    source.P = l1.b_2()
                }
                return
            }
        }

        source.T = manifest
        // U can stay set only while manifests remain dynamic.
        source.U = manifest.d && source.U
        source.V = nowMs - durationMs
        source.W = nowMs

        // a0 adds up the periods dropped by every accepted reload.
        source.a0 += removed

        synchronized(source.G) {
            // R is replaced only when this load used R, taking the manifest's k location or else
            // the final loaded URI.
            if (parsing.c.a.equals(source.R)) {
                val location = source.T.k

                source.R = if (location == null) {
                    D0_2.a(parsing.q.p)
                } else {
                    location
                }
            }
        }

        val current = source.T

        // Clock sync runs only for dynamic manifests when the offset X is still unset; otherwise
        // B(true) proceeds at once.
        if (current.d && source.X == -Long.MAX_VALUE) {
            val timing = current.i

            if (timing != null) {
                val scheme = timing.b
                if (Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:direct:2012")) {
                    try {
                        // Direct schemes parse the value in the manifest itself, and the offset is
                        // that time minus W, the load finish time.
                        source.X = J_2.N(timing.c) - source.W
                        source.B(true)
                    } catch (e: K_2) {
                        source.A(e)
                    }
                } else {
                    if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-iso:2012")) {
                        // HTTP schemes fetch the time via C with a scheme-specific parser and
                        // return, leaving B to that path.
                        source.C(timing, l1.h_2())
                        return
                    } else if (Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:http-xsdate:2012")) {
                        source.C(timing, A5.a_2())
                        return
                    } else {
                        if (Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2014") || Objects.equals(scheme, "urn:mpeg:dash:utc:ntp:2012")) {
                            source.y()
                            return
                        } else {
                            source.A(IOException("Unsupported UTC timing scheme"))
                            return
                        }
                    }
                }
            } else {
                source.y()
            }
        } else {
            source.B(true)
        }
    }

    fun getAvailableStorage(): Long {
        val options = target as q_2?
        return try {
            when (options) {
                is q_2 -> {
                    val parentFile = options.b.c.getParentFile()
                    StatFs(parentFile!!.path).getAvailableBytes()
                }
                else -> throw AssertionError("Unknown OutputOptions: $options")
            }
        } catch (e: RuntimeException) {
            l1_2.g("OutputStorageImpl", "Fail to access the available bytes.", e)
            Long.MAX_VALUE
        }
    }

    fun getDrmInfo(): h1.b_2? {
        return null
    }

    override fun s(menu: m.m_2, item: MenuItem): Boolean {
        return false
    }

    /**
     * Passes the period, not the loader, to the period's D callback.
     */
    override fun t(loader: f0_2?) {
        val period = target as o1.m_2
        val callback = period.D
        callback.t(period)
    }

    fun getPlayer(): n1.e_2? {
        return target as n1.e_2?
    }

    /**
     * Always returns the constant b1.g_2.a, whatever the target.
     */
    fun getUuid(): UUID? {
        return b1.g_2.a
    }

    fun getVersion(): Int {
        return 1
    }

    /**
     * Proceeds only once the E counter drops to zero or below, so the callback runs after the last
     * pending decrement.
     */
    fun prepareTracks() {
        val period = target as o1.m_2
        period.E--

        if (period.E > 0) {
            return
        }

        // The first pass counts groups to size the array and the second fills it in order:
        // wrappers holding 2 and 3 groups give 5 slots, filled at indices 0–1 and then 2–4.
        var totalGroups = 0

        for (wrapper in period.G) {
            wrapper.f()
            totalGroups += wrapper.V.a
        }

        val groups = arrayOfNulls<Z_2>(totalGroups)
        var currentIndex = 0

        for (wrapper in period.G) {
            wrapper.f()
            val trackGroups = wrapper.V
            for (index in 0 until trackGroups.a) {
                wrapper.f()
                groups[currentIndex] = wrapper.V.a(index)
                currentIndex++
            }
        }

        // Publishes the combined groups in F before calling D.j, so the callback can read them.
        period.F = p0_2(groups)
        val callback = period.D
        callback.j(period)
    }

    fun onMetadataChanged(g: g_2?) {
    }

    /**
     * Never matches any value, null included.
     */
    fun matches(value: String?): Boolean {
        return false
    }
}
