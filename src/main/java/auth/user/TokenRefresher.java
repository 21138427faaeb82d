/*
 * Owns one backoff schedule whose delay starts at 30000 ms.
 */
package auth.user;

/**
 * Token refresher: schedule keeps the schedule of the next refresh, which backs off after each failure.
 */
public final class TokenRefresher {
    public final Schedule schedule = new Schedule();

    public static final class Schedule {
        public static final long FIRST_DELAY_MS = 30000L;
        public static final long MAX_DELAY_MS = 960000L;
        public long delayMs = FIRST_DELAY_MS;

        /** Schedules the refresh after a failure: the delay doubles up to its maximum. */
        public void backOff() {
            // The delay doubles and is then capped: 30000, 60000, 120000, 240000, 480000, 960000,
            // after which it stays at 960000; nothing here resets it.
            delayMs = Math.min(delayMs * 2, MAX_DELAY_MS);
        }
    }
}
