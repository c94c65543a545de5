/*
 * Robolectric tests for CallbackAdapter, which is built from a target object and an int selector
 * and forwards callbacks of many unrelated interfaces to that target: menu closing and opening,
 * menu preparation, DASH manifest loads and clock sync, a play-services call and connection
 * failure, an update notice, stream counts, media-period preparation, free storage and set
 * contributions. Each test builds its target from the stubs, calls one adapter method and checks
 * what the stubs record, either in their fields or as strings in `heard`. JUnit makes a new
 * instance for every test, so `heard`, the activity and the menus start fresh each time.
 */
package app.media

import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import com.android.internal.view.menu.MenuPresenter
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs

/**
 * Records the panel calls that the window makes on its callback. For an Activity that callback is
 * the activity itself, so tests can read `heard` to see which feature id arrived.
 */
class RecordingActivity : Activity() {
    val heard = mutableListOf<String>()

    /**
     * The expression body returns the result of MutableList.add, which is always true here, so
     * opening always reports success.
     */
    override fun onMenuOpened(featureId: Int, menu: Menu) = heard.add("opened $featureId")
    override fun onPanelClosed(featureId: Int, menu: Menu) { heard += "closed $featureId" }
}

// Records what a DASH source's listener hears.
class EventLog(val heard: MutableList<String> = mutableListOf()) : y1.c0_2 {
    /**
     * Logs the attempt, the Uri in b and the byte count in g. The canceled entry at 39 logs f,
     * which is the duration that l1.i_2.z passes.
     */
    override fun h(info: y1.u_2, dataType: Int, trackType: Int, format: Any?, reason: Int, data: Any?, startMs: Long, endMs: Long, attempt: Int) {
        heard += "started $attempt ${info.b} ${info.g}"
    }
    override fun g(info: y1.u_2, dataType: Int, error: IOException, canceled: Boolean) { heard += "error $canceled" }
    override fun d(info: y1.u_2, dataType: Int) { heard += "completed ${info.g}" }
    override fun c(info: y1.u_2, dataType: Int) { heard += "canceled ${info.f}" }
    override fun b(manifest: m1.c_2?, clockOffsetMs: Long) { heard += "timeline" }
}

@RunWith(RobolectricTestRunner::class)
class CallbackAdapterTest {
    /**
     * Shared by the adapter's targets, presenterCallback, periodCallback and every EventLog that
     * source() builds, so one list shows the order of calls across all of them.
     */
    private val heard = mutableListOf<String>()
    /**
     * setup() runs create, start and resume, so the activity's window is live and its callback is
     * the activity.
     */
    private val activity = Robolectric.buildActivity(RecordingActivity::class.java).setup().get()
    private val root = m.m_2(activity)
    /**
     * A sub-menu opened from the "more" item. F_2.k() returns root.k(), so its root menu is
     * `root`.
     */
    private val sub = m.F_2(activity, root, root.add("more"))
    private val manifestUri = Uri.parse("http://media.test/live.mpd")
    private val lastUri = Uri.parse("http://cdn.test/live.mpd")

    private val presenterCallback = object : m.y_2 {
        override fun a(menu: m.m_2, closeAll: Boolean) { heard += "a $closeAll" }
        // Returns true (the result of add), so an adapter that forwards opening should report
        // true.
        override fun f(menu: m.m_2) = heard.add("f")
    }

    /**
     * Builds a fresh DASH source that logs into `heard`. Its policy returns `retries` for every
     * data type, and `reload` counts the reloads it asks for.
     */
    private fun source(retries: Int = 3, reload: Runnable = Runnable {}) = l1.i_2(manifestUri, EventLog(heard), { retries }, reload)

    /**
     * A load of data type 0. Its stats report lastUri rather than manifestUri, plus 512 bytes, so
     * a test can tell whether an event took the spec's Uri or the stats' Uri.
     */
    private fun load(manifest: m1.c_2? = null) = C1.u_2(C1.e_2(manifestUri), 0, C1.x_2(lastUri, emptyMap(), 512), manifest)

    /**
     * Turns the vararg starts into periods, in order. The manifest location is always null.
     */
    private fun manifest(dynamic: Boolean, publishTime: Long, vararg starts: Long, timing: m1.o_2? = null) =
        m1.c_2(starts.map { m1.f_2(it) }, dynamic, publishTime, null, timing)

    @Test
    fun closingGoesToTheDelegateOrThePresenterCallback() {
        // The proxy records only the closeAll argument of onCloseMenu and returns null for every
        // call.
        root.addMenuPresenter(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MenuPresenter::class.java)) { _, method, args ->
            if (method.name == "onCloseMenu") heard += "root closed ${args[1]}"
            null
        } as MenuPresenter)
        // Selector 1 sends closing to the compat delegate. B_2.q closes the menu with false, so
        // the proxy hears false even though true was passed, and then tells the window that panel
        // 108 closed.
        CallbackAdapter(i.B_2(activity.window), 1).a(root, true)
        assertEquals(listOf("closed 108"), activity.heard)
        // With a presenter, closing the sub-menu is expected to close the root with false and then
        // pass closeAll true to the callback. At 73, with no callback, only the root closes, which
        // explains the two lone "root closed false" entries.
        CallbackAdapter(n.j(root, presenterCallback), 0).a(sub, true)
        CallbackAdapter(n.j(root, null), 0).a(sub, true)
        assertEquals(listOf("root closed false", "root closed false", "a true", "root closed false"), heard)
    }

    @Test
    fun openingGoesToTheWindowOrThePresenterCallback() {
        // Through the delegate, opening a sub-menu reports true and the activity hears that panel
        // 108 opened.
        assertTrue(CallbackAdapter(i.B_2(activity.window), 1).f(sub))
        assertEquals(listOf("opened 108"), activity.heard)
        activity.window.callback = null
        // With the window callback removed, opening is still expected to report true, and nothing
        // more is recorded.
        assertTrue(CallbackAdapter(i.B_2(activity.window), 1).f(sub))
        val adapter = CallbackAdapter(n.j(root, presenterCallback), 0)
        assertTrue(adapter.f(sub))
        // Through the presenter, a sub-menu gets the callback's true, but the root itself gives
        // false without reaching f. The check at 86 confirms that f ran only once.
        assertFalse(adapter.f(root))
        assertEquals(listOf("f"), heard)
    }

    @Test
    fun menuProvidersPrepareUnlessTheOverflowShows() {
        val presenter = n.j(root, null)
        val toolbar = Toolbar(androidx.appcompat.widget.e_2(presenter), androidx.appcompat.widget.h_2())
        // Two providers, so each preparation adds two "prepared" entries.
        repeat(2) { toolbar.T.b += androidx.fragment.app.a0_2 { heard += "prepared" } }
        val adapter = CallbackAdapter(toolbar, 0)
        // With the overflow hidden (o starts false), both providers prepare the menu. After o
        // becomes true at 96, the second call is expected to prepare nothing, leaving exactly two
        // entries.
        adapter.i(root)
        presenter.o = true
        adapter.i(root)
        assertEquals(listOf("prepared", "prepared"), heard)
    }

    @Test
    fun loadStartCarriesStatsAfterTheFirstAttempt() {
        val adapter = CallbackAdapter(source(), 0)
        // Attempt 0 is expected to report the spec's own Uri and 0 bytes, as the y1.u_2(spec,
        // nowMs) constructor gives. Attempt 2 at 105 carries the load stats instead: lastUri and
        // 512 bytes.
        adapter.l(load(), 1000, 0, 0)
        adapter.l(load(), 1000, 0, 2)
        assertEquals(listOf("started 0 $manifestUri 0", "started 2 $lastUri 512"), heard)
    }

    @Test
    fun loadErrorRetriesWithGrowingDelayUnlessFatal() {
        val adapter = CallbackAdapter(source(), 0)
        // Every action comes from the same fresh-load call, and errorCount defaults to 1.
        fun action(e: IOException, errorCount: Int = 1) = adapter.n(load(), 1000, 0, e, errorCount)
        // Worked numbers: error counts 1, 3 and 7 are expected to give retry delays of 0, 2000 and
        // 5000 ms, read from the action's c.
        assertEquals(listOf(0L, 2000L, 5000L), listOf(1, 3, 7).map { action(IOException(), it).c })
        // An i_2 error with reason 2000 is retried: a() is true only for action types 0 and 1.
        assertTrue(action(IOException(g1.i_2(2000))).a())
        // Each of these errors is expected to get the shared give-up action q_2.f, which has type
        // 2 and a delay of -Long.MAX_VALUE. That includes an i_2 with reason 2008 (i_2.c) nested
        // two causes deep.
        for (e in listOf(b1.K_2("bad"), FileNotFoundException(), g1.s_2("404"), C1.p_2("x"), IOException(IOException(g1.i_2(2008))))) {
            assertSame(C1.q_2.f, action(e))
        }
        // With one report per call, index 3 is the retried reason-2000 error, reported with
        // canceled false. The last report comes from a fatal error and carries true.
        assertEquals("error false", heard[3])
        assertEquals("error true", heard.last())
    }

    @Test
    fun canceledLoadIsReported() {
        // The 250 passed as durationMs comes back as info.f.
        CallbackAdapter(source(), 0).d(load(), 1000, 250, false)
        assertEquals(listOf("canceled 250"), heard)
    }

    @Test
    fun completedManifestIsTakenOrRefused() {
        var reloads = 0
        // The policy allows 2 retries, and every reload the source asks for bumps `reloads`.
        val source = source(retries = 2) { reloads++ }
        val adapter = CallbackAdapter(source, 0)
        val static = manifest(false, 0, 0, 10, 20)
        // A static manifest is taken as is. V is the load's start, 5000 − 200 = 4800, W is its end
        // at 5000, and R takes the stats' lastUri. The listener hears the completion, then the
        // timeline.
        adapter.p(load(static), 5000, 200)
        assertSame(static, source.T)
        assertEquals(listOf(4800L, 5000L, lastUri), listOf(source.V, source.W, source.R))
        assertEquals(listOf("completed 512", "timeline"), heard)

        source.X = 0
        val live = manifest(true, 10, 10, 20)
        // A live manifest with a newer publish time (10) and two periods replaces the static one.
        adapter.p(load(live), 6000, 0)
        assertSame(live, source.T)
        assertEquals(1, source.a0)
        assertEquals(lastUri, source.R)

        val looper = shadowOf(Looper.getMainLooper())
        // A live manifest with publish time 11 but only the period at 10 is refused. The reload is
        // posted to the main looper rather than run inline, so it is counted only after idle().
        adapter.p(load(manifest(true, 11, 10)), 7000, 0)
        looper.idle()
        assertEquals(1, reloads)
        source.Z = 20_000
        // With Z set to 20000, this refusal is expected to delay its reload by exactly 1000 ms.
        // The count is still 1 at 999 ms and becomes 2 at 1000 ms.
        adapter.p(load(manifest(true, 20, 10, 20)), 8000, 0)
        looper.idleFor(Duration.ofMillis(999))
        assertEquals(1, reloads)
        looper.idleFor(Duration.ofMillis(1))
        assertEquals(2, reloads)
        // A third refusal is expected to schedule no reload even after 10 s. `live` is kept, and P
        // holds the source's out-of-sync error l1.b_2.
        adapter.p(load(manifest(true, 20, 10, 20)), 9000, 0)
        looper.idleFor(Duration.ofSeconds(10))
        assertEquals(2, reloads)
        assertSame(live, source.T)
        assertTrue(source.P is l1.b_2)
    }

    @Test
    fun clockSyncFollowsTheTimingScheme() {
        val time = File.createTempFile("time", ".txt")
        // Writes the time server's answer to the temp file, then builds a fresh source. It
        // completes a live manifest whose timing scheme is "urn:mpeg:dash:utc:" plus `scheme`,
        // with no timing element when `scheme` is null.
        fun sync(scheme: String?, value: String = "", answer: String = ""): Long {
            time.writeText(answer)
            val source = source()
            val timing = scheme?.let { m1.o_2("urn:mpeg:dash:utc:$it", value) }
            CallbackAdapter(source, 0).p(load(manifest(true, 1, 0, timing = timing)), 1000, 0)
            // The http schemes read on a background thread and post the result to the main looper.
            // So the helper idles that looper and polls for up to about 2 s until the last event
            // is "timeline", then returns X.
            repeat(200) {
                shadowOf(Looper.getMainLooper()).idle()
                if (heard.last() == "timeline") return source.X
                Thread.sleep(10)
            }
            return source.X
        }
        val epochMs = 1797388200000
        // The direct scheme uses the value itself: the epoch time of the value minus the load's
        // end at 1000.
        assertEquals(epochMs - 1000, sync("direct:2014", "2026-12-16T02:30:00Z"))
        // An unparsable value still produces a timeline, but X stays at -Long.MAX_VALUE, which
        // means no offset.
        assertEquals(-Long.MAX_VALUE, sync("direct:2014", "yesterday"))
        assertEquals(-Long.MAX_VALUE, sync("sntp:2014"))
        val clockOffset = (System.currentTimeMillis() - SystemClock.elapsedRealtime()).toDouble()
        // The ntp scheme and a missing timing element both end at the device clock,
        // currentTimeMillis − elapsedRealtime, as l1.i_2.y sets it. A 1 s tolerance is allowed.
        assertEquals(clockOffset, sync("ntp:2014").toDouble(), 1000.0)
        assertEquals(clockOffset, sync(null).toDouble(), 1000.0)
        val url = time.toURI().toString()
        // The answer is read through a file URL. 03:30+01:00 is the same instant as epochMs.
        // Robolectric's SystemClock does not advance on its own, so the background read and the
        // test see the same elapsedRealtime and exact equality holds.
        assertEquals(epochMs - SystemClock.elapsedRealtime(), sync("http-iso:2014", url, "2026-12-16T03:30+01:00"))
        // An xs:dateTime without an offset is read as UTC, so it gives the same offset as the
        // previous line.
        assertEquals(epochMs - SystemClock.elapsedRealtime(), sync("http-xsdate:2012", url, "2026-12-16T02:30:00"))
        assertEquals(-Long.MAX_VALUE, sync("http-iso:2014", url, "soon"))
        // Eight sync calls, and each is expected to report exactly one timeline, whether or not it
        // found an offset.
        assertEquals(List(8) { "timeline" }, heard.filter { it == "timeline" })
    }

    @Test
    fun serviceCallCompletesTheTaskWithTheAnswer() {
        val task = C4.k_2()
        // The request is expected to travel through H_2's transaction 63 and come back on
        // transaction 1, where s4.i_2 completes the task with it. That is why the task holds an
        // equal request.
        CallbackAdapter(y4.f_2("location"), 0).accept(s4.n_2(s4.I_2(s4.H_2())), task)
        assertEquals(y4.f_2("location"), task.a)
    }

    @Test
    fun connectionFailureHandsTheCodeToTheClientOutsideTheLock() {
        val state = s4.e_2(R0.h_2(null), s4.c_2())
        val adapter = CallbackAdapter(s4.m_2(state), 0)
        // With no client and a null result, the connecting flag c is still cleared.
        adapter.e(null)
        assertFalse(state.c)
        state.c = true
        state.a = R0.h_2 { heard += "code $it locked ${Thread.holdsLock(state)}" }
        // The client is expected to receive code 2441. Thread.holdsLock(state) is false inside the
        // client, so the code is handed over after the adapter has left the monitor on `state`.
        adapter.e(f3.c_2())
        assertFalse(state.c)
        assertEquals(listOf("code 2441 locked false"), heard)
    }

    @Test
    fun updateNoticeTellsTheNotifier() {
        // The notifier is expected to hear source null, event "update", two null arguments and
        // flags 0.
        CallbackAdapter(z3.i_2 { source, event, a, b, flags -> heard += "$source $event $a $b $flags" }, 0).h()
        assertEquals(listOf("null update null null 0"), heard)
    }

    @Test
    fun streamCountsTheBytesRead() {
        val stream = m8.w_2(ByteArrayInputStream(ByteArray(10)))
        stream.read(ByteArray(3))
        stream.read()
        val adapter = CallbackAdapter(stream, 0)
        // Worked numbers: 10 bytes, minus 3 read as an array and 1 read singly, leave 6 available.
        // Both c() and k() report the 4 bytes counted so far.
        assertEquals(listOf(6, 4, 4), listOf(adapter.available(), adapter.c(), adapter.k()))
    }

    private val periodCallback = object : o1.c_2 {
        // Records whether the loader that is passed on is the period itself, not the wrapper.
        override fun t(loader: y1.f0_2?) { heard += "t ${loader is o1.m_2}" }
        override fun j(period: o1.m_2) { heard += "prepared ${period.F!!.a}" }
    }

    @Test
    fun continueLoadingGoesToThePeriodCallback() {
        // A wrapper's continue-loading call is expected to reach the period callback with the
        // period as its loader.
        CallbackAdapter(o1.m_2(periodCallback, emptyList()), 0).t(o1.s_2())
        assertEquals(listOf("t true"), heard)
    }

    @Test
    fun lastPreparedWrapperGathersTheTrackGroups() {
        val groups = List(3) { b1.Z_2() }
        val first = o1.s_2().apply { V = y1.p0_2(arrayOf(groups[0], groups[1])) }
        val second = o1.s_2()
        // E starts at 2, one for each wrapper that is still preparing.
        val period = o1.m_2(periodCallback, listOf(first, second))
        val adapter = CallbackAdapter(period, 0)
        // The first call is expected only to count down, so F stays null. The second call is then
        // expected to throw IllegalStateException, like s_2.f() does for a wrapper whose V is
        // unset.
        adapter.prepareTracks()
        assertNull(period.F)
        assertThrows(IllegalStateException::class.java) { adapter.prepareTracks() }
        second.V = y1.p0_2(arrayOf(groups[2]))
        // E is set back to 1 so that the next call is again treated as the last wrapper.
        period.E = 1
        adapter.prepareTracks()
        // The groups are gathered in wrapper order, first's two and then second's one, and the
        // callback hears that there are 3.
        assertEquals(groups, List(3) { period.F!!.a(it) })
        assertEquals(listOf("prepared 3"), heard)
    }

    @Test
    fun availableStorageIsTheOutputFoldersFreeSpace() {
        // Registers 100 total, 20 free and 10 available blocks for the folder.
        ShadowStatFs.registerStats("/storage/out", 100, 20, 10)
        // The expected free space is the available blocks times the block size. A bare file name
        // has no parent folder and gives Long.MAX_VALUE.
        assertEquals(10L * ShadowStatFs.BLOCK_SIZE, CallbackAdapter(g0.q_2(g0.p_2(File("/storage/out/a.mp4")))).getAvailableStorage())
        assertEquals(Long.MAX_VALUE, CallbackAdapter(g0.q_2(g0.p_2(File("a.mp4")))).getAvailableStorage())
        // Selector 2 with a null target is expected to fail with AssertionError.
        assertThrows(AssertionError::class.java) { CallbackAdapter(null, 2).getAvailableStorage() }
    }

    @Test
    fun contributionsRejectNull() {
        val adapter = CallbackAdapter()
        adapter.addContribution("a")
        val e = assertThrows(NullPointerException::class.java) { adapter.addContribution(null) }
        assertEquals("Set contributions cannot be null", e.message)
        // A rejected null leaves only the earlier contribution in the target.
        assertEquals(listOf("a"), adapter.target)
    }
}
