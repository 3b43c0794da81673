package bidding;

/**
 * Counts down an auction on the main thread: onStart when started, onTick every tick until
 * cancelled or the time is up, then onFinish. start() returns before the first tick.
 */
public class CountdownTimer {
    /**
     * Tick interval in milliseconds. For example, a 3000 ms auction gives roughly 30 onTick calls.
     */
    private static final long TICK_MILLIS = 100;

    public interface Callback {
        void onTick(long millisUntilFinished);

        void onStart();

        void onFinish();
    }

    private final Callback callback;
    private final android.os.CountDownTimer timer;

    public CountdownTimer(long millis, Callback callback) {
        this.callback = callback;
        this.timer = new android.os.CountDownTimer(millis, TICK_MILLIS) {
            @Override
            public void onTick(long millisUntilFinished) {
                CountdownTimer.this.callback.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CountdownTimer.this.callback.onFinish();
            }
        };
    }

    public CountdownTimer start() {
        // onStart runs on the caller's thread before the timer is started, so it always comes
        // before every tick.
        callback.onStart();
        timer.start();
        return this;
    }

    /**
     * After cancel, neither onTick nor onFinish is delivered.
     */
    public void cancel() {
        timer.cancel();
    }
}
