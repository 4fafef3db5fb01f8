/*
 * Converts dates between three forms: Unix timestamps in seconds passed as strings, "yyyy-MM-dd"
 * server strings and display text. Parsing helpers return null on bad input, and the public
 * converters turn that null into an empty string. The relative formatters dateToMessageString and
 * dateToString instead fall back to the current time. Display patterns come from lazily filled
 * static fields built through getBestDateFormat, and the abbreviated duration formatter is built
 * once from string resources, so both keep whatever locale was in effect at their first use.
 */
package ir.galvalin.utils;

import android.content.res.Resources;
import android.text.format.DateFormat;

import ir.galvalin.R;
import ir.galvalin.app.Application;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.Duration;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.format.PeriodFormat;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

public class DateUtils {

    private static final String SERVER_DATE_FORMAT = "yyyy-MM-dd";
    private static final String MESSAGE_TIME_FORMAT = "HH:mm";
    private static final String MESSAGE_FULL_DATE_FORMAT = "dd.MM.yyyy";
    public static final int MILLISECONDS_IN_SECONDS = 1000;
    public static final int SECONDS_IN_MINUTE = 60;
    /**
     * The durations below are in milliseconds: a minute is 1000 * 60 = 60000, and TWO_DAYS is 48
     * hours, or 172800000.
     */
    public static final long ONE_MINUTE = MILLISECONDS_IN_SECONDS * SECONDS_IN_MINUTE;
    private static final long TWO_MINUTE = ONE_MINUTE * 2;
    public static final int MINUTES_COUNT_IN_HOUR = 60;
    private static final long ONE_HOUR = ONE_MINUTE * MINUTES_COUNT_IN_HOUR;
    private static final long FOUR_HOURS = ONE_HOUR * 4;
    private static final long TWO_DAYS = ONE_HOUR * 48;
    private static final String DOTTED_YEAR_MONTH_DAY = "dd.MM.yyyy";
    private static final String DAY_MONTH_AND_YEAR = "d MMMM, yyyy";
    private static final String DAY_AND_MONTH = "d MMMM";
    private static final String YEAR_AND_MONTH = "LLLL yyyy";
    private static final String WEEKDAY_AND_DATE = "EEEE, d MMMM yyyy";
    /**
     * Each best* field caches the pattern computed for its skeleton; null means it has not been
     * computed yet.
     */
    private static String bestDayMonthAndYear;
    private static String bestDayAndMonth;
    private static String bestYearAndMonth;
    private static String bestDottedDate;
    private static String bestWeekdayAndDate;
    private static PeriodFormatter abbreviatedPeriodFormatter;

    /**
     * month is zero-based, as Calendar expects, so 0 is January and 11 is December; Locale.US
     * keeps the output digits Latin.
     */
    public static String convertToServerFormat(int year, int month, int day) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
        return convertDateToFormat(year, month, day, dateFormat);
    }

    /**
     * timestamp is in Unix seconds; non-numeric input gives "".
     */
    public static String convertToServerFormat(String timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US);
        Calendar calendar = tryCreateCalendarFromTimeStamp(timestamp);
        return calendar == null
                ? ""
                : convertDateToFormat(calendar, dateFormat);
    }

    /**
     * The day and year are printed as given, with the month's full name in the default locale
     * between them.
     */
    public static String convertToUserFormat(int year, int month, int day) {
        Calendar calendar = createCalendar(year, month, day);
        return String.format("%1$d %2$s %3$d",
                day,
                calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()),
                year);
    }

    public static String convertToUserFormat(String timestamp) {
        Calendar calendar = tryCreateCalendarFromTimeStamp(timestamp);
        if (calendar == null) {
            return "";
        }
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        return calendar.get(Calendar.DAY_OF_MONTH) + " " + month + " " + calendar.get(Calendar.YEAR);
    }

    private static String convertDateToFormat(int year, int month, int day, SimpleDateFormat dateFormat) {
        Calendar calendar = createCalendar(year, month, day);
        return dateFormat.format(calendar.getTime());
    }

    private static String convertDateToFormat(Calendar calendar, SimpleDateFormat dateFormat) {
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Parses the server string and feeds its year, zero-based month and day back into
     * convertToUserFormat; gives "" when the string doesn't parse.
     */
    public static String convertServerFormatToUserFormat(String timestamp) {
        Calendar calendar = tryCreateCalendarFromServerFormat(timestamp);
        return calendar == null
                ? ""
                : convertToUserFormat(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static Calendar tryCreateCalendarFromServerFormat(String timestamp) {
        Date date = parseDateFromServerFormat(timestamp);
        return tryCreateCalendarFromDate(date);
    }

    /**
     * Only year, month and day are set, so the time of day keeps the current moment's value.
     * Out-of-range values roll over under Calendar's default lenient mode; for example, day 32 of
     * month 0 becomes February 1.
     */
    private static Calendar createCalendar(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);

        return calendar;
    }

    public static Calendar tryCreateCalendarFromTimeStamp(String timestamp) {
        Date date = parseDate(timestamp);
        return tryCreateCalendarFromDate(date);
    }

    /**
     * A ParseException becomes null, which tryCreateCalendarFromDate passes on as a null Calendar.
     */
    private static Date parseDateFromServerFormat(String timestamp) {
        Date date;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.getDefault());
            date = simpleDateFormat.parse(timestamp);
        } catch (ParseException e) {
            date = null;
        }
        return date;
    }

    /**
     * The string is seconds since the epoch and is multiplied by 1000 to get milliseconds; for
     * example, "90" gives 90000 ms. Empty, null or non-numeric strings make Long.parseLong throw
     * NumberFormatException, so they return null.
     */
    public static Date parseDate(String timestamp) {
        long lTimestamp;
        try {
            lTimestamp = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            return null;
        }

        return new Date(lTimestamp * MILLISECONDS_IN_SECONDS);
    }

    public static Calendar tryCreateCalendarFromDate(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Labels a message time as today plus HH:mm, yesterday plus HH:mm, day and month name plus
     * HH:mm within this year, or dd.MM.yyyy plus HH:mm otherwise. The checks run in that order, so
     * today wins over yesterday. An unparseable timestamp is shown as the current time.
     */
    public static String dateToMessageString(String timestamp) {
        Resources resources = Application.getContext().getResources();
        Date date = parseDate(timestamp);
        if (date == null) {
            date = new Date();
        }

        Calendar messageCalendar = tryCreateCalendarFromDate(date);
        Calendar calendar = Calendar.getInstance();
        int messageMonthNumber = messageCalendar.get(Calendar.MONTH);

        if (today(messageCalendar, calendar)) {
            return String.format("%1$s %2$s", resources.getString(R.string.today), getTime(date));
        } else if (yesterday(messageCalendar, calendar)) {
            return String.format("%1$s %2$s", resources.getString(R.string.yesterday), getTime(date));
        } else if (onCurrentYear(messageCalendar, calendar)) {
            // Month names come from the "ru" locale whatever the default locale is, indexed by the
            // zero-based Calendar month.
            String[] months = new DateFormatSymbols(new Locale("ru")).getMonths();
            return String.format("%1$d %2$s %3$s",
                    messageCalendar.get(Calendar.DAY_OF_MONTH),
                    months[messageMonthNumber],
                    getTime(date));
        } else {
            SimpleDateFormat shortDateFormat = new SimpleDateFormat(MESSAGE_FULL_DATE_FORMAT, Locale.getDefault());
            return String.format("%1$s %2$s", shortDateFormat.format(date), getTime(date));
        }
    }

    /**
     * Picks a relative label, testing from the narrowest window to the widest: under two minutes,
     * under an hour, under four hours, earlier today, yesterday, the same week, the same year,
     * then older. The order matters because the wider tests also match recent times. A future
     * timestamp fails the first three tests and can land in a later branch.
     */
    public static String dateToString(String timestamp) {
        Resources resources = Application.getContext().getResources();
        Date date = parseDate(timestamp);
        if (date == null) {
            date = new Date();
        }

        Calendar messageCalendar = tryCreateCalendarFromDate(date);
        Calendar calendar = Calendar.getInstance();
        int messageMonthNumber = messageCalendar.get(Calendar.MONTH);
        int messageWeekdayNumber = messageCalendar.get(Calendar.DAY_OF_WEEK);

        if (lessThanTwoMinutesAgo(messageCalendar)) {
            return resources.getString(R.string.just);
        } else if (lessThanOneHourAgo(messageCalendar)) {
            // Integer division floors, so 59 minutes 59 seconds ago gives 59; the value is at
            // least 2 because the first branch already took anything under two minutes.
            int value = (int)((calendar.getTimeInMillis() - messageCalendar.getTimeInMillis()) / ONE_MINUTE);
            return resources.getQuantityString(R.plurals.pl_minutes_ago, value, value);
        } else if (lessThanFourHoursAgo(messageCalendar)) {
            // Floors to 1, 2 or 3, since this branch only sees times between one and four hours
            // old.
            int value = (int)((calendar.getTimeInMillis() - messageCalendar.getTimeInMillis()) / ONE_HOUR);
            return resources.getQuantityString(R.plurals.pl_hours_ago, value, value);
        } else if (todayButMoreThanFourHoursAgo(messageCalendar, calendar)) {
            return String.format("%1$s %2$s", resources.getString(R.string.today_at), getTime(date));
        } else if (yesterday(messageCalendar, calendar)) {
            return resources.getString(R.string.yesterday);
        } else if (onCurrentWeek(messageCalendar, calendar)) {
            // getWeekdays is indexed 1 to 7 by Calendar.DAY_OF_WEEK, with slot 0 empty, so the raw
            // field works as the index.
            return StringUtils.capitalize(new DateFormatSymbols(new Locale("ru")).getWeekdays()[messageWeekdayNumber]);
        } else if (onCurrentYear(messageCalendar, calendar)) {
            String[] months = new DateFormatSymbols(new Locale("ru")).getMonths();
            return String.format("%1$d %2$s",
                    messageCalendar.get(Calendar.DAY_OF_MONTH),
                    months[messageMonthNumber]);
        } else {
            String[] months = new DateFormatSymbols(new Locale("ru")).getMonths();
            return String.format("%1$d %2$s %3$d %4$s",
                    messageCalendar.get(Calendar.DAY_OF_MONTH),
                    months[messageMonthNumber],
                    messageCalendar.get(Calendar.YEAR),
                    resources.getString(R.string.year));
        }
    }

    private static boolean onCurrentYear(Calendar messageCalendar, Calendar calendar) {
        return messageCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR);
    }

    /**
     * WEEK_OF_YEAR follows the default locale's first day of the week, so where the week boundary
     * falls depends on the device locale.
     */
    private static boolean onCurrentWeek(Calendar messageCalendar, Calendar calendar) {
        return onCurrentYear(messageCalendar, calendar)
                && messageCalendar.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * Matching yesterday's day-of-month alone would also catch that day number in other months;
     * the 48-hour window limits the match to the previous calendar day.
     */
    private static boolean yesterday(Calendar messageCalendar, Calendar calendar) {
        return messageCalendar.get(Calendar.DAY_OF_MONTH) == getYesterday()
                && messageCalendar.getTimeInMillis() < calendar.getTimeInMillis()
                && messageCalendar.getTimeInMillis() >= calendar.getTimeInMillis() - TWO_DAYS;
    }

    private static boolean todayButMoreThanFourHoursAgo(Calendar messageCalendar, Calendar calendar) {
        return today(messageCalendar, calendar)
                && messageCalendar.getTimeInMillis() < calendar.getTimeInMillis() - FOUR_HOURS;
    }

    /**
     * Compares the year and day of year, so the same date in another year does not count as today.
     */
    private static boolean today(Calendar messageCalendar, Calendar calendar) {
        return onCurrentYear(messageCalendar, calendar)
                && messageCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    private static boolean lessThanTwoMinutesAgo(Calendar messageCalendar) {
        return lessThanMillisecondsAgo(messageCalendar, TWO_MINUTE);
    }

    private static boolean lessThanOneHourAgo(Calendar messageCalendar) {
        return lessThanMillisecondsAgo(messageCalendar, ONE_HOUR);
    }

    private static boolean lessThanFourHoursAgo(Calendar messageCalendar) {
        return lessThanMillisecondsAgo(messageCalendar, FOUR_HOURS);
    }

    private static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(MESSAGE_TIME_FORMAT, Locale.getDefault());
        return format.format(date);
    }

    /**
     * Uses a half-open window from now minus milliseconds up to now: a future time, or one exactly
     * milliseconds old, falls outside. It reads its own "now", which can differ by a few
     * milliseconds from the caller's calendar.
     */
    private static boolean lessThanMillisecondsAgo(Calendar messageCalendar, long milliseconds) {
        Calendar calendar = Calendar.getInstance();
        return messageCalendar.getTimeInMillis() < calendar.getTimeInMillis()
                && messageCalendar.getTimeInMillis() >= calendar.getTimeInMillis() - milliseconds;
    }

    /**
     * Returns only the day-of-month number; on the 1st, after a 31-day month, this is 31.
     */
    public static int getYesterday() {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return yesterday.get(Calendar.DAY_OF_MONTH);
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Formats a timestamp in seconds with the cached day-and-month pattern; gives "" for
     * unparseable input.
     */
    public static CharSequence getDayMonth(String timestamp) {
        Date date = parseDate(timestamp);
        if (date == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String format = getBestDayAndMonth();
        
        return DateFormat.format(format, date);
    }

    /**
     * The current year is read before setTime overwrites nowCalendar with date, so the comparison
     * is between now and date; the year is shown only when date falls in another year.
     */
    public static CharSequence getDayMonthWithOptionalYear(Date date) {
        Calendar nowCalendar = Calendar.getInstance();
        int currentYear = nowCalendar.get(Calendar.YEAR);

        nowCalendar.setTime(date);
        String format;
        if (currentYear == nowCalendar.get(Calendar.YEAR)) {
            format = getBestDayAndMonth();
        } else {
            format = getBestDayMonthAndYear();
        }

        return DateFormat.format(format, date);
    }

    private static String getBestDottedDate() {
        if (bestDottedDate == null) {
            bestDottedDate = getBestDateFormat(DOTTED_YEAR_MONTH_DAY);
        }
        return bestDottedDate;
    }

    private static String getBestDayAndMonth() {
        if (bestDayAndMonth == null) {
            bestDayAndMonth = getBestDateFormat(DAY_AND_MONTH);
        }
        return bestDayAndMonth;
    }

    private static String getBestDayMonthAndYear() {
        if (bestDayMonthAndYear == null) {
            bestDayMonthAndYear = getBestDateFormat(DAY_MONTH_AND_YEAR);
        }
        return bestDayMonthAndYear;
    }

    private static String getBestYearAndMonth() {
        if (Locale.getDefault().getLanguage().equals("ru")) {
            // the Russian locale uses the pattern as is
            return YEAR_AND_MONTH;
        }
        if (bestYearAndMonth == null) {
            bestYearAndMonth = getBestDateFormat(YEAR_AND_MONTH);
        }
        return bestYearAndMonth;
    }

    private static String getBestWeekdayAndDate() {
        if (bestWeekdayAndDate == null) {
            bestWeekdayAndDate = getBestDateFormat(WEEKDAY_AND_DATE);
        }
        return bestWeekdayAndDate;
    }

    /**
     * On API 24 and above, the skeleton becomes the preferred pattern for the display locale;
     * older devices use the skeleton itself as the pattern, for example "d MMMM".
     */
    private static String getBestDateFormat(String skeleton) {
        if (CompatConst.CAN_GET_BEST_DATE_FORMAT_STRING) {
            return DateFormat.getBestDateTimePattern(Locale.getDefault(Locale.Category.DISPLAY), skeleton);
        } else {
            return skeleton;
        }
    }

    /**
     * Converts the duration to a standard-type Joda period and prints it with Joda's word-based
     * formatter.
     */
    public static String formatDurationWithWords(Duration duration) {
        return PeriodFormat.wordBased().print(duration.toPeriod(PeriodType.standard()));
    }

    public static CharSequence formatWeekdayAndDate(Date dateTime) {
        return DateFormat.format(getBestWeekdayAndDate(), dateTime);
    }

    /**
     * normalizedStandard with the day-time type carries overflow into larger units; for example,
     * 90000 seconds becomes 1 day and 1 hour before formatting.
     */
    public static String formatDurationWithAbbreviations(Duration duration) {
        return formatPeriodWithAbbreviations(duration.toPeriod().normalizedStandard(PeriodType.dayTime()));
    }

    public static String formatPeriodWithAbbreviations(Period period) {
        // Built on the first call from the string resources loaded at that time, and reused
        // afterwards; each unit gets its suffix, and the separator goes between units.
        if (abbreviatedPeriodFormatter == null) {
            Resources resources = Application.getContext().getResources();
            String separator = resources.getString(R.string.abbr_time_unit_separator);
            abbreviatedPeriodFormatter = new PeriodFormatterBuilder()
                    .appendDays()
                    .appendSuffix(resources.getString(R.string.abbr_time_unit_day))
                    .appendSeparator(separator)
                    .appendHours()
                    .appendSuffix(resources.getString(R.string.abbr_time_unit_hour))
                    .appendSeparator(separator)
                    .appendMinutes()
                    .appendSuffix(resources.getString(R.string.abbr_time_unit_minute))
                    .appendSeparator(separator)
                    .appendSeconds()
                    .appendSuffix(resources.getString(R.string.abbr_time_unit_second))
                    .toFormatter();
        }
        return abbreviatedPeriodFormatter.print(period);
    }

    public static CharSequence formatYearAndMonth(Date dateTime) {
        return DateFormat.format(getBestYearAndMonth(), dateTime);
    }

    public static CharSequence formatDottedDate(Date dateTime) {
        return DateFormat.format(getBestDottedDate(), dateTime);
    }
}
