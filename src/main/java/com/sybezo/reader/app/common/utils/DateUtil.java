/*
 * Converts epoch-millisecond timestamps and date strings into display text, and checks whether a
 * given span of time has passed since a stored timestamp. Each formatting helper builds a new
 * SimpleDateFormat on every call, so calls share no formatter state. The elapsed-time checks go
 * through isTimeOver, which multiplies a count by one of the millisecond unit constants.
 * isDatesOver compares calendar fields instead. The string parsers expect year-month-day separated
 * by hyphens, optionally followed by a space and a time.
 */
package com.sybezo.reader.app.common.utils;

import android.text.TextUtils;

import androidx.annotation.LongDef;
import androidx.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    public static final int ONE_SECOND_MILLIS = 1000;
    /**
     * Hour and larger units are long: ONE_HOUR_MILLIS is 3,600,000 and ONE_DAY_MILLIS is
     * 86,400,000.
     */
    public static final int ONE_MINUTE_MILLIS = 60 * ONE_SECOND_MILLIS;
    public static final long ONE_HOUR_MILLIS = 60 * ONE_MINUTE_MILLIS;
    public static final long ONE_DAY_MILLIS = 24 * ONE_HOUR_MILLIS;
    public static final long ONE_WEEK_MILLIS = 7 * ONE_DAY_MILLIS;
    public static final long THIRTY_DAY_MILLIS = 30 * ONE_DAY_MILLIS;
    /**
     * Uses a fixed 365-day year, so isYearsOver does not count leap days.
     */
    public static final long ONE_YEAR_MILLIS = 365 * ONE_DAY_MILLIS;

    /**
     * Chooses how msToTimePeriod renders times older than 96 hours: DETAIL prints an absolute date
     * and LIST yields an empty string.
     */
    public enum TIMESTAMP_TYPE {
        LIST, DETAIL
    }

    /**
     * Holds SimpleDateFormat patterns; toString returns the raw pattern, which formatString and
     * getFormattedDate pass straight to the formatter.
     */
    public enum DATE_FORMAT {
        DD_MM_YYYY("dd MM yyyy"),
        DD_MMM_YYYY("dd MMM yyyy"),
        MMMM_DD_YYYY("MMMM dd, yyyy");
        private String dateFomat;

        DATE_FORMAT(String format) {
            this.dateFomat = format;
        }

        @NonNull
        @Override
        public String toString() {
            return dateFomat;
        }
    }

    /**
     * Lint annotation that limits the timeUnit argument of isTimeOver to these constants.
     */
    @LongDef({ONE_DAY_MILLIS, ONE_HOUR_MILLIS, ONE_MINUTE_MILLIS, ONE_SECOND_MILLIS, THIRTY_DAY_MILLIS, ONE_WEEK_MILLIS})
    @interface TIMEUNIT {

    }

    private DateUtil() {

    }

    public static String formatString(final long timeStamp, DATE_FORMAT format) {
        Date date = new Date(timeStamp);
        DateFormat df = new SimpleDateFormat(format.toString(), Locale.getDefault());
        return df.format(date);
    }

    /**
     * Returns age in whole years: the difference in years, minus one if this year's birthday has
     * not arrived yet. For 1990-08-15 checked in July 2024, 2024 - 1990 = 34, and month 8 is after
     * month 7, so the result is 33. A malformed string throws from parseInt or from array
     * indexing.
     */
    public static int getAge(String dobStr) {
        Date currentDate = new Date();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so add one before comparing with the one-based month in
        // the string.
        int month = now.get(Calendar.MONTH) + 1;
        int increment = 0;
        int ageYear = (now.get(Calendar.YEAR)) - (Integer.parseInt(getAgeData(dobStr, "year")));
        if (Integer.parseInt(getAgeData(dobStr, "month")) > month) {
            // reduce one year
            increment--;
        } else if (Integer.parseInt(getAgeData(dobStr, "month")) == month) {
            int date = now.get(Calendar.DATE);
            if (Integer.parseInt(getAgeData(dobStr, "date")) > date) {
                // reduce one year
                increment--;
            }
        }
        return ageYear + increment;
    }

    /**
     * Returns one hyphen-separated field; the day field drops anything after a space, so
     * 1990-08-15 10:30 yields 15. An unknown type yields an empty string.
     */
    private static String getAgeData(String birth, String type) {
        String birthDate[] = birth.split("-");
        String data = "";
        if (type.equalsIgnoreCase("year")) {
            data = birthDate[0];
        } else if (type.equalsIgnoreCase("month")) {
            data = birthDate[1];
        } else if (type.equalsIgnoreCase("date")) {
            data = birthDate[2].split(" ")[0];
        }
        return data;
    }

    /**
     * Always renders in Asia/Kolkata, whatever the device zone, and appends a literal IST suffix.
     */
    public static String getAnalyticsDate(Long dateInMilliSec) {
        Date d = new Date(dateInMilliSec);
        String dateFormat = "dd/MM/yyyy HH:mm:ss";
        SimpleDateFormat simpleFormatter = new SimpleDateFormat(dateFormat);
        simpleFormatter.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
        return simpleFormatter.format(d) + " IST";
    }

    public static String getDate(final String pattern, final TimeZone timeZone, final long timestamp){

        final Date date = new Date(timestamp);
        final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date);
    }

    /**
     * Reads the input with English month and day names and writes the output in the default
     * locale. Returns null when the input does not match inputPattern.
     */
    public static String getDateString(String dateInString, String inputPattern, String outputPattern) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
            Date mDate = formatter.parse(dateInString);
            SimpleDateFormat format = new SimpleDateFormat(outputPattern, Locale.getDefault());
            return format.format(mDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For 2021-03-07 10:00 the split gives 2021, 03 and "07 10:00"; the third part is cut to its
     * first two characters, giving day 7, so DD_MMM_YYYY yields 07 Mar 2021. Input with no hyphen,
     * or any parse error, returns an empty string.
     */
    public static String getFormattedDate(String inputString, DATE_FORMAT format) {

        if (TextUtils.isEmpty(inputString)) return "";

        String formattedDate = "";
        String[] dateArr = null;
        try {
            if (inputString.contains("-")) {
                dateArr = inputString.split("-");
            }

            if (dateArr != null) {
                // The deprecated Date constructor takes years since 1900 and a zero-based month.
                int year = Integer.parseInt(dateArr[0]) - 1900;
                int monthOfYear = Integer.parseInt(dateArr[1]) - 1;
                int dayOfTheMonth;
                if (dateArr[2].length() > 2) {
                    dayOfTheMonth = Integer.parseInt(dateArr[2].substring(0, 2).trim());
                } else {
                    dayOfTheMonth = Integer.parseInt(dateArr[2]);
                }
                Date date = new Date(year, monthOfYear, dayOfTheMonth);
                SimpleDateFormat sdf = new SimpleDateFormat(format.toString(), Locale.ENGLISH);
                formattedDate = sdf.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formattedDate;

    }

    /**
     * Produces text like Mar 07, 2021, 10:30 IST, using a 12-hour clock with no AM/PM marker.
     */
    public static String getPrimeFormattedDate(final long timestamp){

        final TimeZone indianTz = TimeZone.getTimeZone("IST");
        final String dateStr = getDate("MMM dd, yyyy", indianTz, timestamp);
        final String time = getTime("hh:mm", indianTz, timestamp);
        return dateStr + ", " + time + " IST";
    }

    /**
     * Gives the same text as getDate for the same arguments; the Calendar only carries the
     * timestamp and zone into the formatter.
     */
    public static String getTime(final String pattern, final TimeZone timeZone, final long timestamp){
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        final Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTime(new Date(timestamp));

        dateFormat.setTimeZone(calendar.getTimeZone());
        return dateFormat.format(calendar.getTime());
    }

    /**
     * Formats the current moment and upper-cases it; for example, pattern EEE gives MON in an
     * English locale.
     */
    public static String getTodaysDay(final String pattern, final TimeZone timeZone){

        final Date date = new Date();
        final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(date).toUpperCase();
    }

    public static boolean isDaysOver(long oldDateMillis, long days) {

        long currentTimeMillis = System.currentTimeMillis();
        return isTimeOver(currentTimeMillis, oldDateMillis, days, ONE_DAY_MILLIS);
    }

    public static boolean isHoursOver(long oldDateMillis, long hours) {
        return isTimeOver(System.currentTimeMillis(), oldDateMillis, hours, ONE_HOUR_MILLIS);
    }

    public static boolean isMinutesOver(long oldDateMillis, long minutes) {
        return isTimeOver(System.currentTimeMillis(), oldDateMillis, minutes, ONE_MINUTE_MILLIS);
    }

    public static boolean isOneDateOver(long previouseDate, long currentDate) {
        return isDatesOver(previouseDate, currentDate, 1);
    }

    /**
     * Compares calendar fields in the default zone, not elapsed millis. A later year or a later
     * month counts as over whatever days is. Otherwise the days of the month are subtracted: the
     * 8th and the 10th of one month with days = 2 gives 2, so the result is true. A currentDate
     * equal to or before previouseDate returns false.
     */
    public static boolean isDatesOver(final long previouseDate, final long currentDate, final int days) {

        boolean isOver = false;
        if (currentDate <= previouseDate) return isOver;

        Calendar currentCal = new GregorianCalendar();
        currentCal.setTimeInMillis(currentDate);
        Calendar previousCal = new GregorianCalendar();
        previousCal.setTimeInMillis(previouseDate);

        if (currentCal.get(Calendar.YEAR) > previousCal.get(Calendar.YEAR) || currentCal.get(Calendar.MONTH) >= previousCal.get(Calendar.MONTH)) {

            if (currentCal.get(Calendar.YEAR) > previousCal.get(Calendar.YEAR) || currentCal.get(Calendar.MONTH) > previousCal.get(Calendar.MONTH)) {

                isOver = true;
            } else {
                int currentDay = currentCal.get(Calendar.DAY_OF_MONTH);
                int prevDay = previousCal.get(Calendar.DAY_OF_MONTH);
                if (currentDay - prevDay >= days)
                    isOver = true;
            }
        }
        return isOver;
    }

    public static boolean isSecondsOver(long oldDateMillis, long seconds) {
        return isTimeOver(System.currentTimeMillis(), oldDateMillis, seconds, ONE_SECOND_MILLIS);
    }

    public static boolean isYearsOver(long oldDate, long years){

        return isTimeOver(System.currentTimeMillis(), oldDate, years, ONE_YEAR_MILLIS);
    }

    /**
     * Reads the number before the first space and splits it into hours and minutes: 135 min
     * becomes "2 h 15 min", 120 becomes "2 h " with a trailing space, and 0 gives "". Input that
     * cannot be parsed also yields "".
     */
    public static String minutesToHm(String minutes) {
        String mins = "";
        try {
            int input = Integer.parseInt(minutes.split(" ")[0]);
            int hours = input / 60; //since both are ints, you get an int
            int min = input % 60;
            String hoursPart = (hours > 0 ? hours + " h " : "");
            String minutesPart = (min > 0 ? min + " min" : "");
            mins = hoursPart + minutesPart;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mins;
    }

    /**
     * Turns an epoch-millisecond string into relative text; empty, non-numeric or future values
     * give an empty string.
     */
    public static String msToTimePeriod(String string, TIMESTAMP_TYPE timestampType) {

        if (TextUtils.isEmpty(string)) return "";

        String mDateVal = "";
        long givenTime, currentTime = System.currentTimeMillis();
        try {
            givenTime = Long.parseLong(string);
        } catch (NumberFormatException e) {
            return mDateVal;
        }
        if (currentTime >= givenTime) {
            long seconds, minutes = 0, hours = 0, diff;
            diff = Math.round((currentTime - givenTime) / 1000);
            long days = 0;

            // Once an hour or more has passed, only hours are used below; 5,400 seconds gives
            // hours 1, which reads "1 hour ago".
            if (diff < 60) {
                seconds = diff;
            } else if (diff < 3600) {
                minutes = Math.round(diff / 60);
                seconds = Math.round(diff % 60);
            } else {
                hours = Math.round(diff / 3600);
                minutes = Math.round((diff % 3600) / 60);
            }

            // Under a minute reads "Just now"; 90 seconds gives minutes 1, which reads "1 minute
            // ago".
            if (hours <= 0) {
                if (minutes <= 0) {
                    mDateVal = "Just now";
                } else {
                    if (minutes == 1) {
                        mDateVal = Math.round(minutes) + " minute";
                    } else if (minutes > 1) {
                        mDateVal = Math.round(minutes) + " minutes";
                    }
                    mDateVal = mDateVal + " ago";
                }
            } else if (hours > 4 * 24) {
                if (timestampType == TIMESTAMP_TYPE.DETAIL) {

                    mDateVal = new SimpleDateFormat("dd MMM, yyyy HH.mm a zzz", Locale.getDefault()).format(new Date(Long.valueOf(string)));
                    mDateVal = mDateVal.replace("pm", "PM");
                    mDateVal = mDateVal.replace("am", "AM");
                }

            } else {

                // From 24 to 96 hours the text shows whole days: 50 hours gives "2 days ago".
                if (hours == 1) {
                    mDateVal = "" + hours + " hour";
                } else if (hours > 1 && hours < 24) {
                    mDateVal = hours + " hours";
                } else if (hours >= 24 && hours < 48) {
                    days = Math.round(hours / 24);
                    mDateVal = "" + days + " day";
                } else if (hours >= 48 && hours <= 24 * 4) {
                    days = Math.round(hours / 24);
                    mDateVal = "" + days + " days";
                }
                mDateVal = mDateVal + " ago";

            }
        }
        return mDateVal;
    }

    /**
     * Returns false when either time is zero or negative, or when pastTime is not before
     * currentTime. Otherwise it returns true only if the gap is strictly greater than totalTime
     * units. For two hours, exactly 7,200,000 ms is not over, but 7,200,001 ms is.
     */
    public static boolean isTimeOver(long currentTime, long pastTime, long totalTime, @TIMEUNIT long timeUnit){

        return currentTime > 0 && pastTime > 0 && currentTime > pastTime && currentTime - pastTime > totalTime * timeUnit;
    }
}
