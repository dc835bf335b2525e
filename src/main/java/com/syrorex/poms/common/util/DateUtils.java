/*
 * Date helpers that work in the system default time zone. Formatting and parsing use one
 * SimpleDateFormat per thread per pattern, while day, week and month boundaries are computed with
 * java.time and converted back through toDate. Range starts are midnight and range ends are
 * 23:59:59.000, so an instant in the last second of a day after .000 falls past the end. Weeks are
 * found by stepping back to the Monday on or before a day, so Sunday belongs to the week that
 * began six days earlier.
 */
package com.syrorex.poms.common.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类（系统默认时区）
 * <p>
 * Day ends are 23:59:59 (no milliseconds); weeks run Monday to Sunday.
 */
public class DateUtils {

    /** 年月格式 yyyyMM */
    public static ThreadLocal<SimpleDateFormat> yyyyMM = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMM"));

    /**
     * One instance per thread because SimpleDateFormat keeps mutable state while formatting or
     * parsing and cannot be shared safely across threads.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd"));
    private static final ThreadLocal<SimpleDateFormat> DATE2 = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMdd"));
    private static final ThreadLocal<SimpleDateFormat> DATETIME = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
    private static final ThreadLocal<SimpleDateFormat> DATETIME2 = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMddHHmmss"));
    private static final ThreadLocal<SimpleDateFormat> DATEMINUTE = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyyMMddHHmm"));
    private static final ThreadLocal<SimpleDateFormat> MONTH = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM"));

    /**
     * Zero nanoseconds, so a day end is 23:59:59.000 rather than the last instant of the day.
     */
    private static final LocalTime END_OF_DAY = LocalTime.of(23, 59, 59);

    private DateUtils() {
    }

    /**
     * A new formatter per call allows any pattern; SimpleDateFormat is lenient by default, so an
     * out-of-range month rolls into the next year, and trailing text after a match is ignored.
     */
    public static Date parseDate(String src, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(src);
    }

    /**
     * yyyy-MM-dd 转日期（当天零点）
     */
    public static Date parseDate(String src) throws ParseException {
        // Same lenient parsing: the result is midnight in the default zone, and a value with a
        // time part still parses from its date prefix.
        return DATE.get().parse(src);
    }

    /** yyyy-MM-dd */
    public static String formatDate(Date date) {
        // Null in gives null out, as in the other formatters here.
        return date == null ? null : DATE.get().format(date);
    }

    /** 今天 yyyyMMdd */
    public static String formatDate2() {
        return DATE2.get().format(new Date());
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime() {
        return formatDateTime(new Date());
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(Date date) {
        return date == null ? null : DATETIME.get().format(date);
    }

    /** 毫秒时间戳转 yyyy-MM-dd HH:mm:ss */
    public static String formatDateTime(long millis) {
        return formatDateTime(new Date(millis));
    }

    /** yyyyMMddHHmmss（用于文件名、锁ID） */
    public static String formatDateTime2(Date date) {
        return date == null ? null : DATETIME2.get().format(date);
    }

    /** yyyyMMddHHmm */
    public static String formatDateMinute(Date date) {
        return date == null ? null : DATEMINUTE.get().format(date);
    }

    public static Date getCurrentDate() {
        return new Date();
    }

    public static int getYear() {
        // Taken from the current date in the default zone.
        return LocalDate.now().getYear();
    }

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    public static String now() {
        return formatDateTime();
    }

    public static Timestamp getTimestamp() {
        return new Timestamp(System.currentTimeMillis());
    }

    /**
     * 今天加 dayOffset 天的零点（0 今日凌晨，-1 昨日凌晨）
     */
    public static Date getFirstHoursOfDay(int dayOffset) {
        // Uses the date part only, so e.g. -1 gives yesterday 00:00:00.000 whatever the current
        // time.
        return toDate(LocalDate.now().plusDays(dayOffset).atStartOfDay());
    }

    /**
     * 今天加 dayOffset 天的 23:59:59
     */
    public static Date getLastHoursOfDay(int dayOffset) {
        // E.g. 0 gives today 23:59:59.000; large offsets cross month and year boundaries correctly
        // through LocalDate.
        return toDate(LocalDate.now().plusDays(dayOffset).atTime(END_OF_DAY));
    }

    /**
     * 所在周周一零点
     */
    public static Date getFirstDayOfWeek(Date date) {
        // A Sunday maps to the Monday six days before, because monday steps backward, never
        // forward.
        return toDate(monday(toLocalDate(date)).atStartOfDay());
    }

    /**
     * 本周周日 23:59:59
     */
    public static Date getLastDayOfWeek() {
        // Monday plus six days is the Sunday closing the current week.
        return toDate(monday(LocalDate.now()).plusDays(6).atTime(END_OF_DAY));
    }

    /**
     * 今天加 dayOffset 天所在周的周一零点（-7 为上一周）
     */
    public static Date getRecentlyFirstDayOfWeek(int dayOffset) {
        // The offset moves the day first, so -7 lands in last week and yields its Monday.
        return toDate(monday(LocalDate.now().plusDays(dayOffset)).atStartOfDay());
    }

    /**
     * weekStart 所在周的周日 23:59:59
     */
    public static Date getRecentlyLastDayOfWeek(Date weekStart) {
        // Any day of the week is accepted, not only its Monday, since monday normalises it first.
        return toDate(monday(toLocalDate(weekStart)).plusDays(6).atTime(END_OF_DAY));
    }

    /**
     * 本月加 monthOffset 月的第一天零点
     */
    public static Date getFirstDayOfMonth(int monthOffset) {
        // Months are shifted before the day is set to 1, so an offset of -1 gives the first of
        // last month.
        return toDate(LocalDate.now().plusMonths(monthOffset).withDayOfMonth(1).atStartOfDay());
    }

    /**
     * 本月加 monthOffset 月的最后一天 23:59:59
     */
    public static Date getLastDayOfMonth(int monthOffset) {
        // lastDayOfMonth handles months of 28, 29, 30 or 31 days.
        return toDate(LocalDate.now().plusMonths(monthOffset).with(TemporalAdjusters.lastDayOfMonth()).atTime(END_OF_DAY));
    }

    /**
     * 明天零点
     */
    public static Timestamp getNextDate() {
        // Timestamp.valueOf reads the LocalDateTime in the default zone, as toDate does.
        return Timestamp.valueOf(LocalDate.now().plusDays(1).atStartOfDay());
    }

    /**
     * 下月一日零点
     */
    public static Timestamp getNextMonth() {
        return Timestamp.valueOf(LocalDate.now().plusMonths(1).withDayOfMonth(1).atStartOfDay());
    }

    /**
     * 下一分钟的开始（秒、毫秒为 0）
     */
    public static Date getNextMinute() {
        // Truncates then adds a minute, e.g. 10:15:42.300 becomes 10:16:00.000.
        return toDate(LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).plusMinutes(1));
    }

    /**
     * 前一分钟
     */
    public static Date getPreMinute(Date date) {
        // A fixed 60000 ms, unaffected by zone or DST.
        return new Date(date.getTime() - 60 * 1000L);
    }

    /**
     * 加一个月（日历月；月末日超出下月天数时取下月最后一天）
     */
    public static Date nextMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Calendar clamps the day, so the 31st followed by a 30-day month gives the 30th.
        c.add(Calendar.MONTH, 1);
        return c.getTime();
    }

    /**
     * 上个月 yyyy-MM
     */
    public static String preMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.MONTH, -1);
        // Formats only year and month, so the day clamping in add cannot change the result.
        return MONTH.get().format(c.getTime());
    }

    /**
     * from 到 to 相差的整天数（不足一天为 0）
     */
    public static int daysDiff(Date from, Date to) {
        // Integer division truncates toward zero: 36 hours gives 1, -36 hours gives -1, and a
        // 23-hour DST day gives 0.
        return (int) ((to.getTime() - from.getTime()) / (24 * 60 * 60 * 1000L));
    }

    public static Date addSeconds(Date date, int seconds) {
        // The 1000L makes the product long, so e.g. 3,000,000 seconds does not overflow int.
        return new Date(date.getTime() + seconds * 1000L);
    }

    /**
     * previousOrSame keeps a Monday unchanged and moves other days back to the Monday on or before
     * them.
     */
    private static LocalDate monday(LocalDate day) {
        return day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    private static LocalDate toLocalDate(Date date) {
        return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Date toDate(LocalDateTime time) {
        // A local time that falls in a DST gap is shifted forward by atZone instead of failing.
        return Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
    }
}
