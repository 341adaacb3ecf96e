/*
 * Converts between date text, second-based timestamps and display strings, all with Locale.CHINA
 * patterns in the device's default time zone. getToday compares calendar days through dayNumber
 * rather than subtracting milliseconds. Each parsing method returns a fallback (0, "" or the input
 * unchanged) instead of throwing. A new SimpleDateFormat is built on every call because the class
 * is not thread-safe.
 */
package com.jalvorio.androidx.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time conversions, all in the phone's time zone. Timestamps given as text or long to the
 * formatting methods are Unix time in seconds; getCurrentTimeLong and dateToLong give milliseconds.
 */
public class DateUtils {

    /**
     * The array is indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** The current time in milliseconds. */
    public static long getCurrentTimeLong() {
        return System.currentTimeMillis();
    }

    /**
     * A "yyyy-MM-dd" date as milliseconds at the start of that day; 0 when the text is not such a
     * date.
     */
    public static long dateToLong(String date) {
        if (date == null) {
            return 0;
        }
        try {
            // This format is lenient and parse reads only a leading date. An out-of-range day
            // therefore rolls into the next month, and any text after the date, such as a time, is
            // ignored.
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.trim());
            return parsed == null ? 0 : parsed.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Names the day of a timestamp (seconds, as text) against today: "今天", "明天" or "后天" for
     * today and the next two days, otherwise the weekday ("周一" ... "周日"). Text that is not a
     * number gives "".
     */
    public static String getToday(String seconds) {
        long millis;
        try {
            // The text is taken as seconds and multiplied to milliseconds; a null argument throws
            // NullPointerException, which is caught to give "".
            millis = Long.parseLong(seconds.trim()) * 1000L;
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        // The difference counts calendar days, not 24-hour spans. For example, 23:50 today and
        // 00:10 tomorrow give 1, so the result is 明天. Past days (negative values) and days 3 or
        // more ahead fall through to the weekday.
        long diff = dayNumber(day) - dayNumber(today);
        if (diff == 0) {
            return "今天";
        } else if (diff == 1) {
            return "明天";
        } else if (diff == 2) {
            return "后天";
        }
        return WEEK_DAYS[day.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The time of day ("HH:mm") of a "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd HH:mm" date-time; other
     * text is given back as it is.
     */
    public static String dateTotime(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
        for (String pattern : patterns) {
            try {
                SimpleDateFormat in = new SimpleDateFormat(pattern, Locale.CHINA);
                // Strict parsing rejects out-of-range fields. Text without seconds fails the first
                // pattern and is tried with the second. For example, "... 09:30:15" and "...
                // 09:30" both give "09:30".
                in.setLenient(false);
                Date parsed = in.parse(dateTime.trim());
                if (parsed != null) {
                    return new SimpleDateFormat("HH:mm", Locale.CHINA).format(parsed);
                }
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return dateTime;
    }

    /**
     * A timestamp (seconds, as text) as "yyyy-MM-dd HH:mm"; text that is not a number is given back
     * as it is.
     */
    public static String timedate(String seconds) {
        try {
            // A null or non-numeric argument is returned unchanged, so a caller may receive null
            // back.
            return formatData("yyyy-MM-dd HH:mm", Long.parseLong(seconds.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return seconds;
        }
    }

    /** A timestamp in seconds written with the SimpleDateFormat pattern (e.g. "yyyy-MM-dd"). */
    public static String formatData(String pattern, long seconds) {
        // The multiplication is done in long, so large second values do not overflow int before
        // becoming milliseconds.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /** Days since the epoch of the calendar's local date. */
    private static long dayNumber(Calendar calendar) {
        // The local year, month and day are set on a cleared UTC calendar, so every day is exactly
        // 86,400,000 ms and the division is exact despite daylight saving. The local date of the
        // epoch day gives 0, and the next local date gives 1.
        Calendar utc = Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }
}
