package testutil;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the main looper until what a background thread posted to it has arrived. */
public final class Loopers {
    private Loopers() {
    }

    public static void idleUntil(Callable<Boolean> done) throws Exception {
        // A zero step runs only what is already due; the looper's clock does not move.
        idleUntil(done, Duration.ZERO);
    }

    /** The same, with the looper's clock moving on by step each round, so that timers run. */
    public static void idleUntil(Callable<Boolean> done, Duration step) throws Exception {
        // Gives up after 10 s of wall time. The 10 ms sleep between rounds lets background threads
        // post. done is checked only after the looper has run.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.call()) {
                return;
            }
        }
        fail("timed out");
    }
}
