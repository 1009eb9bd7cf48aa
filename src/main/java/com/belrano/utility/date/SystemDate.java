/*
 * Static helpers that read the system clock and turn dates into text. The clock methods do one of
 * two things: format the current instant with a new SimpleDateFormat on each call, or build a
 * day-precision java.sql.Date from GregorianCalendar fields, first moved on by a day, a month or a
 * year if needed. The converters take "d/m/y" text or the "yyyy-mm-dd" text of Date.toString and
 * split it on its first two separators. They drop the leading zero from days 01–09 and swap the
 * month number for an entry from a fixed twelve-entry table. They then add 543 to the year,
 * subtract 543, or keep it as it is. convertDateTime(Date, String) chooses among these by matching
 * its format argument against the four String constants. No fields hold state between calls.
 */
package com.belrano.utility.date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class SystemDate {
    /**
     * DDMMYYYY and DD_MM_YYYY are only keys that convertDateTime(Date, String) compares with
     * equals. They are never passed to SimpleDateFormat, where lowercase mm would mean minutes.
     */
    public static final String DDMMYYYY = "dd/mm/yyyy";
    public static final String DD_MM_YYYY = "dd-mm-yyyy";
    /**
     * TH_DATE and EN_DATE send that same method to convertDateTimeThai or convertDateTimeEng.
     */
    public static final String TH_DATE = "Thai";
    public static final String EN_DATE = "Eng";

    /**
     * HH is the 24-hour clock, so 01:00 and 13:00 give different text, for example
     * "06062004_130000".
     */
    public static String getCurrentTimestampFile() {
        // A new formatter is built on each call, using the default time zone and locale. Because
        // the day comes first, sorting these strings as text does not sort them by time.
        SimpleDateFormat formatter = new SimpleDateFormat("ddMMyyyy_HHmmss");
        Date currentTime = new Date();
        return formatter.format(currentTime);
    }

    public static String getCurrentDate() {
        // Gives a zero-padded day, month and four-digit year, e.g. "06/06/2004". This is the slash
        // layout that convert, convertEng, convertYear and convertDateTime(String) split apart.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        Date currentDate = new Date();
        return formatter.format(currentDate);
    }

    public static java.sql.Date getDateOfSystem() {
        // Building a GregorianCalendar directly keeps Calendar.YEAR on the Gregorian calendar
        // whatever the default locale is.
        Calendar ca = new GregorianCalendar();
        String dd = String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
        // Calendar.MONTH counts from 0, hence the +1: June reads as 5 and becomes "6".
        String mm = String.valueOf(ca.get(Calendar.MONTH) + 1);
        String yy = String.valueOf(ca.get(Calendar.YEAR));
        // The parts are not zero-padded, e.g. "2004-6-6". java.sql.Date.valueOf accepts a
        // one-digit month and day and gives that day at local midnight, so the time of day is
        // dropped.
        String strTime = yy + "-" + mm + "-" + dd;
        return java.sql.Date.valueOf(strTime);
    }
    
    /**
     * Takes the same steps and gives the same result as getDateOfSystem: today's date from a
     * Gregorian calendar.
     */
    public static java.sql.Date getDateChristianEraOfSystem() {
        Calendar ca = new GregorianCalendar();
        String dd = String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
        String mm = String.valueOf(ca.get(Calendar.MONTH) + 1);
        String yy = String.valueOf(ca.get(Calendar.YEAR));
        String strTime = yy + "-" + mm + "-" + dd;
        return java.sql.Date.valueOf(strTime);
    }
    
    public static java.sql.Date getTomorrowDate() {
        Calendar ca = new GregorianCalendar();
        // Adding to DAY_OF_MONTH carries over into month and year, so 31 December becomes 1
        // January of the next year.
        ca.add(Calendar.DAY_OF_MONTH, 1);
        String dd = String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
        String mm = String.valueOf(ca.get(Calendar.MONTH) + 1);
        String yy = String.valueOf(ca.get(Calendar.YEAR));
        String strTime = yy + "-" + mm + "-" + dd;
        return java.sql.Date.valueOf(strTime);
    }
    
    public static java.sql.Date getNextMonthDate() {
        Calendar ca = new GregorianCalendar();
        // Adding a month keeps the day unless the new month is shorter, in which case the day is
        // clamped: 31 January 2004 gives 29 February 2004.
        ca.add(Calendar.MONTH, 1);
        String dd = String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
        String mm = String.valueOf(ca.get(Calendar.MONTH) + 1);
        String yy = String.valueOf(ca.get(Calendar.YEAR));
        String strTime = yy + "-" + mm + "-" + dd;
        return java.sql.Date.valueOf(strTime);
    }
    
    /**
     * The year is raised through Calendar.add, so 29 February gives 28 February, as the day is
     * clamped in getNextMonthDate.
     */
    public static java.sql.Date getNextYearDate() {
        Calendar ca = new GregorianCalendar();
        ca.add(Calendar.YEAR, 1);
        String dd = String.valueOf(ca.get(Calendar.DAY_OF_MONTH));
        String mm = String.valueOf(ca.get(Calendar.MONTH) + 1);
        String yy = String.valueOf(ca.get(Calendar.YEAR));
        String strTime = yy + "-" + mm + "-" + dd;
        return java.sql.Date.valueOf(strTime);
    }

    public static String getCurrentDateTime() {
        // The US locale fixes the English month abbreviation and the AM/PM marker. hh is the
        // 12-hour clock, 01–12, so 13:05:09 on 6 June 2004 prints as "06-Jun-04 01:05:09 PM".
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy hh:mm:ss a", Locale.US);
        Date currentDate = new Date(System.currentTimeMillis());
        return formatter.format(currentDate);
    }

    public static String getDateTime(java.util.Date date) {
        // kk counts hours from 1 to 24, so 00:30 prints as "24:30", unlike HH in
        // getCurrentTimestampFile. The year has two digits.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yy kk:mm", Locale.US);
        // date must not be null. Only its millisecond value is used, placed in a plain
        // java.util.Date for formatting.
        Date date1 = new Date(date.getTime());
        return formatter.format(date1);
    }

    public static String convertDateTime(String paramDate) {
        // Only null or slash-free text gives "-". Any other input needs at least ten characters,
        // or substring throws StringIndexOutOfBoundsException.
        if ((paramDate != null) && (paramDate.indexOf("/") != -1)) {

            // The first ten characters are taken as "dd/MM/yyyy" so that convert gets a bare year
            // it can parse. The rest, e.g. " 13:00", is appended unchanged.
            String dateThai = convert(paramDate.substring(0, 10));
            dateThai += paramDate.substring(10, paramDate.length());
            return dateThai;
        }
        return "-";
    }

    /**
     * Null or slash-free input gives "-". Otherwise the text after the second slash must be a
     * whole number, or parseInt throws NumberFormatException.
     */
    public static String convert(String paramDate) {
        String dd = "";
        String mm = "";
        String yy = "";
        String tmp = "";
        int BuddhistEra = 0;
        String BuddhistDate = "";

        String tmpDate = paramDate;

        if ((tmpDate != null) && (tmpDate.indexOf("/") != -1)) {
            // อ่าน วัน
            dd = tmpDate.substring(0, tmpDate.indexOf("/"));
            
            // Only "01" to "09" lose their zero; "6", "10" or any other text stays as given.
            if (dd.equalsIgnoreCase("01")) {
                dd = "1";
            } else if (dd.equalsIgnoreCase("02")) {
                dd = "2";
            } else if (dd.equalsIgnoreCase("03")) {
                dd = "3";
            } else if (dd.equalsIgnoreCase("04")) {
                dd = "4";
            } else if (dd.equalsIgnoreCase("05")) {
                dd = "5";
            } else if (dd.equalsIgnoreCase("06")) {
                dd = "6";
            } else if (dd.equalsIgnoreCase("07")) {
                dd = "7";
            } else if (dd.equalsIgnoreCase("08")) {
                dd = "8";
            } else if (dd.equalsIgnoreCase("09")) {
                dd = "9";
            }
            // อ่าน เดือน
            tmp = tmpDate.substring(tmpDate.indexOf("/") + 1, tmpDate.length());
            // tmp is everything after the first slash, so the month ends at the next slash. With
            // no second slash, indexOf returns -1 and substring throws.
            mm = tmp.substring(0, tmp.indexOf("/"));

            // A month matches with or without a leading zero, and a value outside 1–12, such as
            // "13", stays as its digits. Each match puts in a fixed string from the same table
            // convertDateTimeThai uses.
            if ((mm.equalsIgnoreCase("01")) || (mm.equalsIgnoreCase("1"))) {
                mm = "\u00c1\u00a1\u00c3\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("02")) || (mm.equalsIgnoreCase("2"))) {
                mm = "\u00a1\u00d8\u00c1\u00c0\u00d2\u00be\u00d1\u00b9\u00b8\u00ec";
            } else if ((mm.equalsIgnoreCase("03")) || (mm.equalsIgnoreCase("3"))) {
                mm = "\u00c1\u00d5\u00b9\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("04")) || (mm.equalsIgnoreCase("4"))) {
                mm = "\u00e0\u00c1\u00c9\u00d2\u00c2\u00b9";
            } else if ((mm.equalsIgnoreCase("05")) || (mm.equalsIgnoreCase("5"))) {
                mm = "\u00be\u00c4\u00c9\u00c0\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("06")) || (mm.equalsIgnoreCase("6"))) {
                mm = "\u00c1\u00d4\u00b6\u00d8\u00b9\u00d2\u00c2\u00b9";
            } else if ((mm.equalsIgnoreCase("07")) || (mm.equalsIgnoreCase("7"))) {
                mm = "\u00a1\u00c3\u00a1\u00ae\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("08")) || (mm.equalsIgnoreCase("8"))) {
                mm = "\u00ca\u00d4\u00a7\u00cb\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("09")) || (mm.equalsIgnoreCase("9"))) {
                mm = "\u00a1\u00d1\u00b9\u00c2\u00d2\u00c2\u00b9";
            } else if (mm.equalsIgnoreCase("10")) {
                mm = "\u00b5\u00d8\u00c5\u00d2\u00a4\u00c1";
            } else if (mm.equalsIgnoreCase("11")) {
                mm = "\u00be\u00c4\u00c8\u00a8\u00d4\u00a1\u00d2\u00c2\u00b9";
            } else if (mm.equalsIgnoreCase("12")) {
                mm = "\u00b8\u00d1\u00b9\u00c7\u00d2\u00a4\u00c1";
            }

            // อ่าน ปี
            yy = tmp.substring(tmp.indexOf("/") + 1, tmp.length());
            // Adds 543 to the year: "06/06/2004" gives "6", the string for month 6 and "2547",
            // joined by spaces.
            BuddhistEra = Integer.parseInt(yy) + 543; // พ.ศ.
            BuddhistDate = dd + " " + mm + " " + BuddhistEra;

            return BuddhistDate;
        }

        return "-";
    }

    public static String convertDateTimeThai(Date paramDate) {
        String dd = "";
        String mm = "";
        String yy = "";
        String tmp = "";
        int BuddhistEra = 0;
        String BuddhistDate = "";
        
        // paramDate must not be null, since toString runs before any check. The parsing expects
        // "yyyy-mm-dd", the text java.sql.Date.toString gives, and any text without '-' returns
        // "-".
        String tmpDate = paramDate.toString();

        // ปี 2004-06-06 OR 2004-10-06
        if ((tmpDate != null) && (tmpDate.indexOf("-") != -1)) {
            // year
            yy = tmpDate.substring(0, tmpDate.indexOf("-"));
            // In this layout the year comes first, so 543 is added before the month and day are
            // read: "2004-10-06" gives "6", the string for month 10 and "2547", joined by spaces.
            BuddhistEra = Integer.parseInt(yy) + 543; // พ.ศ.
            // month
            tmp = tmpDate.substring(tmpDate.indexOf("-") + 1, tmpDate.length());
            // tmp holds whatever follows the first '-', so the month ends at the next '-' and the
            // day is everything after it.
            mm = tmp.substring(0, tmp.indexOf("-"));

            if ((mm.equalsIgnoreCase("01")) || (mm.equalsIgnoreCase("1"))) {
                mm = "\u00c1\u00a1\u00c3\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("02")) || (mm.equalsIgnoreCase("2"))) {
                mm = "\u00a1\u00d8\u00c1\u00c0\u00d2\u00be\u00d1\u00b9\u00b8\u00ec";
            } else if ((mm.equalsIgnoreCase("03")) || (mm.equalsIgnoreCase("3"))) {
                mm = "\u00c1\u00d5\u00b9\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("04")) || (mm.equalsIgnoreCase("4"))) {
                mm = "\u00e0\u00c1\u00c9\u00d2\u00c2\u00b9";
            } else if ((mm.equalsIgnoreCase("05")) || (mm.equalsIgnoreCase("5"))) {
                mm = "\u00be\u00c4\u00c9\u00c0\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("06")) || (mm.equalsIgnoreCase("6"))) {
                mm = "\u00c1\u00d4\u00b6\u00d8\u00b9\u00d2\u00c2\u00b9";
            } else if ((mm.equalsIgnoreCase("07")) || (mm.equalsIgnoreCase("7"))) {
                mm = "\u00a1\u00c3\u00a1\u00ae\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("08")) || (mm.equalsIgnoreCase("8"))) {
                mm = "\u00ca\u00d4\u00a7\u00cb\u00d2\u00a4\u00c1";
            } else if ((mm.equalsIgnoreCase("09")) || (mm.equalsIgnoreCase("9"))) {
                mm = "\u00a1\u00d1\u00b9\u00c2\u00d2\u00c2\u00b9";
            } else if (mm.equalsIgnoreCase("10")) {
                mm = "\u00b5\u00d8\u00c5\u00d2\u00a4\u00c1";
            } else if (mm.equalsIgnoreCase("11")) {
                mm = "\u00be\u00c4\u00c8\u00a8\u00d4\u00a1\u00d2\u00c2\u00b9";
            } else if (mm.equalsIgnoreCase("12")) {
                mm = "\u00b8\u00d1\u00b9\u00c7\u00d2\u00a4\u00c1";
            }

            // day
            dd = tmp.substring(tmp.indexOf("-") + 1, tmp.length());

            // Only "01" to "09" lose their zero, as in convert.
            if (dd.equalsIgnoreCase("01")) {
                dd = "1";
            } else if (dd.equalsIgnoreCase("02")) {
                dd = "2";
            } else if (dd.equalsIgnoreCase("03")) {
                dd = "3";
            } else if (dd.equalsIgnoreCase("04")) {
                dd = "4";
            } else if (dd.equalsIgnoreCase("05")) {
                dd = "5";
            } else if (dd.equalsIgnoreCase("06")) {
                dd = "6";
            } else if (dd.equalsIgnoreCase("07")) {
                dd = "7";
            } else if (dd.equalsIgnoreCase("08")) {
                dd = "8";
            } else if (dd.equalsIgnoreCase("09")) {
                dd = "9";
            }

            BuddhistDate = dd + " " + mm + " " + BuddhistEra;

            return BuddhistDate;
        }

        return "-";
    }

    public static String convertDateTimeEng(Date paramDate) {
        String dd = "";
        String mm = "";
        String yy = "";
        String tmp = "";
        String returnDate = "";
        // Parses the same way as convertDateTimeThai, but uses English three-letter month names
        // and keeps the year as it is: "2004-06-06" gives "6 Jun 2004".
        String tmpDate = paramDate.toString();

        // ปี 2004-06-06 OR 2004-10-06
        if ((tmpDate != null) && (tmpDate.indexOf("-") != -1)) {
            // year
            yy = tmpDate.substring(0, tmpDate.indexOf("-"));
            // month
            tmp = tmpDate.substring(tmpDate.indexOf("-") + 1, tmpDate.length());
            mm = tmp.substring(0, tmp.indexOf("-"));

            if ((mm.equalsIgnoreCase("01")) || (mm.equalsIgnoreCase("1"))) {
                mm = "Jan";
            } else if ((mm.equalsIgnoreCase("02")) || (mm.equalsIgnoreCase("2"))) {
                mm = "Feb";
            } else if ((mm.equalsIgnoreCase("03")) || (mm.equalsIgnoreCase("3"))) {
                mm = "Mar";
            } else if ((mm.equalsIgnoreCase("04")) || (mm.equalsIgnoreCase("4"))) {
                mm = "Apr";
            } else if ((mm.equalsIgnoreCase("05")) || (mm.equalsIgnoreCase("5"))) {
                mm = "May";
            } else if ((mm.equalsIgnoreCase("06")) || (mm.equalsIgnoreCase("6"))) {
                mm = "Jun";
            } else if ((mm.equalsIgnoreCase("07")) || (mm.equalsIgnoreCase("7"))) {
                mm = "Jul";
            } else if ((mm.equalsIgnoreCase("08")) || (mm.equalsIgnoreCase("8"))) {
                mm = "Aug";
            } else if ((mm.equalsIgnoreCase("09")) || (mm.equalsIgnoreCase("9"))) {
                mm = "Sep";
            } else if (mm.equalsIgnoreCase("10")) {
                mm = "Oct";
            } else if (mm.equalsIgnoreCase("11")) {
                mm = "Nov";
            } else if (mm.equalsIgnoreCase("12")) {
                mm = "Dec";
            }

            // day
            dd = tmp.substring(tmp.indexOf("-") + 1, tmp.length());

            if (dd.equalsIgnoreCase("01")) {
                dd = "1";
            } else if (dd.equalsIgnoreCase("02")) {
                dd = "2";
            } else if (dd.equalsIgnoreCase("03")) {
                dd = "3";
            } else if (dd.equalsIgnoreCase("04")) {
                dd = "4";
            } else if (dd.equalsIgnoreCase("05")) {
                dd = "5";
            } else if (dd.equalsIgnoreCase("06")) {
                dd = "6";
            } else if (dd.equalsIgnoreCase("07")) {
                dd = "7";
            } else if (dd.equalsIgnoreCase("08")) {
                dd = "8";
            } else if (dd.equalsIgnoreCase("09")) {
                dd = "9";
            }

            returnDate = dd + " " + mm + " " + yy;

            return returnDate;
        }

        return "-";
    }

    public static String convertDateTime(Date paramDate, String format) {
        String dd = "";
        String mm = "";
        String yy = "";
        String tmp = "";
        String dateReturn = "";

        // A null date gives "", while a date whose text has no '-' gives "-".
        if (paramDate != null) {
            String tmpDate = paramDate.toString();
            
            // ปี 2004-06-06 OR 2004-10-06
            if ((tmpDate != null) && (tmpDate.indexOf("-") != -1)) {
                // The format is matched with equals against the four constants; null or any other
                // value leaves the result "".
                if (format != null && format.equals(DDMMYYYY)) {
                    yy = tmpDate.substring(0, tmpDate.indexOf("-"));
                    tmp = tmpDate.substring(tmpDate.indexOf("-") + 1, tmpDate.length());
                    mm = tmp.substring(0, tmp.indexOf("-"));
                    dd = tmp.substring(tmp.indexOf("-") + 1, tmp.length());

                    // Unlike the Thai and English branches, these two keep the zero padding from
                    // toString: "2004-06-06" gives "06/06/2004" here and "06-06-2004" in the next
                    // branch.
                    dateReturn = dd + "/" + mm + "/" + yy;
                } else if (format != null && format.equals(DD_MM_YYYY)) {
                    yy = tmpDate.substring(0, tmpDate.indexOf("-"));
                    tmp = tmpDate.substring(tmpDate.indexOf("-") + 1, tmpDate.length());
                    mm = tmp.substring(0, tmp.indexOf("-"));
                    dd = tmp.substring(tmp.indexOf("-") + 1, tmp.length());

                    dateReturn = dd + "-" + mm + "-" + yy;
                } else if (format != null && format.equals(TH_DATE)) {
                    // Delegates so the day, month and year rules stay exactly those of
                    // convertDateTimeThai.
                    dateReturn = convertDateTimeThai(paramDate);
                } else if (format != null && format.equals(EN_DATE)) {
                    dateReturn = convertDateTimeEng(paramDate);
                }
            } else {
                return "-";
            }
        }
        return dateReturn;
    }

    /**
     * Splits the text the same way as convert but uses full English month names and keeps the year
     * as written. Null or slash-free input gives "" rather than "-".
     */
    public static String convertEng(String paramDate) {
        String dd = "";
        String mm = "";
        String yy = "";
        String tmp = "";
        String retString = "";

        String tmpDate = paramDate;

        if ((tmpDate != null) && (tmpDate.indexOf("/") != -1)) {
            // อ่าน วัน
            dd = tmpDate.substring(0, tmpDate.indexOf("/"));
            
            if (dd.equalsIgnoreCase("01")) {
                dd = "1";
            } else if (dd.equalsIgnoreCase("02")) {
                dd = "2";
            } else if (dd.equalsIgnoreCase("03")) {
                dd = "3";
            } else if (dd.equalsIgnoreCase("04")) {
                dd = "4";
            } else if (dd.equalsIgnoreCase("05")) {
                dd = "5";
            } else if (dd.equalsIgnoreCase("06")) {
                dd = "6";
            } else if (dd.equalsIgnoreCase("07")) {
                dd = "7";
            } else if (dd.equalsIgnoreCase("08")) {
                dd = "8";
            } else if (dd.equalsIgnoreCase("09")) {
                dd = "9";
            }
            // อ่าน เดือน
            tmp = tmpDate.substring(tmpDate.indexOf("/") + 1, tmpDate.length());
            // As in convert, text with only one slash makes indexOf return -1 and substring throw.
            mm = tmp.substring(0, tmp.indexOf("/"));

            if ((mm.equalsIgnoreCase("01")) || (mm.equalsIgnoreCase("1"))) {
                mm = "January";
            } else if ((mm.equalsIgnoreCase("02")) || (mm.equalsIgnoreCase("2"))) {
                mm = "February";
            } else if ((mm.equalsIgnoreCase("03")) || (mm.equalsIgnoreCase("3"))) {
                mm = "March";
            } else if ((mm.equalsIgnoreCase("04")) || (mm.equalsIgnoreCase("4"))) {
                mm = "April";
            } else if ((mm.equalsIgnoreCase("05")) || (mm.equalsIgnoreCase("5"))) {
                mm = "May";
            } else if ((mm.equalsIgnoreCase("06")) || (mm.equalsIgnoreCase("6"))) {
                mm = "June";
            } else if ((mm.equalsIgnoreCase("07")) || (mm.equalsIgnoreCase("7"))) {
                mm = "July";
            } else if ((mm.equalsIgnoreCase("08")) || (mm.equalsIgnoreCase("8"))) {
                mm = "August";
            } else if ((mm.equalsIgnoreCase("09")) || (mm.equalsIgnoreCase("9"))) {
                mm = "September";
            } else if (mm.equalsIgnoreCase("10")) {
                mm = "October";
            } else if (mm.equalsIgnoreCase("11")) {
                mm = "November";
            } else if (mm.equalsIgnoreCase("12")) {
                mm = "December";
            }

            // อ่าน ปี
            yy = tmp.substring(tmp.indexOf("/") + 1, tmp.length());

            // "06/06/2004" gives "6 June 2004". The year part is never parsed, so trailing text
            // such as a time is kept.
            retString = dd + " " + mm + " " + yy;
        }

        return retString;


    }

    /**
     * Keeps the day and month exactly as written and adds 543 to the year: "06/06/2004" gives
     * "06/06/2547". Null or slash-free input gives "", and a non-numeric year throws
     * NumberFormatException.
     */
    public static String convertYear(String paramDate) {
        String dd = "";
        String mm = "";
        String yy = "";
        String tmp = "";
        String retString = "";

        if ((paramDate != null) && (paramDate.indexOf("/") != -1)) {
            // วัน
            dd = paramDate.substring(0, paramDate.indexOf("/"));

            // เดือน และ ปี
            tmp = paramDate.substring(paramDate.indexOf("/") + 1, paramDate.length());
            mm = tmp.substring(0, tmp.indexOf("/"));
            yy = tmp.substring(tmp.indexOf("/") + 1, tmp.length());

            // ปี พ.ศ.
            retString = dd + "/" + mm + "/" + (Integer.parseInt(yy) + 543);
        }

        return retString;


    }
    /**
     * Undoes convertYear by subtracting 543: "06/06/2547" gives "06/06/2004", so the two
     * round-trip for any numeric year.
     */
    public static String convertThaiYear(String paramDate) {
        String dd = "";
        String mm = "";
        String yy = "";
        String tmp = "";
        String retString = "";

        if ((paramDate != null) && (paramDate.indexOf("/") != -1)) {
            // วัน
            dd = paramDate.substring(0, paramDate.indexOf("/"));

            // เดือน และ ปี
            tmp = paramDate.substring(paramDate.indexOf("/") + 1, paramDate.length());
            mm = tmp.substring(0, tmp.indexOf("/"));
            yy = tmp.substring(tmp.indexOf("/") + 1, tmp.length());

            // ปี ค.ศ.
            retString = dd + "/" + mm + "/" + (Integer.parseInt(yy) - 543);
        }

        return retString;


    }

    public static String getCurrentDateTimeInMillisecond() {
        // Works like getCurrentDateTime, with three-digit milliseconds after the seconds, e.g.
        // "06-Jun-04 01:05:09.042 PM".
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy hh:mm:ss.SSS a", Locale.US);
        Date currentDate = new Date(System.currentTimeMillis());
        return formatter.format(currentDate);
    }
    
}
