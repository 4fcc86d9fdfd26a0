// Stand-in of the host (bot API): sleeping and time text.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time {
    private static final long TICK_MILLIS = 600;

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void sleepTicks(int ticks) {
        sleep(ticks * TICK_MILLIS);
    }

    // H:MM:SS
    public static String format(Duration duration) {
        long seconds = duration.getSeconds();
        return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
