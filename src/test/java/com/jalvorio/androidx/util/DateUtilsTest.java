/*
 * Checks DateUtils' conversions with the JVM default time zone pinned to UTC+8, because every
 * result depends on that zone. Date tabs go from a "yyyy-MM-dd" string to milliseconds to a
 * seconds string to a label. Showing times keep only the hour and minute. Server seconds are
 * rendered in local time.
 */
package com.jalvorio.androidx.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The date conversions as the screens use them, on a phone set to China's time zone: the cinema
 * date tabs (getToday of a "yyyy-MM-dd" date through dateToLong), the showing times (dateTotime),
 * and server timestamps in seconds (timedate, formatData).
 */
public class DateUtilsTest {

    /**
     * Saved in setUp and restored in tearDown, so a failing test does not leave other tests in
     * UTC+8.
     */
    private TimeZone zone;

    @Before
    public void setUp() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void dateTabsNameTheNextThreeDaysAndThenTheWeekday() {
        assertEquals("今天", tab(day(0)));
        assertEquals("明天", tab(day(1)));
        assertEquals("后天", tab(day(2)));
        // 2024-06-01 was a Saturday; dates from the past are named by weekday too.
        assertEquals("周六", tab("2024-06-01"));
        assertEquals("周日", tab("2024-06-02"));
    }

    @Test
    public void showingTimesAndServerSecondsAreLocalTime() {
        assertEquals("19:30", DateUtils.dateTotime("2024-06-01 19:30:00"));
        assertEquals("21:05", DateUtils.dateTotime("2024-06-01 21:05"));
        assertEquals("待定", DateUtils.dateTotime("待定"));
        // 1717241400 s is 2024-06-01 11:30 UTC.
        assertEquals("2024-06-01 19:30", DateUtils.timedate("1717241400"));
        // This timestamp is 16200 s, or 4.5 hours, after the previous one: 16:00 UTC, which is
        // midnight in UTC+8. The day rolls over only because of the zone.
        assertEquals("2024-06-02", DateUtils.formatData("yyyy-MM-dd", 1717257600L));
        assertEquals("", DateUtils.timedate(""));
    }

    /** As ActivityCinemaInfo and ActivityMovieInfoAndShow name a date tab. */
    private static String tab(String date) {
        // dateToLong returns milliseconds, while getToday takes seconds as text, hence the
        // division by 1000 and the string concatenation.
        return DateUtils.getToday(DateUtils.dateToLong(date) / 1000L + "");
    }

    private static String day(int fromToday) {
        // Uses the default zone set in setUp, so "today" agrees with the zone the conversions use.
        // A run close to midnight in another zone would still match.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
