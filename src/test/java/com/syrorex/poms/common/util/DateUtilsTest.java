/*
 * Checks the DateUtils helpers against values built in the JVM's default zone. It covers day, week
 * and month bounds at whole seconds, minute alignment, one-unit shifts, whole-day differences and
 * the compact formats. Offsets count from today, so those tests compare DateUtils with itself or
 * with the clock instead of with fixed strings.
 */
package com.syrorex.poms.common.util;

import com.syrorex.poms.BaseApiTest;
import org.junit.jupiter.api.Test;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.jupiter.api.Assertions.*;

/** In the started program, so in its zone: DateUtils keeps one format per thread, in the zone of its first use. */
class DateUtilsTest extends BaseApiTest {

    /**
     * Creates a new formatter on each call in the default zone, so the expected values are built
     * in the same zone as the program's.
     */
    private static Date at(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
    }

    private static String fmt(Date date) {
        return DateUtils.formatDateTime(date);
    }

    @Test
    void dayRunsFromMidnightTo235959() {
        String today = DateUtils.formatDate(new Date());
        assertEquals(today + " 00:00:00", fmt(DateUtils.getFirstHoursOfDay(0)));
        assertEquals(today + " 23:59:59", fmt(DateUtils.getLastHoursOfDay(0)));
        // Consecutive offsets are one day apart: offset 0 minus offset -1 is 86,400,000 ms.
        assertEquals(24 * 3600 * 1000L, DateUtils.getFirstHoursOfDay(0).getTime() - DateUtils.getFirstHoursOfDay(-1).getTime());
    }

    @Test
    void nextDateIsTomorrowMidnight() {
        // Tomorrow's midnight lies exactly 1000 ms after today's last bound, so that bound has
        // zero milliseconds.
        assertEquals(DateUtils.getLastHoursOfDay(0).getTime() + 1000, DateUtils.getNextDate().getTime());
    }

    @Test
    void weekRunsMondayToSunday() throws ParseException {
        // 2024-03-10 is a Sunday; its week starts on Monday 2024-03-04.
        Date monday = DateUtils.getFirstDayOfWeek(at("2024-03-10 12:00:00"));
        assertEquals("2024-03-04 00:00:00", fmt(monday));
        // Starting from that Monday, the week ends on the following Sunday at 23:59:59, so a
        // Sunday stays in the week that ends on it.
        assertEquals("2024-03-10 23:59:59", fmt(DateUtils.getRecentlyLastDayOfWeek(monday)));
    }

    @Test
    void recentWeekIsSevenDaysBeforeThisWeek() {
        Date thisMonday = DateUtils.getFirstDayOfWeek(new Date());
        assertEquals(DateUtils.formatDate(new Date(thisMonday.getTime() - 7 * 24 * 3600 * 1000L)),
                DateUtils.formatDate(DateUtils.getRecentlyFirstDayOfWeek(-7)));
    }

    @Test
    void monthRunsFromFirstToLastDay() {
        assertTrue(fmt(DateUtils.getFirstDayOfMonth(0)).endsWith("-01 00:00:00"));
        assertTrue(fmt(DateUtils.getLastDayOfMonth(0)).endsWith(" 23:59:59"));
        assertEquals(DateUtils.getLastDayOfMonth(0).getTime() + 1000, DateUtils.getNextMonth().getTime());
        // The month's last second plus 1000 ms equals both getNextMonth and getFirstDayOfMonth(1).
        assertEquals(DateUtils.getNextMonth().getTime(), DateUtils.getFirstDayOfMonth(1).getTime());
    }

    @Test
    void nextMinuteIsTheStartOfTheComingMinute() {
        long now = System.currentTimeMillis();
        Date next = DateUtils.getNextMinute();
        // A remainder of 0 against 60000 means the value falls on a whole minute. When now is
        // exactly on a minute, the next minute is now + 60000.
        assertEquals(0, next.getTime() % 60000);
        assertTrue(next.getTime() > now && next.getTime() <= now + 60000);
    }

    @Test
    void preMinuteAndNextMonthShiftByOneUnit() throws ParseException {
        // One minute before a month's first midnight is 23:59 on the previous month's last day.
        // nextMonth keeps the day of month and the time.
        assertEquals("2024-01-31 23:59:00", fmt(DateUtils.getPreMinute(at("2024-02-01 00:00:00"))));
        assertEquals("2024-02-15 08:00:00", fmt(DateUtils.nextMonth(at("2024-01-15 08:00:00"))));
    }

    @Test
    void daysDiffCountsWholeDays() throws ParseException {
        // 23 h 59 min counts as 0 days and exactly 24 h as 1, so partial days are dropped.
        assertEquals(0, DateUtils.daysDiff(at("2024-03-01 10:00:00"), at("2024-03-02 09:59:00")));
        assertEquals(1, DateUtils.daysDiff(at("2024-03-01 10:00:00"), at("2024-03-02 10:00:00")));
    }

    @Test
    void preMonthIsYearDashMonth() throws ParseException {
        assertEquals("2023-12", DateUtils.preMonth(at("2024-01-15 00:00:00")));
    }

    @Test
    void formatsUsedForKeysAndBatches() throws ParseException {
        Date d = at("2024-03-05 07:08:09");
        // formatDateMinute gives twelve digits through the minute, and formatDateTime2 gives
        // fourteen through the second. Formatting a day and parsing it back drops the time, and a
        // year-month parse lands on the first of the month at midnight.
        assertEquals("202403050708", DateUtils.formatDateMinute(d));
        assertEquals("20240305070809", DateUtils.formatDateTime2(d));
        assertEquals("2024-03-05 00:00:00", fmt(DateUtils.parseDate(DateUtils.formatDate(d))));
        assertEquals(8, DateUtils.formatDate2().length());
        assertEquals("2024-03-01 00:00:00", fmt(DateUtils.parseDate("202403", DateUtils.yyyyMM.get().toPattern())));
    }
}
