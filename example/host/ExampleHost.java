package host;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts ExampleActivity in Robolectric, the Android host here, and runs its main looper until the
 * activity finishes. Robolectric runs only under a JUnit runner, so main hands this class to one.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {
    public static void main(String[] args) {
        // Robolectric needs its JUnit runner, so main runs this class through JUnitCore instead of
        // calling run() directly.
        Result result = JUnitCore.runClasses(ExampleHost.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // The exit code is 0 only if the test passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws InterruptedException {
        ActivityController<ExampleActivity> controller = Robolectric.buildActivity(ExampleActivity.class).setup();
        // Polls every 10 ms for at most 30000 ms (30 s) until the activity finishes.
        for (long end = System.currentTimeMillis() + 30000; !controller.get().isFinishing(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("the example did not finish");
            }
            // Runs the tasks posted to the main looper so the SDK's callbacks are delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Triggers onDestroy, which stops the server.
        controller.destroy();
    }
}
