// Stand-in for the DASH media source: the state that the manifest load callbacks read and write.
package l1;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class i_2 {
    public final y1.c0_2 D;
    public final c_2 z;
    public final Runnable I;
    public final Object G = new Object();
    public final Handler Q = new Handler(Looper.getMainLooper());
    public m1.c_2 T;
    public Uri R;
    public IOException P;
    public boolean U;
    public long V, W;
    public long X = -Long.MAX_VALUE;
    public long Z = -Long.MAX_VALUE;
    public int Y, a0;

    public i_2(Uri manifestUri, y1.c0_2 listener, c_2 policy, Runnable reload) {
        R = manifestUri;
        D = listener;
        z = policy;
        I = reload;
    }

    // Reports a canceled load.
    public void z(C1.u_2 load, long nowMs, long durationMs) {
        D.c(new y1.u_2(load.c, load.q.p, load.q.q, nowMs, durationMs, load.q.c), load.p);
    }

    public void A(IOException e) {
        e1.a_2.u("DashMediaSource", "Clock sync failed: " + e);
        B(true);
    }

    // Stands in for turning the manifest into a timeline: tells the listener.
    public void B(boolean refresh) {
        D.b(T, X);
    }

    // Asks the time server at timing.c off the main thread; the offset is set on Q.
    public void C(m1.o_2 timing, C1.t_2 parser) {
        new Thread(() -> {
            try (InputStream input = new URL(timing.c).openStream()) {
                long offset = parser.a(Uri.parse(timing.c), input) - SystemClock.elapsedRealtime();
                Q.post(() -> {
                    X = offset;
                    B(true);
                });
            } catch (IOException e) {
                Q.post(() -> A(e));
            }
        }).start();
    }

    // Stands in for the NTP time server: the offset of this device's clock.
    public void y() {
        X = System.currentTimeMillis() - SystemClock.elapsedRealtime();
        B(true);
    }
}
