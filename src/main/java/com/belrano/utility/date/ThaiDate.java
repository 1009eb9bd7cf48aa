/*
 * Turns slash-separated day/month/year strings into spaced "day month year" text and checks such
 * strings against a fixed layout. convert and convertEng take the same path: cut the day before
 * the first slash, drop a leading zero from days 01–09, swap the month number for a fixed string
 * constant, parse the year after the second slash, and join the parts with spaces. convert also
 * adds 543 to the year. validate checks the "dd/mm/yyyy" layout on its own; neither converter
 * calls it, and they throw on strings that have only one slash or a non-numeric year. The methods
 * share no state.
 */
package com.belrano.utility.date;

public class ThaiDate {
	public static String convert(String paramDate) {
		String dd = "", mm = "", yy = "", tmp = "";
		int BuddhistEra = 0;
		String BuddhistDate = "";
		String tmpDate = paramDate;
		
		// Null input or input without any slash gives "-" here, while convertEng gives an empty
		// string for the same input.
		if (tmpDate != null && tmpDate.indexOf("/") != -1) {
			dd = tmpDate.substring(0, tmpDate.indexOf("/"));
			// Only "01" to "09" are shortened; "1", "10" or "00" pass through unchanged.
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
			tmp = tmpDate.substring(tmpDate.indexOf("/") + 1, tmpDate.length());
			// Needs a second slash: with only one, indexOf returns -1 and substring throws
			// StringIndexOutOfBoundsException.
			mm = tmp.substring(0, tmp.indexOf("/"));
			// Padded and unpadded month numbers both match; anything else, such as "13" or "00",
			// stays as the raw digits in the output.
			if (mm.equalsIgnoreCase("01") || mm.equalsIgnoreCase("1")) {
				mm = "\u00c1\u00a1\u00c3\u00d2\u00a4\u00c1";
			} else if (mm.equalsIgnoreCase("02") || mm.equalsIgnoreCase("2")) {
				mm = "\u00a1\u00d8\u00c1\u00c0\u00d2\u00be\u00d1\u00b9\u00b8\u00ec";
			} else if (mm.equalsIgnoreCase("03") || mm.equalsIgnoreCase("3")) {
				mm = "\u00c1\u00d5\u00b9\u00d2\u00a4\u00c1";
			} else if (mm.equalsIgnoreCase("04") || mm.equalsIgnoreCase("4")) {
				mm = "\u00e0\u00c1\u00c9\u00d2\u00c2\u00b9"; 
			} else if (mm.equalsIgnoreCase("05") || mm.equalsIgnoreCase("5")) {
				mm = "\u00be\u00c4\u00c9\u00c0\u00d2\u00a4\u00c1";
			} else if (mm.equalsIgnoreCase("06") || mm.equalsIgnoreCase("6")) {
				mm = "\u00c1\u00d4\u00b6\u00d8\u00b9\u00d2\u00c2\u00b9";	
			} else if (mm.equalsIgnoreCase("07") || mm.equalsIgnoreCase("7")) {	
				mm = "\u00a1\u00c3\u00a1\u00ae\u00d2\u00a4\u00c1";
			} else if (mm.equalsIgnoreCase("08") || mm.equalsIgnoreCase("8")) {
				mm = "\u00ca\u00d4\u00a7\u00cb\u00d2\u00a4\u00c1";
			} else if (mm.equalsIgnoreCase("09") || mm.equalsIgnoreCase("9")) {	
				mm = "\u00a1\u00d1\u00b9\u00c2\u00d2\u00c2\u00b9";
			} else if (mm.equalsIgnoreCase("10")) {	
				mm = "\u00b5\u00d8\u00c5\u00d2\u00a4\u00c1";
			} else if (mm.equalsIgnoreCase("11")) {	
				mm = "\u00be\u00c4\u00c8\u00a8\u00d4\u00a1\u00d2\u00c2\u00b9";
			} else if (mm.equalsIgnoreCase("12")) {
				mm = "\u00b8\u00d1\u00b9\u00c7\u00d2\u00a4\u00c1";
			}
			// The year is everything after the second slash, so any further text ends up in yy and
			// makes parseInt throw.
			yy = tmp.substring(tmp.indexOf("/") + 1, tmp.length());
			// parseInt throws NumberFormatException for an empty or non-digit year; for
			// "05/03/2020" the result is "5", the month-3 constant and 2563 (2020 + 543).
			BuddhistEra = Integer.parseInt(yy) + 543;
			BuddhistDate = dd + " " + mm + " " + BuddhistEra;
		} else {
			return "-";
		}
		return BuddhistDate;
	}

    public static String convertEng(String paramDate) {
		String dd = "", mm = "", yy = "", tmp = "";
		int year = 0;
		String engDate = "";
		String tmpDate = paramDate;
		
		// Same parsing as convert, but the year is not shifted and null or slash-free input gives
		// an empty string.
		if (tmpDate != null && tmpDate.indexOf("/") != -1) {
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
			tmp = tmpDate.substring(tmpDate.indexOf("/") + 1, tmpDate.length());
			mm = tmp.substring(0, tmp.indexOf("/"));
			if (mm.equalsIgnoreCase("01") || mm.equalsIgnoreCase("1")) {
				mm = "January";
			} else if (mm.equalsIgnoreCase("02") || mm.equalsIgnoreCase("2")) {
				mm = "February";
			} else if (mm.equalsIgnoreCase("03") || mm.equalsIgnoreCase("3")) {
				mm = "March";
			} else if (mm.equalsIgnoreCase("04") || mm.equalsIgnoreCase("4")) {
				mm = "April"; 
			} else if (mm.equalsIgnoreCase("05") || mm.equalsIgnoreCase("5")) {
				mm = "May";
			} else if (mm.equalsIgnoreCase("06") || mm.equalsIgnoreCase("6")) {
				mm = "June";	
			} else if (mm.equalsIgnoreCase("07") || mm.equalsIgnoreCase("7")) {	
				mm = "July";
			} else if (mm.equalsIgnoreCase("08") || mm.equalsIgnoreCase("8")) {
				mm = "August";
			} else if (mm.equalsIgnoreCase("09") || mm.equalsIgnoreCase("9")) {	
				mm = "September";
			} else if (mm.equalsIgnoreCase("10")) {	
				mm = "October";
			} else if (mm.equalsIgnoreCase("11")) {	
				mm = "November";
			} else if (mm.equalsIgnoreCase("12")) {
				mm = "December";
			}
			yy = tmp.substring(tmp.indexOf("/") + 1, tmp.length());
			// Printing the parsed int drops leading zeros, so a year "0020" comes out as "20";
			// "05/03/2020" gives "5 March 2020".
			year = Integer.parseInt(yy);
			engDate = dd + " " + mm + " " + year;
		}
		return engDate;
	}
	
	public static boolean validate(String paramDate) {
		boolean validate = true;
		String tmp = "";
		if (paramDate != null) {
			// Only 10-character strings with the first slash at index 2 and the last at index 5
			// get past here, like "05/03/2020".
			if (paramDate.indexOf("/") == 2 && paramDate.lastIndexOf("/") == 5
					&& paramDate.length() == 10) {
				tmp = paramDate;
				// Replacing the slash with '0' lets one digit check cover day and month; once it
				// passes, the two parseInt calls below cannot throw.
				if (!tmp.substring(0, 5).replace('/', '0').matches("[0-9]+")) {
					validate = false;
				} else if (Integer.parseInt(tmp.substring(0, 2)) >= 32) {
					validate = false;
				} else if (Integer.parseInt(tmp.substring(3, 5)) >= 13) {
					validate = false;
				} else {
					tmp = paramDate;
					try {
						// The year is checked by parsing the whole string with slashes zeroed, so
						// "05/03/2020" is tested as "0500302020".
						Double.parseDouble(tmp.replace('/', '0'));
						validate = true;
					} catch (Exception e) {
						// A parse failure prints the stack trace and leads to a false result.
						e.printStackTrace();
						validate = false;
					}
				}
			} else {
				validate = false;
			}
		} else {
			validate = false;
		}
		return validate;
	}
    
   
}// End class
