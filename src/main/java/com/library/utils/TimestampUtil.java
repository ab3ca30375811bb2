package com.library.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimestampUtil {

    /*
     * convertStringToDate()
     * Convert String to Date Object
     * @param date date in string format
     * @return converted date in date object format
     **/
    public static Date convertStringToDate(String date) {

        Date convertedDate = null;
        SimpleDateFormat dateFormat = null;
        try {

            // Expects text such as "8 17, 2015, 10.20AM": numeric month, day, comma, year, comma,
            // 12-hour time with a dot and an AM/PM marker read in English.
            dateFormat = new SimpleDateFormat("MM dd', 'yyyy', 'hh.mma", Locale.ENGLISH);
            // Returns null when parsing fails; a null argument throws instead of returning null.
            convertedDate = dateFormat.parse(date.trim());

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return convertedDate;
    }

    /*
     * getMonthValue()
     * Retrieve Month Value to change Integer to String
     * @param month month in string format
     * @return Month Value corresponding to the "month" passed as parameter, "Dec" for anything unknown
     **/
    public static String getMonthValue(String month) {

        // Matches exact digit strings, so "08" or " 8" are not recognised and fall through to
        // "Dec".
        if (month.equalsIgnoreCase("1"))
            return "Jan";
        else if (month.equalsIgnoreCase("2"))
            return "Feb";
        else if (month.equalsIgnoreCase("3"))
            return "Mar";
        else if (month.equalsIgnoreCase("4"))
            return "Apr";
        else if (month.equalsIgnoreCase("5"))
            return "May";
        else if (month.equalsIgnoreCase("6"))
            return "June";
        else if (month.equalsIgnoreCase("7"))
            return "July";
        else if (month.equalsIgnoreCase("8"))
            return "Aug";
        else if (month.equalsIgnoreCase("9"))
            return "Sep";
        else if (month.equalsIgnoreCase("10"))
            return "Oct";
        else if (month.equalsIgnoreCase("11"))
            return "Nov";

        return "Dec";
    }

    /*
     * getMonthValueFullName()
     * Retrieve Month Value to change Integer to String
     * @param month month in string format
     * @return Month Value corresponding to the "month" passed as parameter, "December" for anything unknown
     **/
    public static String getMonthValueFullName(String month) {

        // Matches exact digit strings, so "08" or " 8" fall through to "December".
        if (month.equalsIgnoreCase("1"))
            return "January";
        else if (month.equalsIgnoreCase("2"))
            return "February";
        else if (month.equalsIgnoreCase("3"))
            return "March";
        else if (month.equalsIgnoreCase("4"))
            return "April";
        else if (month.equalsIgnoreCase("5"))
            return "May";
        else if (month.equalsIgnoreCase("6"))
            return "June";
        else if (month.equalsIgnoreCase("7"))
            return "July";
        else if (month.equalsIgnoreCase("8"))
            return "August";
        else if (month.equalsIgnoreCase("9"))
            return "September";
        else if (month.equalsIgnoreCase("10"))
            return "October";
        else if (month.equalsIgnoreCase("11"))
            return "November";

        return "December";
    }

    /**
     * Method to Get Month Integer value from Month String value.
     *
     * @param month month abbreviation in String
     * @return Integer value of Month passed as parameter
     */
    public static int getMonthIntValue(String month) {
        // Three-letter abbreviations match, and so do "June" and "July" as getMonthValue writes them.
        if (month.equalsIgnoreCase("Jan")) {
            return 1;
        } else if (month.equalsIgnoreCase("Feb")) {
            return 2;
        } else if (month.equalsIgnoreCase("Mar")) {
            return 3;
        } else if (month.equalsIgnoreCase("Apr")) {
            return 4;
        } else if (month.equalsIgnoreCase("May")) {
            return 5;
        } else if (month.equalsIgnoreCase("Jun") || month.equalsIgnoreCase("June")) {
            return 6;
        } else if (month.equalsIgnoreCase("Jul") || month.equalsIgnoreCase("July")) {
            return 7;
        } else if (month.equalsIgnoreCase("Aug")) {
            return 8;
        } else if (month.equalsIgnoreCase("Sep")) {
            return 9;
        } else if (month.equalsIgnoreCase("Oct")) {
            return 10;
        } else if (month.equalsIgnoreCase("Nov")) {
            return 11;
        } else if (month.equalsIgnoreCase("Dec")) {
            return 12;
        }

        // Unknown abbreviations fall back to the current month, shifted from the 0-based
        // Calendar.MONTH to the same 1 to 12 scale as the matches above.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }


    public String getDateInDaysOrHoursAgoFormat(String date) {
        return null;
    }


    /*
     * getTimeMessage()
     * Convert difference between two dates to String representation
     * @param timeDifference difference of two dates in milliseconds
     * @param date date of event
     * @return String output of difference in two dates
     **/
    public static String getTimeMessage(long timeDifference, String date) {
        String timeValue = "";
        // Milliseconds are truncated to whole seconds, e.g. 7,200,000 ms is 7200 s, which falls in
        // the hours branch as "2 hours ago".
        long timeDiffInSeconds = timeDifference / 1000;
        if (timeDiffInSeconds >= 0 && timeDiffInSeconds < 60) {
            timeValue = timeDiffInSeconds + " sec ago";
        } else if (60 <= timeDiffInSeconds && timeDiffInSeconds < 3600) {
            long timeDiffInMinutes = timeDiffInSeconds / 60;
            if (timeDiffInMinutes == 1)
                timeValue = timeDiffInMinutes + " min ago";
            else
                timeValue = timeDiffInMinutes + " mins ago";
        } else if (timeDiffInSeconds >= 3600 && timeDiffInSeconds < 24 * 3600) {
            long timeDiffInHours = timeDiffInSeconds / 3600;
            if (timeDiffInHours == 1)
                timeValue = timeDiffInHours + " hour ago";
            else
                timeValue = timeDiffInHours + " hours ago";
        } else if (timeDiffInSeconds >= 24 * 3600) {
            // Days count whole 86,400-second periods; four days or more, like a negative
            // difference, show the date part of the timestamp instead.
            long timeDiffInDays = timeDiffInSeconds / (3600 * 24);
            if (timeDiffInDays == 1)
                timeValue = timeDiffInDays + " day ago";
            else if (timeDiffInDays <= 3) // Only differences of up to three days are shown as "N days ago"
                timeValue = timeDiffInDays + " days ago";
            else {
                timeValue = getDateFromDateTimeStamp(date);
            }
        } else {
            // Event lies in the future: show its date instead
            timeValue = getDateFromDateTimeStamp(date);
        }
        return timeValue;
    }

    /*
     * getDateFromDateTimeStamp()
     * This method returns the date part of a comma separated timestamp
     * @param date date in string format
     * @return the first two comma separated parts, or an empty string if there are not more than two parts
     **/
    public static String getDateFromDateTimeStamp(String date) {

        // For "Aug 17, 2015, 10.20AM" this yields "Aug 17" + ", " + " 2015", keeping the space
        // that followed the comma; fewer than three parts give an empty string.
        String[] timestampDateArray = date.split("\\,");
        if (timestampDateArray.length > 2) {
            return timestampDateArray[0] + ", " + timestampDateArray[1];
        }
        return "";
    }

    /*
     * getTimeDiff()
     * This method returns period difference from current time and finds out difference between the event date and current date.
     * @param startDate date in string format when the event occurred
     * @return time difference between the event date and current date in String format.
     **/
    public static String getTimeDiff(String startDate, String date) {
        String timeDiff = "";

        // Get Current Date and Time
        Date currDate = new Date();
        long timeInMillis = currDate.getTime();
        // Get the given date as date object
        Date sDate = convertStringToDate(startDate);
        // Find the Difference between Current Date & Given date.
        long timeDiffInMillis1 = 0;
        // An unparsable start date leaves the difference at 0, which getTimeMessage reports as "0
        // sec ago".
        if (sDate != null) {
            timeDiffInMillis1 = timeInMillis - sDate.getTime();
        }

        timeDiff = getTimeMessage(timeDiffInMillis1, date);

        return timeDiff;
    }

    /*
     * removeByLineFromDateByLine()
     * Removes the By Line from the Date By Line String
     * @param date date in string
     * @return string without byline in it.
     **/
    public static String removeByLineFromDateByLine(String date) {
        // Commas will occur more than once in the date string.
        // First commas is for separating name from the string
        // Second commas will be for separating date
        // Third commas (if found) will be for separating time sometime and day.

        String[] dateLineArray = date.split("\\,");

        String result = "";


        // Drops the first comma-separated part and rejoins the rest with commas, keeping their
        // original spacing.
        for (int i = 1; i < dateLineArray.length; i++) {

            if (i == dateLineArray.length - 1) {
                result += dateLineArray[i];
            } else {
                result += dateLineArray[i] + ",";
            }

        }

        return result;

    }

    /*
     * getDateFromDateByLine()
     * Retrieve only date details from Date By Line String
     * @param date date in string
     * @return date string without name & byline in it
     **/
    public static String getDateFromDateByLine(String date) {

        String[] dateAndTimeLineArray = date.split("\\,");

        String dateAlone = dateAndTimeLineArray[0];

        // Three comma separated parts: date, year and time.
        // Four comma separated parts: a by line comes before them.

        String pubDate = "";
        String tempDate = "";
        String byLineDate = "";

        // With three parts, e.g. "Aug 17, 2015, 10.20AM", this builds "8 17, 2015, 10.20AM", the
        // shape convertStringToDate expects. With four parts, the first is the by line and is
        // skipped. Any other count leaves tempDate empty, so parsing fails and the message falls
        // back to "0 sec ago".
        for (int dateIndex = 0; dateIndex < dateAndTimeLineArray.length; dateIndex++) {
            if (dateAndTimeLineArray.length == 3) {
                if (dateIndex == 0) {
                    tempDate = dateAndTimeLineArray[0];
                    // The date part must hold a month abbreviation and a day separated by a single
                    // space, or indexing [1] throws.
                    String[] tempDateValues = tempDate.trim().split("\\ ");
                    String tempMonth = tempDateValues[0]; // e.g. Aug
                    tempDate = "" + getMonthIntValue(tempMonth) + " " + tempDateValues[1] + ",";
                } else if (dateIndex == dateAndTimeLineArray.length - 1) {
                    tempDate += dateAndTimeLineArray[dateIndex];
                } else {
                    tempDate += dateAndTimeLineArray[dateIndex] + ",";
                }
                byLineDate = date;
            } else if (dateAndTimeLineArray.length == 4) {
                byLineDate = removeByLineFromDateByLine(date);
                if (dateIndex == 1) {
                    tempDate = dateAndTimeLineArray[1];
                    String[] tempDateValues = tempDate.trim().split("\\ ");
                    String tempMonth = tempDateValues[0]; // e.g. Aug
                    tempDate = "" + getMonthIntValue(tempMonth) + " " + tempDateValues[1] + ",";
                } else if (dateIndex > 1) {
                    if (dateIndex == dateAndTimeLineArray.length - 1) {
                        tempDate += dateAndTimeLineArray[dateIndex];
                    } else {
                        tempDate += dateAndTimeLineArray[dateIndex] + ",";
                    }
                }
            }

        }

        pubDate = getTimeDiff(tempDate, byLineDate);

        return pubDate;

    }

    /*
     * getDateInCommonFormat()
     * This method converts dates to Common Format
     * @param commonFormat current format of date
     * @param date date in string format
     * @return date converted to common format
     **/
    public static String getDateInCommonFormat(String date, String commonFormat) {

        //  Change a slash separated date to common Format .. (8/17/2015) to (Aug 17, 2015)

        String[] dateFormat = null;
        // Positions default to 0, so a format field lacking the letter leaves that value read from
        // the first date part.
        int monthPos = 0;
        int datePos = 0;
        int yearPos = 0;


        // A format without a slash makes the whole result empty, whatever the date holds.
        if (commonFormat.contains("/"))
            dateFormat = commonFormat.split("\\/");

        if (dateFormat != null) {
            if (dateFormat.length == 3) {
                for (int i = 0; i < dateFormat.length; i++) {
                    // Only lowercase letters are checked, and "d" is tested before "m" and "y", so
                    // a field holding several of them counts as the day.
                    if (dateFormat[i].contains("d")) {
                        datePos = i;
                    } else if (dateFormat[i].contains("m")) {
                        monthPos = i;
                    } else if (dateFormat[i].contains("y")) {
                        yearPos = i;
                    }
                }

                // A date without a slash is returned unchanged even when the format is valid.
                if (date.contains("/")) {
                    String[] dates = date.split("\\/");
                    // For "8/17/2015" with format "mm/dd/yyyy" this gives "Aug 17, 2015"; a month
                    // value outside 1 to 11 becomes "Dec".
                    date = getMonthValue(dates[monthPos]) + " " + dates[datePos] + ", " + dates[yearPos];
                }
            }


        } else {
            date = "";
        }

        return date;

    }



    /*
     * getDateInCommonFormatFullName()
     * This method converts dates to Common Format in Full names (MM format)
     * @param commonFormat current format of date
     * @param date date in string format
     * @return date converted to common format
     **/
    public static String getDateInCommonFormatFullName(String date, String commonFormat) {

        //  Change a slash separated date to common Format .. (8/17/2015) to (August 17, 2015)

        String[] dateFormat = null;
        int monthPos = 0;
        int datePos = 0;
        int yearPos = 0;


        // A format without a slash makes the whole result empty, whatever the date holds.
        if (commonFormat.contains("/"))
            dateFormat = commonFormat.split("\\/");

        if (dateFormat != null) {
            if (dateFormat.length == 3) {
                for (int i = 0; i < dateFormat.length; i++) {
                    // Only lowercase letters are checked, and "d" is tested before "m" and "y".
                    if (dateFormat[i].contains("d")) {
                        datePos = i;
                    } else if (dateFormat[i].contains("m")) {
                        monthPos = i;
                    } else if (dateFormat[i].contains("y")) {
                        yearPos = i;
                    }
                }

                if (date.contains("/")) {
                    String[] dates = date.split("\\/");
                    // For "8/17/2015" with format "mm/dd/yyyy" this gives "August 17, 2015"; a
                    // month value outside 1 to 11 becomes "December".
                    date = getMonthValueFullName(dates[monthPos]) + " " + dates[datePos] + ", " + dates[yearPos];
                }
            }


        } else {
            date = "";
        }

        return date;

    }

    /**
     * method to convert date-time from server to local date-time object
     *
     * @param date string timestamp from server
     * @return date
     */
    public static Date getServerTime(String date) {
        Date parsed = null;

        String[] dateArray = date.split("\\,");
        if (dateArray.length > 1) {
            String[] dateTimeAlone = dateArray[1].trim().split(" ");

            // Rebuilds the part after the first comma as month/day/year time, e.g. "Mon, 17 Aug
            // 2015 10:20:30" becomes "8/17/2015 10:20:30"; the part must hold at least four
            // space-separated tokens: day, month abbreviation, year, time.
            String finaldate = getMonthIntValue(dateTimeAlone[1]) + "/" + dateTimeAlone[0] + "/" + dateTimeAlone[2] + " " + dateTimeAlone[3];

            // The hour is read with "HH", the 24-hour field, and no AM/PM marker is part of the
            // pattern.
            SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault());

            try {
                parsed = format.parse(finaldate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            try {
                // The exception is thrown and caught at once only to print a stack trace; the
                // caller just gets null.
                throw new Exception("Date Format Incorrect");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return parsed;

    }


    /*
     * getDateTime()
     * This method return current date and time of device
     * @return current date and time in string
     **/
    public static String getDateTime() {
        // Uses the 24-hour clock and the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }


}
