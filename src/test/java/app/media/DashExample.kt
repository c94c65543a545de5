/*
 * Drives one live manifest load through the adapter, first as started and then as completed, and
 * prints what the listener heard, the manifest the source took and the clock offset. The offset
 * comes from a direct UTC timing element, so it is ready without waiting on a time server.
 */
package app.media

import android.net.Uri
import android.os.SystemClock
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The example: a caller reports a live manifest load as started, then completed.
// Run it with: mvn -q test -Dtest=DashExample
@RunWith(RobolectricTestRunner::class)
class DashExample {
    @Test
    fun run() {
        val uri = Uri.parse("http://media.test/live.mpd")
        val log = EventLog()
        val source = l1.i_2(uri, log, { 3 }, Runnable { println("reload") })
        val adapter = CallbackAdapter(source, 0)

        val timing = m1.o_2("urn:mpeg:dash:utc:direct:2014", "2026-12-16T02:30:00Z")
        val manifest = m1.c_2(listOf(m1.f_2(0)), true, 1797388200, null, timing)
        val load = C1.u_2(C1.e_2(uri), 0, C1.x_2(uri, emptyMap(), 2048), manifest)
        val startMs = SystemClock.elapsedRealtime()
        adapter.l(load, startMs, 0, 0)
        // Completes the load 120 ms after it started, so the source's W becomes startMs + 120.
        adapter.p(load, startMs + 120, 120)

        println("heard: ${log.heard}")
        println("manifest: dynamic ${source.T.d}, ${source.T.m.size} period(s), published ${source.T.h} s, from ${source.R}")
        // For the direct scheme, X is the epoch time of timing.c minus W.
        println("clock offset X: ${source.X} ms (${timing.c} less the load's end at ${source.W} ms)")
    }
}
