/*
 * Gives the current time and turns a duration into a localized remaining-time string from
 * StringIds.
 */
package util;

import android.content.res.Resources;

import app.resources.StringIds;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** The wall-clock time in milliseconds. */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * A time left as the user reads it: "less than a minute left", "about 3 min left". A negative
     * time counts as none.
     */
    public static String formatRemaining(Resources resources, long millis) {
        // Whole minutes, rounded down: 119999 ms gives 1, while 59999 ms gives 0 and so the
        // less-than-a-minute text.
        long minutes = Math.max(0L, millis) / 60000L;
        if (minutes < 1) {
            return resources.getString(StringIds.timeRemainingLessThanMinute);
        }
        return resources.getString(StringIds.timeRemainingMinutes, minutes);
    }
}
