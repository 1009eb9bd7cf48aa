/*
 * Static helpers for server-rendered pages. They turn dates, numbers and cached code lists into
 * display text and HTML fragments, and parse user-typed date and number strings back into values.
 * The form-field builders share one mode switch: VIEW gives read-only text, EDIT or a null mode
 * gives an INPUT, SELECT or TEXTAREA tag, and HIDEN or any other mode gives an empty string. The
 * paging builders turn a list size, page size and start offset into a "Page n/m" header and links
 * for a window of page numbers, with back and next jumps between windows. Number helpers format,
 * cut or round fractions using NumberFormat, BigDecimal or plain string slicing of Double.toString
 * text.
 */
package com.belrano.j2ee.pattern.util;

import com.belrano.cache.data.CacheDataM;
import com.belrano.j2ee.pattern.view.form.exception.InvalidDateFormatException;
import com.belrano.utility.DebugUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Every member except notNullString is static, and each call builds its result fresh, so there is
 * no per-call state to reset between uses.
 */
public class DisplayFormatUtil {
	/**
	 * Mode strings the tag builders switch on; input, radio and textarea builders compare them
	 * ignoring case, while the select builders match VIEW only by exact case, so a select given
	 * "view" falls through to building the full tag.
	 */
	public static String DISPLAY_MODE_VIEW = "VIEW";
    public static String DISPLAY_MODE_EDIT = "EDIT";
    public static String DISPLAY_MODE_HIDEN = "HIDEN";
    
    /**
     * Wraps attribute values in the generated INPUT tags, so every attribute built with it is
     * double-quoted.
     */
    static String doubleQuote = "\"";

    /**
     * Replaces the five characters that can end or break a quoted attribute or inject markup with
     * entities, so value="..." stays one attribute; for example a<"b' becomes a&lt;&quot;b&#39;.
     */
    private static String escapeHtmlAttribute(String text) {
    	// String.valueOf on a null reference yields the text "null", so a null argument is
    	// rendered as those four letters rather than failing.
    	String s = String.valueOf(text);
    	StringBuffer out = new StringBuffer(s.length());
    	// Works one character at a time, so an existing "&amp;" in the input becomes "&amp;amp;"
    	// rather than being left alone; input should be raw text, not already-escaped markup.
    	for (int i = 0; i < s.length(); i++) {
    		char ch = s.charAt(i);
    		switch (ch) {
    			case '&': out.append("&amp;"); break;
    			case '<': out.append("&lt;"); break;
    			case '>': out.append("&gt;"); break;
    			case '"': out.append("&quot;"); break;
    			case '\'': out.append("&#39;"); break;
    			default: out.append(ch);
    		}
    	}
    	return out.toString();
    }

	
    /**
     * Formats as dd/MM/yyyy with day and month zero-padded and the year unpadded, using the
     * default time zone; 5 March 2021 gives "05/03/2021", and a null date gives "".
     */
    public static String datetoString(java.util.Date dateValue) {
		
    	if (dateValue != null) {
			DecimalFormat dformat = new DecimalFormat("00");
			Calendar c = Calendar.getInstance(Locale.US);
			c.setTime(dateValue);
			StringBuffer date = new StringBuffer();
			date.append(dformat.format(c.get(Calendar.DAY_OF_MONTH )))
				.append("/");
			// Calendar months run from 0, so one is added before padding; March is stored as 2 and
			// printed as "03".
			date.append(dformat.format(c.get(Calendar.MONTH )+1))
				.append("/");
			date.append(c.get(Calendar.YEAR));
			return date.toString();
		} else {
			return "";
		}
    }
    /**
     * Returns only the year as text, for example "2021"; unlike datetoString there is no null
     * guard.
     */
    public static String getYearofDate(java.util.Date dateValue) {
    	Calendar c = Calendar.getInstance(Locale.US);
		c.setTime(dateValue);
		return String.valueOf(c.get(Calendar.YEAR));		
    }
    /**
     * Returns the raw Calendar month field, which starts at 0, so a March date gives "2", not "3"
     * as datetoString would print.
     */
    public static String getMonthofDate(java.util.Date dateValue) {
    	Calendar c = Calendar.getInstance(Locale.US);
		c.setTime(dateValue);
		return String.valueOf(c.get(Calendar.MONTH));		
    }
    /**
     * Same day/month/year layout as datetoString followed by a 24-hour time; 5 March 2021 at
     * 14:07:09 gives "05/03/2021 14:07:09".
     */
    public static String dateTimetoString(java.util.Date dateValue) {

    	if (dateValue != null) {
			DecimalFormat dformat = new DecimalFormat("00");
			Calendar c = Calendar.getInstance(Locale.US);
			c.setTime(dateValue);
			StringBuffer date = new StringBuffer();
			date.append(dformat.format(c.get(Calendar.DAY_OF_MONTH)))
					.append("/");
			date.append(dformat.format(c.get(Calendar.MONTH) + 1))
					.append("/");
			date.append(c.get(Calendar.YEAR));
			date.append(" ");
			// HOUR_OF_DAY is the 0 to 23 field, so afternoon times are not shown with an AM/PM
			// marker.
			date.append(dformat.format(c.get(Calendar.HOUR_OF_DAY))).append(":");
			date.append(dformat.format(c.get(Calendar.MINUTE))).append(":");
			date.append(dformat.format(c.get(Calendar.SECOND)));

			return date.toString();
		} else {
			return "";
		}
	}
    public static String displayInteger(int number){
		
		return String.valueOf(number); 
	}
    
	/**
	 * US grouping with exactly two fraction digits; 1234.5 gives "1,234.50" and 0.125 gives "0.12"
	 * because NumberFormat rounds half-even by default.
	 */
	public static String displayTwoDigitsNumber(double number) {
	    NumberFormat nf = NumberFormat.getInstance(Locale.US);
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
		
		return nf.format(number);
	}
	
	/**
	 * As displayTwoDigitsNumber but with exactly four fraction digits; 2.5 gives "2.5000".
	 */
	public static String displayFourDigitsNumber(double number) {
	    NumberFormat nf = NumberFormat.getInstance(Locale.US);
		nf.setMinimumFractionDigits(4);
		nf.setMaximumFractionDigits(4);
		
		return nf.format(number);
	}
	
	/**
	 * Produces a comma-grouped amount that always ends in exactly two decimals, rounding half-up
	 * on the double's exact binary value.
	 */
	public static String displayCommaNumber(double number) throws Exception {
		String numberCommaFormat = "0.00";
		
		if(String.valueOf(number).trim().length() > 0){
			String decFirst = "";
			String decLast = "";
			
			// new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below
			// 2.675, rounds half-up to 2.67 rather than 2.68.
			BigDecimal decimal = new BigDecimal(number);
			
			NumberFormat format = NumberFormat.getInstance(Locale.ENGLISH);
			// The English NumberFormat defaults to at most three fraction digits and drops
			// trailing zeros, so the scaled value 1234.50 formats as "1,234.5" and 1234.00 as
			// "1,234"; the steps below put the zeros back.
			String commaFormat = format.format( decimal.setScale(2, BigDecimal.ROUND_HALF_UP) );
			
			int indx = commaFormat.indexOf(".");
			if(indx != -1){
				decFirst = commaFormat.substring(0, indx);
				decLast = commaFormat.substring(indx+1);
				
				// One fraction digit left means a trailing zero was dropped; "1,234.5" becomes
				// "1,234.50".
				if(decLast.length() == 1){
					decLast = decLast + "0";
				}
				numberCommaFormat = decFirst + "." + decLast;
			}else{
				// No decimal point means the fraction was zero, so "1,234" becomes "1,234.00".
				numberCommaFormat = commaFormat + ".00";
			}
			
			return numberCommaFormat;
		}
		
		return numberCommaFormat;
	}
    
    /**
     * Returns the trimmed toString text, or "" for null and for text that trims to the literal
     * word null, so " null " also gives ""; the result is not HTML-escaped.
     */
    public static String displayHTML(Object obj) {
		if (obj == null || obj.toString().trim().equals("null"))
		   return "";
		else
		   return obj.toString().trim();
	}
	
    /**
     * Same null and "null" rule as displayHTML, but a surviving value keeps its surrounding
     * whitespace.
     */
    public static String displayHTMLNoTrim(Object obj) {
		if (obj == null || obj.toString().trim().equals("null"))
		   return "";
		else
		   return obj.toString();
	}
	
	/**
	 * Accepts exactly eight digits as ddmmyyyy; "05032021" gives 5 March 2021, and any other
	 * length throws InvalidDateFormatException.
	 */
	public static java.util.Date StringToDate(String ddmmyyyy)throws Exception {
		if (ddmmyyyy.length() == 8) {
			Calendar cal = Calendar.getInstance(Locale.US);
			int dd = StringToInt(ddmmyyyy.substring(0, 2));
			int mm = StringToInt(ddmmyyyy.substring(2, 4))-1;
			int yyyy = StringToInt(ddmmyyyy.substring(4, 8));

			// Calendar.set with three fields leaves the hours, minutes, seconds and milliseconds
			// of the current time in place, and the default lenient calendar rolls overflow
			// forward, so "31022021" becomes 3 March 2021.
			cal.set(yyyy, mm, dd);
			return cal.getTime();
		} else
			throw new InvalidDateFormatException(
					"DisplayFormatUtil>>StringToDate>>Date format received is "
							+ ddmmyyyy + "---> Date format expected is ddmmyyyy");
	}
	
	/**
	 * The format name picks a fixed parser and is matched ignoring case; it is not a
	 * SimpleDateFormat pattern, and an unrecognised name returns null instead of throwing.
	 */
	public static java.util.Date StringToDate(String date, String format)throws Exception {
		// Same parsing as the one-argument StringToDate, including the time of day taken from the
		// current moment.
		if (format.equalsIgnoreCase("ddmmyyyy")) {
			if (date.length() == 8) {
				Calendar cal = Calendar.getInstance(Locale.US);
				int dd = StringToInt(date.substring(0, 2));
				int mm = StringToInt(date.substring(2, 4))-1;
				int yyyy = StringToInt(date.substring(4, 8));
				cal.set(yyyy, mm, dd);
				return cal.getTime();
			} else {
				throw new InvalidDateFormatException(
						"DisplayFormatUtil>>StringToDate>>Date format received is "
								+ date + "---> Date format expected is ddmmyyyy");
			}			
		} else if (format.equalsIgnoreCase("yyyymmdd")) {
			if (date.length() == 8) {
				Calendar cal = Calendar.getInstance(Locale.US);
				int yyyy = StringToInt(date.substring(0, 4));
				int mm = StringToInt(date.substring(4, 6))-1;				
				int dd = StringToInt(date.substring(6, 8));
				cal.set(yyyy, mm, dd);
				return cal.getTime();
			} else
				throw new InvalidDateFormatException(
						"DisplayFormatUtil>>StringToDate>>Date format received is "
								+ date + "---> Date format expected is yyyymmdd");
		} else if (format.equalsIgnoreCase("dd/mm/yyyy")){

			// The slash form lets day and month be one or two digits; "5/3/2021" splits into "05",
			// "03" and "2021".
			String dd = "";
			String mm = "";
			String yyyy = "";

			int fromIndex = 0;
			int toIndex = 0;

			// A missing first or second slash throws InvalidDateFormatException before any number
			// is parsed.
			toIndex = date.indexOf("/");
			if (toIndex >= 0) {
				dd = date.substring(fromIndex, toIndex);
				dd = (dd.length() == 1 ? "0" + dd : dd);
			} else
				throw new InvalidDateFormatException(
						"DisplayFormatUtil>>StringToDate>>Date format received is "
								+ date + "---> Date format expected is dd/mm/yyyy");

			fromIndex = toIndex + 1;
			toIndex = date.indexOf("/", fromIndex);
			if (toIndex >= 0) {
				mm = date.substring(fromIndex, toIndex);
				mm = (mm.length() == 1 ? "0" + mm : mm);
			} else
				throw new InvalidDateFormatException(
						"DisplayFormatUtil>>StringToDate>>Date format received is "
								+ date + "---> Date format expected is dd/mm/yyyy");

			fromIndex = toIndex + 1;
			// Everything after the second slash is taken as the year, so trailing text such as a
			// time makes StringToInt throw NumberFormatException.
			yyyy = date.substring(fromIndex);
			
			Calendar cal = Calendar.getInstance(Locale.US);
			int d = StringToInt(dd);
			int m =  StringToInt(mm)-1;
			int y = StringToInt(yyyy);
			
			cal.set(y, m, d);
			return cal.getTime();
		}
		// Reached only when the format name matches none of the three supported forms.
		return null;
	}

	/**
	 * Formats with a SimpleDateFormat pattern under the default locale; a null date or pattern
	 * gives "", and any formatting failure, such as an illegal pattern letter, is rethrown as
	 * InvalidDateFormatException carrying the original text.
	 */
	public static String DateToString(java.util.Date date, String format)
			throws Exception {
		try{
		    if (date == null || format == null) return "";
		    
			// In SimpleDateFormat "mm" is minutes and "MM" is month, so the lower-case names
			// accepted by StringToDate do not print months here.
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			return dateFormat.format(date);
		}catch(Exception e){
			throw new InvalidDateFormatException("DisplayFormatUtil>>DateToString error -->"+e);
        }
	}

	/**
	 * Integer.valueOf rejects signs other than a leading minus or plus, blanks and non-digits with
	 * NumberFormatException, which propagates to the date parsers above.
	 */
	public static int StringToInt(String str) {
		return Integer.valueOf(str).intValue();
	}

	/**
	 * Parses a whole decimal long; a value outside the long range throws NumberFormatException
	 * instead of wrapping.
	 */
	public static long StringToLong(String str) {
		return Long.valueOf(str).longValue();
	}

	/**
	 * Double.valueOf accepts surrounding whitespace and exponent forms such as "1e3", giving
	 * 1000.0.
	 */
	public static double StringToDouble(String str) {
		return Double.valueOf(str).doubleValue();
	}

	/**
	 * Splits only at the first "|": "a|b|c" gives ["a", "b|c"], and text without a "|" gives an
	 * empty Vector, not a one-element one.
	 */
	public static Vector subStringValue(String strValue) {
		Vector vec = new Vector();
		if (strValue.indexOf("|") != -1){
			int index = strValue.indexOf("|");
			vec.add(strValue.substring(0, index));
			vec.add(strValue.substring(index + 1));
		}
		return vec;
	}

	/**
	 * Runs formatNewFACodetoOldFACode on a sample code and discards the result; tracing it, every
	 * 'A' is removed, giving "9999-999".
	 */
	public static void main(String[] args) {
		String f = "A9999-999";
		formatNewFACodetoOldFACode(f);
		
	}
	
	/**
	 * Builds a header plus one link per page, every page including the current one; url must
	 * already hold a query string because the paging parameters are joined to it with "&".
	 */
	public static String displaySeqList(int listSize, int numberPerPage,
			int startIndex, String url, String startIndexString, String countString) {

		StringBuffer urlS = new StringBuffer("Page&nbsp;");
		// Ceiling division: 45 items at 10 per page give 4 full pages plus one partial, so 5
		// pages; a zero page size throws ArithmeticException.
		int totalPage = listSize / numberPerPage;
		if (listSize % numberPerPage > 0)
			totalPage++;

		// startIndex is a zero-based item offset, so offset 20 at 10 per page is page 3, printed
		// as "Page&nbsp;3/5&nbsp;".
		int currentPage = startIndex / numberPerPage + 1;
		urlS.append(currentPage + "" ).append( "/").append(totalPage + "&nbsp;");
		int pageStartIndex = 0;
		
		// Each link carries the offset of its first item (0, 10, 20 and so on) and the page size
		// under the caller's parameter names.
		for (int i = 0; i < totalPage; i++) {

			urlS.append("<A href=\"").append(url) ;
			urlS.append("&").append(startIndexString ).append("=" ).append( pageStartIndex + "" ).append("&" );
			urlS.append(countString).append("=" ).append( numberPerPage+"" ) ;
			urlS.append("\">").append( (i+1) + "</A>&nbsp;");

			pageStartIndex+=numberPerPage;

		}

		return urlS.toString();
	}
	
	/**
	 * Windowed paging: pageIndex is a one-based window number and each window shows pagePerPage
	 * page links, with "<<" and ">>" links that move one whole window.
	 */
	public static String displaySeqList(int listSize, int pagePerPage,
			int pageIndex, int numberPerPage, int startIndex, String url, String startIndexString, String countString) {

		StringBuffer urlS = new StringBuffer("Page&nbsp;");
		int totalPage = listSize / numberPerPage;
		if (listSize % numberPerPage > 0) totalPage++;
		int currentPage = startIndex / numberPerPage + 1;		
		if (listSize == 0) {
			currentPage = 0;
		}
		urlS.append(currentPage + "" ).append( "/").append(totalPage + "&nbsp;");

		int pageStartIndex = 0;
		// The window covers zero-based pages from previousPageIndex up to but not including
		// nextPageIndex; with pagePerPage 3 and pageIndex 2 that is pages 3, 4 and 5, shown as 4,
		// 5 and 6.
		int nextPageIndex = (pageIndex *  pagePerPage);
		int previousPageIndex = ((pageIndex - 1) *  pagePerPage);
		
		// Number of windows, again by ceiling division; 10 pages at 3 per window give 4, which
		// decides whether ">>" is shown.
		int allPageIndex = totalPage / pagePerPage;
		if (totalPage % pagePerPage > 0) allPageIndex++;
		
		int jumpStartIndex;
		if(pageIndex > 1){// <<back
			// Jumps to the first item of the previous window: with 10 items per page and 3 pages
			// per window, window 2 goes back to offset (2-2)*30 = 0 and window 3 to offset 30.
			jumpStartIndex = (pageIndex - 2) * (numberPerPage * pagePerPage);
			urlS.append("<A href=\"").append(url) ;
			urlS.append("&").append(startIndexString ).append("=" ).append( jumpStartIndex + "" ).append("&" );
			urlS.append(countString).append("=" ).append( numberPerPage+"" ) ;
			urlS.append("&pageIndex").append("=" ).append( (pageIndex-1) + "" ) ;
			urlS.append("\">").append( "<<" ).append( "</A>&nbsp;") ;
		}
		for (int i = 0; i < totalPage; i++) {
			
			pageStartIndex = i * numberPerPage;
			// Only pages inside the current window are written; the current page is plain text and
			// the others are links that keep the same pageIndex.
			if(i < nextPageIndex && i >= previousPageIndex){
				if((i + 1)==currentPage)	
					urlS.append(" "+(i + 1)+" "); //current Page
				else{
					urlS.append("<A href=\"").append(url) ;
					urlS.append("&").append(startIndexString ).append("=" ).append( pageStartIndex + "" ).append("&" );
					urlS.append(countString).append("=" ).append( numberPerPage+"" ) ;
					urlS.append("&pageIndex").append("=" ).append( pageIndex + "" ) ;
					urlS.append("\">").append( (i+1) + "</A>&nbsp;");
				}
			}
	
		}
		
		if(pageIndex < allPageIndex ){// next>>
			// Offset of the first page of the next window; for window 2 with 3 pages per window
			// and 10 items per page, nextPageIndex is 6 and the link goes to offset 60, page 7.
			jumpStartIndex = (nextPageIndex) * (numberPerPage);
			urlS.append("<A href=\"").append(url) ;
			urlS.append("&").append(startIndexString ).append("=" ).append( jumpStartIndex + "" ).append("&" );
			urlS.append(countString).append("=" ).append( numberPerPage+"" ) ;
			urlS.append("&pageIndex").append("=" ).append( (pageIndex+1) + "" ) ;
			urlS.append("\">").append( ">>" ).append( "</A>&nbsp;") ;
		}

		return urlS.toString();
	}
	
	/** Paging links for the tracking NX list **/
	public static String displaySeqListTracking(int listSize, int pagePerPage,
			int pageIndex, int numberPerPage, int startIndex) {

		// Same window arithmetic as the eight-argument displaySeqList, but each link calls the
		// page's actionList JavaScript function with the fixed token TrackingNX_Page, the offset,
		// the page size and the window number instead of building a URL.
		StringBuffer urlS = new StringBuffer("Page&nbsp;");
		int totalPage = listSize / numberPerPage;
		if (listSize % numberPerPage > 0) totalPage++;
		int currentPage = startIndex / numberPerPage + 1;		
		if (listSize == 0) {
			currentPage = 0;
		}
		urlS.append(currentPage + "" ).append( "/").append(totalPage + "&nbsp;");

		int pageStartIndex = 0;
		int nextPageIndex = (pageIndex *  pagePerPage);
		int previousPageIndex = ((pageIndex - 1) *  pagePerPage);
		
		int allPageIndex = totalPage / pagePerPage;
		if (totalPage % pagePerPage > 0) allPageIndex++;
		
		int jumpStartIndex;
		if(pageIndex > 1){// <<back
			jumpStartIndex = (pageIndex - 2) * (numberPerPage * pagePerPage);
			// The arguments are written inside single quotes within a double-quoted href, so
			// actionList receives them as strings; the labels are Back and Next rather than
			// arrows.
			urlS.append("<A href=\"javascript:actionList(document.formName, '" + "TrackingNX_Page" + "', 'N' , '" + jumpStartIndex + "' "
				+" , '" + numberPerPage + "' , '" + (pageIndex-1) + "' ) \">" + "  " );
			urlS.append("Back").append( "</A>&nbsp;") ;
		}
		for (int i = 0; i < totalPage; i++) {
			
			pageStartIndex = i * numberPerPage;
			if(i < nextPageIndex && i >= previousPageIndex){
				if((i + 1)==currentPage)	
					urlS.append(" "+(i + 1)+" "); //current Page
				else{
					urlS.append("<A href=\"javascript:actionList(document.formName, '" + "TrackingNX_Page" + "', 'N' , '" + pageStartIndex + "' "
							+" , '" + numberPerPage + "' , '" + pageIndex + "' ) \">" + "  " );
					urlS.append( (i+1) + "</A>&nbsp;");
				}
			}
	
		}
		
		if(pageIndex < allPageIndex ){// next>>
			jumpStartIndex = (nextPageIndex) * (numberPerPage);
			
			urlS.append("<A href=\"javascript:actionList(document.formName, '" + "TrackingNX_Page" + "', 'N' , '" + jumpStartIndex + "' "
				+" , '" + numberPerPage + "' , '" + (pageIndex+1) + "' ) \">" + "  " );
			urlS.append("Next").append( "</A>&nbsp;") ;
		}

		return urlS.toString();
	}
	
	/** Paging links for the NX list **/
	public static String displaySeqList(int listSize, int pagePerPage,
			int pageIndex, int numberPerPage, int startIndex) {

		// Same windowed paging as displaySeqListTracking, differing only in the NX_Page token
		// passed to actionList.
		StringBuffer urlS = new StringBuffer("Page&nbsp;");
		int totalPage = listSize / numberPerPage;
		if (listSize % numberPerPage > 0) totalPage++;
		int currentPage = startIndex / numberPerPage + 1;		
		if (listSize == 0) {
			currentPage = 0;
		}
		urlS.append(currentPage + "" ).append( "/").append(totalPage + "&nbsp;");

		int pageStartIndex = 0;
		int nextPageIndex = (pageIndex *  pagePerPage);
		int previousPageIndex = ((pageIndex - 1) *  pagePerPage);
		
		int allPageIndex = totalPage / pagePerPage;
		if (totalPage % pagePerPage > 0) allPageIndex++;
		
		int jumpStartIndex;
		if(pageIndex > 1){// <<back
			jumpStartIndex = (pageIndex - 2) * (numberPerPage * pagePerPage);
			// The fourth and sixth arguments are the target offset and window number, computed
			// exactly as in the URL-based version.
			urlS.append("<A href=\"javascript:actionList(document.formName, '" + "NX_Page" + "', 'N' , '" + jumpStartIndex + "' "
				+" , '" + numberPerPage + "' , '" + (pageIndex-1) + "' ) \">" + "  " );
			urlS.append("Back").append( "</A>&nbsp;") ;
		}
		for (int i = 0; i < totalPage; i++) {
			
			pageStartIndex = i * numberPerPage;
			if(i < nextPageIndex && i >= previousPageIndex){
				if((i + 1)==currentPage)	
					urlS.append(" "+(i + 1)+" "); //current Page
				else{
					urlS.append("<A href=\"javascript:actionList(document.formName, '" + "NX_Page" + "', 'N' , '" + pageStartIndex + "' "
							+" , '" + numberPerPage + "' , '" + pageIndex + "' ) \">" + "  " );
					urlS.append( (i+1) + "</A>&nbsp;");
				}
			}
	
		}
		
		if(pageIndex < allPageIndex ){// next>>
			jumpStartIndex = (nextPageIndex) * (numberPerPage);
			
			urlS.append("<A href=\"javascript:actionList(document.formName, '" + "NX_Page" + "', 'N' , '" + jumpStartIndex + "' "
				+" , '" + numberPerPage + "' , '" + (pageIndex+1) + "' ) \">" + "  " );
			urlS.append("Next").append( "</A>&nbsp;") ;
		}

		return urlS.toString();
	}
	

	/**
	 * Same windowed paging again with the NXReconcile_Page token; with an empty list the header
	 * reads "0/0" and no page or jump links are written.
	 */
	public static String displaySeqListReconcile(int listSize, int pagePerPage,
			int pageIndex, int numberPerPage, int startIndex) {

		StringBuffer urlS = new StringBuffer("Page&nbsp;");
		int totalPage = listSize / numberPerPage;
		if (listSize % numberPerPage > 0) totalPage++;
		int currentPage = startIndex / numberPerPage + 1;		
		if (listSize == 0) {
			currentPage = 0;
		}
		urlS.append(currentPage + "" ).append( "/").append(totalPage + "&nbsp;");

		int pageStartIndex = 0;
		int nextPageIndex = (pageIndex *  pagePerPage);
		int previousPageIndex = ((pageIndex - 1) *  pagePerPage);
		
		int allPageIndex = totalPage / pagePerPage;
		if (totalPage % pagePerPage > 0) allPageIndex++;
		
		int jumpStartIndex;
		if(pageIndex > 1){// <<back
			jumpStartIndex = (pageIndex - 2) * (numberPerPage * pagePerPage);
			urlS.append("<A href=\"javascript:actionList(document.formName, '" + "NXReconcile_Page" + "', 'N' , '" + jumpStartIndex + "' "
				+" , '" + numberPerPage + "' , '" + (pageIndex-1) + "' ) \">" + "  " );
			urlS.append("Back").append( "</A>&nbsp;") ;
		}
		for (int i = 0; i < totalPage; i++) {
			
			pageStartIndex = i * numberPerPage;
			if(i < nextPageIndex && i >= previousPageIndex){
				if((i + 1)==currentPage)	
					urlS.append(" "+(i + 1)+" "); //current Page
				else{
					urlS.append("<A href=\"javascript:actionList(document.formName, '" + "NXReconcile_Page" + "', 'N' , '" + pageStartIndex + "' "
							+" , '" + numberPerPage + "' , '" + pageIndex + "' ) \">" + "  " );
					urlS.append( (i+1) + "</A>&nbsp;");
				}
			}
	
		}
		
		if(pageIndex < allPageIndex ){// next>>
			jumpStartIndex = (nextPageIndex) * (numberPerPage);
			
			urlS.append("<A href=\"javascript:actionList(document.formName, '" + "NXReconcile_Page" + "', 'N' , '" + jumpStartIndex + "' "
				+" , '" + numberPerPage + "' , '" + (pageIndex+1) + "' ) \">" + "  " );
			urlS.append("Next").append( "</A>&nbsp;") ;
		}

		return urlS.toString();
	}


	/**
	 * Breaks up every occurrence of value by inserting a space inside it; for value "||" the
	 * offset is max(1, 0) = 1, so "a||b" becomes "a| |b". Null content or value gives null.
	 */
	public static String convertEmptyValueToSpace(String content, String value) {

		if (content == null || value == null)
			return null;

		// The space goes near the middle of value but never before its first character; for "<br>"
		// the offset is max(1, 1) = 1, giving "< br>".
		int index = Math.max(1, (value.length() - 1) / 2);
		StringBuffer strBuff;

		// Each pass rescans from the start and rebuilds the string, and the loop ends only once no
		// occurrence remains, so it depends on each inserted space breaking the match it was
		// placed in.
		while (content.indexOf(value) != -1) {
			strBuff = new StringBuffer(content);
			strBuff.insert(content.indexOf(value) + index, " ");
			content = strBuff.toString();
		}

		return content;
	}

	/**
	 * Gives "" for null and otherwise the trimmed text; no character conversion is done here.
	 */
	public static String convertThaiLangOnP400(String content) {
		try {
			if(content==null) return "";
			
			return content.trim();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String convertThaiLangToP400(String content) {
		try {
			if(content == null) return "";
			
			return content.trim();
		} catch (Exception e) {
			DebugUtil.println(e+"");
			return null;
		}

	}

	/**
	 * Turns every double quote into a single quote; when at least one quote is present the result
	 * is also trimmed, so ' a"b ' becomes "a'b", while text without quotes comes back untrimmed.
	 */
	public static String replaceDoubleToSingleQuote(String content)
	{
		int index = 0;
		if (content != null && content.length() > 0)
			while (content.trim().indexOf("\"") != -1)
			{
				index = content.trim().indexOf("\"");
				// The index is found in the trimmed text and the buffer is built from the same
				// trimmed text, so the two positions line up on every pass.
				StringBuffer strBuff = new StringBuffer(content.trim());
				strBuff.replace(index, index + 1, "\'");
				content = strBuff.toString();
			}
		return content;
	}
	
	/**
	 * Parsing through BigDecimal lets decimals and exponents in; "12.9" gives 12 and "1E3" gives
	 * 1000, because toBigInteger drops the fraction toward zero.
	 */
	public static BigInteger stringToBigInteger(String str)	throws NumberFormatException {
	      BigInteger bigInt = null;
	      try {
	        // Leading and trailing blanks are trimmed first, so " 42 " parses; the rethrow keeps
	        // only the original message.
	        bigInt = new BigDecimal(str.trim()).toBigInteger();
	      } catch (NumberFormatException nfe) {
	        throw new NumberFormatException(nfe.getMessage());
	      }
	      return bigInt;
	    }
	
	/**
	 * Whole units between two dates, counted as d2 minus d1, so the result is negative when d2 is
	 * earlier; any unit other than DATE, HOUR_OF_DAY or MINUTE gives 1.
	 */
	public static int calcDateDifference(float calendarItem, java.util.Date d1, java.util.Date d2){
		int x = 1000;
		// The float parameter is compared with the int Calendar constants by numeric value, so
		// passing Calendar.DATE selects days.
		if(calendarItem == Calendar.DATE){
			x = x * 60 *60 *24;
		}else if(calendarItem == Calendar.HOUR_OF_DAY){
			x = x * 60 * 60;
		}else if(calendarItem == Calendar.MINUTE){
			x = x * 60;
		}else
			return 1;
		
		// Integer division truncates toward zero: 36 hours with DATE gives 1, and minus 36 hours
		// gives -1.
		return (int) ((d2.getTime()-d1.getTime())/x);
	}
	/**
	 * @param String money
	 * 
	 * @return double
	 */
	public static double getMoneyFromString(String money){
		
		// Treats the last two characters as cents: "12345" becomes "123.45" and then 123.45, and
		// "45" becomes ".45", 0.45; input shorter than two characters throws
		// StringIndexOutOfBoundsException.
		money = money.substring(0,money.length()-2)+"."+money.substring(money.length()-2);		
		return Double.parseDouble(money);
	}	
	
	public static double floor2DigitsDecimal(double d){
		// Going through Double.toString and toPlainString removes exponent notation, so 1.0E-5 is
		// cut from "0.000010" rather than from "1.0E-5".
		String dStr = new BigDecimal(Double.toString(d)).toPlainString();
		String pre="";
		String post="";		
		if(dStr.indexOf(".") != -1){
			StringTokenizer token = new StringTokenizer(dStr,".");
			pre=token.nextToken();
			post=token.nextToken();	
			// Keeps at most two fraction digits with no rounding, toward zero for both signs:
			// 3.14159 gives 3.14, -1.239 gives -1.23, and 1.5 stays 1.5.
			if(post.length()>1){
				post = post.substring(0,2);
			}
			dStr = pre+"."+post;
		}
		return new Double(dStr);
	}
	
	/**
	 * Same cutting as floor2DigitsDecimal but keeps position fraction digits; 3.14159 with
	 * position 3 gives 3.141.
	 */
	public static double floor2DigitsDecimal(double d, int position){
		String dStr = new BigDecimal(Double.toString(d)).toPlainString();
		String pre="";
		String post="";		
		if(dStr.indexOf(".") != -1){
			StringTokenizer token = new StringTokenizer(dStr,".");
			pre=token.nextToken();
			post=token.nextToken();	
			// Cuts whenever the fraction has at least position digits; with position 0 the
			// fraction becomes empty, and "3." still parses to 3.0.
			if(post.length()>position-1){
				post = post.substring(0,position);
			}
			dStr = pre+"."+post;
		}
		return new Double(dStr);
	}
	
	/**
	 * Left-pads code with c up to count characters: ("7", '0', 3) gives "007"; longer codes and
	 * null come back unchanged.
	 */
	public static String addChar(String code, char c, int count){
		if(code == null) return code;
		
		int len = count - code.length();
		
		// len reaches count only when code is empty, so an empty code is returned as "" rather
		// than padded.
		if(len >= count) return code;
		
		for(int i=0; i<len; i++){
			code = String.valueOf(c) + code;
		}

		return code;
	}
	
    /**
     * Null value is shown as empty; VIEW returns the escaped value as text, EDIT or a null mode
     * returns a text INPUT tag, and every other mode returns "".
     */
    public static String displayInputTag(String value, String mode, String inputSize, String inputFieldName, String inputStyle){
    	String returnStr = null;

    	if(value == null) value = "";
    	
    	// VIEW output is escaped like an attribute value, so it can also go straight into page
    	// text.
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		return escapeHtmlAttribute(value);
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)){
			// Only the value passes through escapeHtmlAttribute; size, name and class are inserted
			// as given, so callers must pass text that already fits inside a quoted attribute.
			returnStr = "<INPUT size="+doubleQuote+inputSize+doubleQuote+" type="+doubleQuote+" text "+doubleQuote+" name="+doubleQuote+inputFieldName+doubleQuote+" class="+doubleQuote+inputStyle+doubleQuote+
			" value="+doubleQuote+escapeHtmlAttribute(value)+doubleQuote+">";
    		
    	}else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";   		
    	}else{
    		return "";
    	}
    	return returnStr;
    }
    
    /**
     * As the five-argument displayInputTag with a maxlength attribute added after the value.
     */
    public static String displayInputTag(String value, String mode, String inputSize, String inputFieldName, String inputStyle, String maxLength){
    	String returnStr = null;
    	
    	if(value == null) value = "";
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		return escapeHtmlAttribute(value);
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)){
			returnStr = "<INPUT size="+doubleQuote+inputSize+doubleQuote+" type="+doubleQuote+" text "+doubleQuote+" name="+doubleQuote+inputFieldName+doubleQuote+" class="+doubleQuote+inputStyle+doubleQuote+
			" value="+doubleQuote+escapeHtmlAttribute(value)+doubleQuote+" maxlength ="+doubleQuote+maxLength+doubleQuote+">";
    		
    	}else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";   		
    	}else{
    		return "";
    	}
    	return returnStr;    	
    }
    
    /**
     * disableMode is written raw inside the tag after maxlength, so a caller passes a whole
     * attribute such as disabled or readonly, or "" for none; the built tag is also logged.
     */
    public static String displayInputTagDisableMode(String value, String mode, String inputSize, String inputFieldName, String inputStyle, String maxLength, String disableMode){
    	String returnStr = null;
    	
    	if(value == null) value = "";
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		return escapeHtmlAttribute(value);
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)){
			returnStr = "<INPUT size="+doubleQuote+inputSize+doubleQuote+" type="+doubleQuote+" text "+doubleQuote+" name="+doubleQuote+inputFieldName+doubleQuote+" class="+doubleQuote+inputStyle+doubleQuote+
			" value="+doubleQuote+escapeHtmlAttribute(value)+doubleQuote+" maxlength ="+doubleQuote+maxLength+doubleQuote+" "+disableMode+">";
    		
    	}else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";   		
    	}else{
    		return "";
    	}
    	DebugUtil.println("displayInputTag>> " + returnStr);
    	return returnStr;    	
    }
    
    /**
     * VIEW first passes the value through displayHTML, so null or "null" shows as empty and the
     * value is trimmed; there is no null default, so a null value in EDIT mode renders as the text
     * null.
     */
    public static String displayInputTagScriptAction(String value, String mode, String inputSize, String inputFieldName, String inputStyle, String scriptAction){
    	String returnStr = null;
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		// Escaping after displayHTML means trimming happens on the raw text, before entities
    		// are added.
    		return escapeHtmlAttribute(displayHTML(value));
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)){
			// scriptAction is written raw after the value attribute, so it carries whole
			// event-handler attributes such as an onchange handler.
			returnStr = "<INPUT size="+doubleQuote+inputSize+doubleQuote+" type="+doubleQuote+" text "+doubleQuote+" name="+doubleQuote+inputFieldName+doubleQuote+" class="+doubleQuote+inputStyle+doubleQuote+
			" value="+doubleQuote+escapeHtmlAttribute(value)+doubleQuote+" "+scriptAction+">";
    		
    	}else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";   		
    	}else{
    		return "";
    	}
    	DebugUtil.println("displayInputTag>> " + returnStr);
    	return returnStr;    	
    }
    
    public static String displayInputTagScriptAction(String value, String mode, String inputSize, String inputFieldName, String inputStyle, String scriptAction, String maxLength){
    	String returnStr = null;    	
    	
    	if(value == null) value = "";
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		return escapeHtmlAttribute(displayHTML(value));
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)){
			returnStr = "<INPUT size="+doubleQuote+inputSize+doubleQuote+" type="+doubleQuote+" text "+doubleQuote+" name="+doubleQuote+inputFieldName+doubleQuote+" class="+doubleQuote+inputStyle+doubleQuote+
			" value="+doubleQuote+escapeHtmlAttribute(value)+doubleQuote+" "+scriptAction+" maxlength = "+doubleQuote+maxLength+doubleQuote+">";
    		
    	}else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";   		
    	}else{
    		return "";
    	}
    	DebugUtil.println("displayInputTag>> " + returnStr);
    	return returnStr;    	
    }
    
    /**
     * VIEW returns the value unescaped, or null when it is null; EDIT wraps the input and a
     * calendar-picker link in a one-row table whose closing table tag is added after the row.
     */
    public static String displayInputTagDate(String formName, String value, String mode, String inputSize, String inputFieldName, String inputStyle){
    	String returnStr = "<table cellpadding=\"0\" cellspacing=\"0\"><tr valign=\"top\"><td>";
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		return value;
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)){
			// The picker link calls show_calendar with "formName.inputFieldName", so
			// inputFieldName must match the name attribute written into this same tag for the
			// picker to find the field.
			returnStr += "<INPUT size="+doubleQuote+inputSize+doubleQuote+" type="+doubleQuote+" text"+doubleQuote+" name="+doubleQuote+inputFieldName+doubleQuote+" class="+doubleQuote+inputStyle+doubleQuote+
					" value="+doubleQuote+escapeHtmlAttribute(value)+doubleQuote+" >"+
					"</td><td><a href=\"javascript:show_calendar('"+formName+"."+inputFieldName+"');\"\t"+
					"onmouseover=\"window.status='Date Picker';return true;\" onmouseout=\"window.status='';return true;\">"+
					"<img src=\"en_US/images/calendar_new.gif\" width=24 height=22 border=0></a></td></tr>";

    		returnStr += "</table>";
    		
    	}else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";    		
    	}else{
    		return "";
    	}
    	return returnStr;    	
    }
    
    /**
     * Like the six-argument displayInputTagDate but without the table wrapper, with a maxlength
     * attribute, and with the picker link placed right after the input.
     */
    public static String displayInputTagDate(String formName, String value, String mode, String inputSize, String inputFieldName, String inputStyle, String maxLength){
    	String returnStr = "";
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		return value;
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)){
			returnStr += "<INPUT size="+doubleQuote+inputSize+doubleQuote+" type="+doubleQuote+" text"+doubleQuote+" name="+doubleQuote+inputFieldName+doubleQuote+" class="+doubleQuote+inputStyle+doubleQuote+
					" value="+doubleQuote+escapeHtmlAttribute(value)+doubleQuote+" maxlength="+doubleQuote+maxLength+doubleQuote+" >"+
					" <a href=\"javascript:show_calendar('"+formName+"."+inputFieldName+"');\""+ 
					" onmouseover=\"window.status='Date Picker';return true;\" onmouseout=\"window.status='';return true;\">" +
					"<img src=\"en_US/images/show-calendar.gif\" width=24 height=22 border=0></a>";

    		
    	}else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";    		
    	}else{
    		return "";
    	}
    	return returnStr;    	
    }
    
    /**
     * readOnly is written raw into the INPUT tag, for example "readonly", and the picker image
     * path has no en_US prefix, unlike the other two date builders.
     */
    public static String displayInputTagDateReadOnly(String formName, String value, String mode, String inputSize, String inputFieldName, String inputStyle, String readOnly){
    	String returnStr = "<table cellpadding=\"0\" cellspacing=\"0\"><tr valign=\"top\"><td>";
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		return value;
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)){
			returnStr += "<INPUT size="+doubleQuote+inputSize+doubleQuote+" type="+doubleQuote+" text"+doubleQuote+" name="+doubleQuote+inputFieldName+doubleQuote+" class="+doubleQuote+inputStyle+doubleQuote+
					" value="+doubleQuote+escapeHtmlAttribute(value)+doubleQuote+" "+readOnly+">"+
					"</td><td><a href=\"javascript:show_calendar('"+formName+"."+inputFieldName+"');\""+
					" onmouseover=\"window.status='Date Picker';return true;\" onmouseout=\"window.status='';return true;\">"+
					"<img src=\"images/show-calendar.gif\" width=24 height=22 border=0></a></td></tr>";

    		returnStr+= "</table>";
    	}else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";   		
    	}else{
    		return "";
    	}
    	DebugUtil.println("displayInputTagDate>> " + returnStr);
    	return returnStr;    	
    }
    
    /**
     * Inserts a decimal point decimal characters from the end: ("12345", 2) gives "123.45" and
     * 123.45f; a decimal larger than the text length throws StringIndexOutOfBoundsException.
     */
    public static float stringToFloat(String str, int decimal){
		StringBuffer buf = new StringBuffer(str);		
		buf.insert(str.length()-decimal,".");	
		return Float.parseFloat(buf.toString());
	}
	
	/**
	 * Instance method, unlike the rest of the class, so it needs an object of this class to call;
	 * null gives "".
	 */
	public String notNullString(String s){
		if ( s == null)return ("");
		else return s;
	}
	
	/**
	 * Only null is replaced; an empty string is returned as is.
	 */
	public static String replaceNullWithValue(String input, String value){
		if (input == null)return value;
		else return input;
	}

    
    /**
     * VIEW gives the escaped value, EDIT or a null mode gives a TEXTAREA, and HIDEN or any other
     * mode gives "".
     */
    public static String displayInputTextAreaTag(String value, String inputFieldName, String row, String column, String mode){
    	String returnStr = null;
    	
    	if(value == null) value = "";
    	
    	// Any non-null mode other than EDIT ends here, so the textarea is built only for EDIT or a
    	// null mode.
    	if(mode != null && !mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)){
    		if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
        		return escapeHtmlAttribute(value);
        	}else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
        		return "";   		
        	}
    		return "";
    	}    			    	
    	
		// name, rows and cols are written without quotes and unescaped, so they must be single
		// tokens with no spaces; the body text is escaped.
		returnStr = " <textarea name="+inputFieldName+" rows="+row+" cols="+column+" class=\"TextAreaBox\">"+escapeHtmlAttribute(value)+"</textarea>";
    	    	
    	return returnStr;
    }

    /**
     * Renders a code list of CacheDataM entries: VIEW shows the short description of the matching
     * code, other modes except HIDEN build a SELECT with an empty-valued "Please Select" option
     * first.
     */
    public static String displaySelectTag(Vector v, String selectedValue, String listName, String mode){

    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value="", name = "";

		// In VIEW the Vector must be non-null; a selected value of "", null or the text "null"
		// shows as "", and no match also gives "".
		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

            if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
        		for (int i=0; i<v.size(); i++){
        			obj = (CacheDataM)v.get(i);
        			// Codes and the selected value are both trimmed before comparing, and the
        			// first matching entry wins.
        			if (obj.getCode() != null && selectedValue!=null && obj.getCode().trim().equals(selectedValue.trim())){
        				name = obj.getShortDesc();
        				break;
        			}
        		}
        		return name;
        	}else
        		return "";

        }

    	// listName goes into the name attribute unescaped, and the placeholder option has an empty
    	// value, so submitting without a choice sends "".
    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" ><option value=\"\">Please Select</option>";

        if (v != null){
			try {
				for (int i = 0; i < v.size(); i++) {
					obj = (CacheDataM) v.get(i);
					// displayHTML turns a null or "null" code or description into "" and trims it,
					// so each option's value and label are never null.
					value = displayHTML(obj.getCode()).trim();
					name = displayHTML(obj.getShortDesc()).trim();
					if (value != null && selectedValue != null
							&& !selectedValue.equals("")
							&& value.trim().equals(selectedValue.trim())) {
						str = str + "<option value = " + '"' + value + '"'
								+ " selected>" + name + "</option>";
					} else {
						str = str + "<option value = " + '"' + value + '"'
								+ ">" + name + "</option>";
					}
				}
			} catch (Exception e) {
				// A bad entry, such as one that is not a CacheDataM, stops the loop; the options
				// already built are kept and the tag is still closed.
				e.printStackTrace();
			}
        }
		return str + "</select>";
    }
    /**
     * Same as displaySelectTag, with js written raw into the opening select tag, for example an
     * onchange handler.
     */
    public static String displaySelectTagJS(Vector v, String selectedValue, String listName, String mode,String js ){
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value="", name = "";

		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

            if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
        		for (int i=0; i<v.size(); i++){
        			obj = (CacheDataM)v.get(i);
        			if (obj.getCode() != null && selectedValue!=null && obj.getCode().trim().equals(selectedValue.trim())){
        				name = obj.getShortDesc();
        				break;
        			}
        		}
        		return name;
        	}else
        		return "";

        }

    	// js sits between the class attribute and the closing bracket, so it must be one or more
    	// complete attributes.
    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" "+js+"><option value=\"\">Please Select</option>";

        if (v != null){
			try {
				for (int i = 0; i < v.size(); i++) {
					obj = (CacheDataM) v.get(i);
					value = displayHTML(obj.getCode()).trim();
					name = displayHTML(obj.getShortDesc()).trim();
					if (value != null && selectedValue != null
							&& !selectedValue.equals("")
							&& value.trim().equals(selectedValue.trim())) {
						str = str + "<option value = " + '"' + value + '"'
								+ " selected>" + name + "</option>";
					} else {
						str = str + "<option value = " + '"' + value + '"'
								+ ">" + name + "</option>";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
        }	        
		return str + "</select>";
    	
    }
    
    
    /**
     * VIEW shows the long description of the matching code, compared ignoring case; EDIT options
     * carry "code,longDesc" as their value and start with a fixed EOTH option labelled OTHERS.
     */
    public static String displaySelectTagLongDescScriptAction(Vector v, String selectedValue, String listName, String mode, String scriptAction){

    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value="", value_code="", name = "";

		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

            if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
        		for (int i=0; i<v.size(); i++){
        			obj = (CacheDataM)v.get(i);
        			// Unlike the edit loop below, this match ignores letter case.
        			if (obj.getCode() != null && selectedValue!=null && obj.getCode().trim().equalsIgnoreCase(selectedValue.trim())){
        				name = obj.getLongDesc();
        				break;
        			}
        		}
        		return name;
        	}else
        		return "";

        }

    	// The first option always submits EOTH, so a form using this list never sends an empty
    	// value.
    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" "+scriptAction+"><option value=\"EOTH\">OTHERS</option>";

		for (int i = 0; i < v.size(); i++) {
			obj = (CacheDataM) v.get(i);
			value_code = obj.getCode();
			// Every entry needs a non-null code and long description here; selection below is
			// decided by the trimmed code alone, not the composite value.
			value = obj.getCode().trim() + "," + obj.getLongDesc().trim();
			name = obj.getLongDesc().trim();
			if (value_code != null && selectedValue != null && value_code.trim().equals(selectedValue.trim())) {
				str = str + "<option value = " + '"' + value + '"'
						+ " selected>" + name + "</option>";
			} else {
				str = str + "<option value = " + '"' + value + '"' + ">" + name + "</option>";
			}
		}
		return str + "</select>";
    }   
    
    
    
    
    /**
     * Labels are "shortDesc,longDesc"; the placeholder submits "000"; in VIEW a selected value
     * with no matching code returns null rather than "".
     */
    public static String displaySelectTagCodeShortDescLongDesc(Vector v, String selectedValue, String listName, String mode){

    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value=null, name = null;

		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

            if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
        		for (int i=0; i<v.size(); i++){
        			obj = (CacheDataM)v.get(i);
        			// The stored code is compared untrimmed against the trimmed selected value, so
        			// a code with stray spaces never matches in VIEW.
        			if (obj.getCode() != null && selectedValue!=null && obj.getCode().equals(selectedValue.trim())){
        				name = obj.getShortDesc()+","+obj.getLongDesc();
        				break;
        			}
        		}
        		// name stays null when no entry matches, and that null is returned.
        		return name;
        	}else
        		return "";

        }

    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" ><option value=\"000\">Please Select</option>";

        for (int i=0; i<v.size(); i++){
			obj = (CacheDataM)v.get(i);
			value = obj.getCode();
			// A null description prints as the text null in the label because the parts are joined
			// by string concatenation.
			name = obj.getShortDesc()+","+obj.getLongDesc();
			if (value != null && selectedValue != null && value.trim().equals(selectedValue.trim())){
				str = str + "<option value = " +'"'+value+'"'+" selected>"+name+"</option>";
			}else{
				str = str + "<option value = " +'"'+value+'"'+">"+name+"</option>";
			}
		}
		return str + "</select>";
    }
    
    /**
     * Options submit "code,longDesc" and show the long description; in VIEW the selected value is
     * matched against the code only.
     */
    public static String displaySelectTagCodeLongDesc(Vector v, String selectedValue, String listName, String mode){

    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value=null, name = null;

		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

            if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
        		for (int i=0; i<v.size(); i++){
        			obj = (CacheDataM)v.get(i);
        			if (obj.getCode() != null && selectedValue!=null && obj.getCode().equals(selectedValue.trim())){
        				name = obj.getLongDesc();
        				break;
        			}
        		}
        		return name;
        	}else
        		return "";

        }

    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" ><option value=\"000\">Please Select</option>";

        for (int i=0; i<v.size(); i++){
			obj = (CacheDataM)v.get(i);
			// The composite value is what the edit-mode match below compares, so selectedValue
			// must be in "code,longDesc" form for an option to be preselected.
			value = obj.getCode()+","+obj.getLongDesc();
			name = obj.getLongDesc();
			// Both sides are trimmed, so "A1,Desc " matches an option whose composite value is
			// "A1,Desc".
			if (value != null && selectedValue != null && value.trim().equals(selectedValue.trim())){
				str = str + "<option value = " +'"'+value+'"'+" selected>"+name+"</option>";
			}else{
				str = str + "<option value = " +'"'+value+'"'+">"+name+"</option>";
			}
		}
		return str + "</select>";
    }
    
    
    /**
     * Like displaySelectTagCodeLongDesc, with a blank-labelled "000" placeholder and scriptAction
     * in the opening tag, but preselection is decided by the code alone.
     */
    public static String displaySelectTagCodeLongDescScriptAction(Vector v, String selectedValue, String listName, String mode, String scriptAction){

    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value=null, name = "", comparator=null;

		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

            if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
        		for (int i=0; i<v.size(); i++){
        			obj = (CacheDataM)v.get(i);
        			if (obj.getCode() != null && selectedValue!=null && obj.getCode().equals(selectedValue.trim())){
        				name = obj.getLongDesc();
        				break;
        			}
        		}
        		return name;
        	}else
        		return "";

        }

    	// scriptAction is written raw into the opening select tag after the class attribute.
    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" "+scriptAction+"><option value=\"000\"> </option>";

        for (int i=0; i<v.size(); i++){
			obj = (CacheDataM)v.get(i);
			comparator = obj.getCode();
			value = obj.getCode()+","+obj.getLongDesc();
			name = obj.getLongDesc();
			// comparator holds the bare code, so selectedValue is a plain code here even though
			// options submit "code,longDesc".
			if (comparator != null && selectedValue != null && comparator.trim().equals(selectedValue.trim())){
				str = str + "<option value = " +'"'+value+'"'+" selected>"+name+"</option>";
			}else{
				str = str + "<option value = " +'"'+value+'"'+">"+name+"</option>";
			}
		}
		return str + "</select>";
    }   
    
    
    /**
     * VIEW returns the short description of the first trimmed code match, or null when the list is
     * null or nothing matches; EDIT options use the raw code and short description.
     */
    public static String displaySelectTagScriptAction(Vector v, String selectedValue, String listName, String mode, String scriptAction){

    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value=null, name = null;

		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

        	if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
        		// Unlike most select builders here, a null list in VIEW is tolerated and gives
        		// null.
        		if (v != null){
        			for (int i=0; i<v.size(); i++){
        				obj = (CacheDataM)v.get(i);
        				if (obj.getCode() != null && selectedValue!=null && obj.getCode().trim().equals(selectedValue.trim())){
        					name = obj.getShortDesc();
							return name;
       					}
        			}
        			return name;
        		}
        		return name;
        	}else
        		return "";

        }

    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" "+"  "+scriptAction+"><option value=\"\">Please Select</option>";
    	
		if (v != null) {
			for (int i = 0; i < v.size(); i++) {
				obj = (CacheDataM) v.get(i);
				value = obj.getCode();
				name = obj.getShortDesc();
				// An exact, untrimmed equals decides preselection, so " A1" and "A1" do not match
				// here.
				if (value != null && value.equals(selectedValue)) {
					str = str + "<option value = " + '"' + value + '"'
							+ " selected>" + name + "</option>";
				} else {
					str = str + "<option value = " + '"' + value + '"' + ">"
							+ name + "</option>";
				}
			}
		}
		return str + "</select>";
    }
    
    /**
     * Labels read "code : shortDesc"; in VIEW with no match both parts stay null and the text
     * "null : null" is returned.
     */
    public static String displaySelectTagNameAndCode(Vector v, String selectedValue, String listName, String mode){

    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value=null, name = null;

		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

            if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
        		for (int i=0; i<v.size(); i++){
        			obj = (CacheDataM)v.get(i);
        			if (obj.getCode() != null && selectedValue!=null && obj.getCode().equals(selectedValue.trim())){
        				name = obj.getShortDesc();
        				value = obj.getCode();
        				break;
        			}
        		}
        		// The label is rebuilt from the matched entry, so a match on "A1" gives "A1 : "
        		// followed by that entry's short description.
        		return value+" : "+name;
        	}else
        		return "";

        }
    	
    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" ><option value=\"\">Please Select</option>";

        for (int i=0; i<v.size(); i++){
			obj = (CacheDataM)v.get(i);
			value = obj.getCode();
			name = obj.getShortDesc();
			if (value != null && value.equals(selectedValue)){
				str = str + "<option value = " +'"'+value+'"'+" selected>"+value +" : "+name+"</option>";
			}else{
				str = str + "<option value = " +'"'+value+'"'+">"+value +" : "+name+"</option>";
			}
		}
		return str + "</select>";
    }
    
    /**
     * Same as displaySelectTagNameAndCode with scriptAction written raw into the opening select
     * tag.
     */
    public static String displaySelectTagNameAndCodeScript(Vector v, String selectedValue, String listName, String mode, String scriptAction){

    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value=null, name = null;

		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

            if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
        		for (int i=0; i<v.size(); i++){
        			obj = (CacheDataM)v.get(i);
        			if (obj.getCode() != null && selectedValue!=null && obj.getCode().equals(selectedValue.trim())){
        				name = obj.getShortDesc();
        				value = obj.getCode();
        				break;
        			}
        		}
        		return value+" : "+name;
        	}else
        		return "";

        }
    	
    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" "+scriptAction+"><option value=\"\">Please Select</option>";
    	
        for (int i=0; i<v.size(); i++){
			obj = (CacheDataM)v.get(i);
			value = obj.getCode();
			name = obj.getShortDesc();
			if (value != null && value.equals(selectedValue)){
				str = str + "<option value = " +'"'+value+'"'+" selected>"+value +" : "+name+"</option>";
			}else{
				str = str + "<option value = " +'"'+value+'"'+">"+value +" : "+name+"</option>";
			}
		}
		return str + "</select>";
    }

    /**
     * In VIEW, when both labels are given it returns equalStr if value equals compareValue and
     * notEqualStr otherwise, else the raw value; in EDIT it builds one radio button whose value is
     * compareValue.
     */
    public static String displayRadioTag(String value, String mode, String inputFieldName, String compareValue, String equalStr, String notEqualStr){
    	String returnStr = null;

    	if(value == null) value = "";
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		// Supplying only one of the two labels falls back to showing the raw value.
    		if(equalStr != null && notEqualStr != null){
    			if(value.equals(compareValue)){
    				return equalStr;
    			}else{
    				return notEqualStr;
    			}
    		}else{    		
    			return value;
    		}
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT))
    		returnStr = "<INPUT  type="+doubleQuote+"radio"+doubleQuote+" name="+doubleQuote+ inputFieldName+doubleQuote+ " value="+doubleQuote+ compareValue +doubleQuote;
    	else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";
    	}else{
    		return "";
    	}
    	
    	// The button is checked when the current value equals compareValue; since a null value
    	// became "", a null value checks only a button whose compareValue is "". With value "Y"
    	// and compareValue "Y" the tag ends in checked.
    	if(value.equals(compareValue))
    		returnStr += " checked ";
    	
    	returnStr += ">";
    	
    	DebugUtil.println("displayInputTag>> " + returnStr);
    	return returnStr;    	    	
    }
    
    /**
     * As displayRadioTag, with script appended straight after the closing quote of the value
     * attribute, so it should begin with a space.
     */
    public static String displayRadioTagScriptAction(String value, String mode, String inputFieldName, String compareValue, String equalStr, String notEqualStr,String script){
    	String returnStr = null;

    	if(value == null) value = "";
    	
    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)){
    		if(equalStr != null && notEqualStr != null){
    			if(value.equals(compareValue)){
    				return equalStr;
    			}else{
    				return notEqualStr;
    			}
    		}else{    		
    			return value;
    		}
    	}else if(mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT))
    		returnStr = "<INPUT  type="+doubleQuote+"radio"+doubleQuote+" name="+doubleQuote+ inputFieldName+doubleQuote+ " value="+doubleQuote+ compareValue +doubleQuote+script;
    	else if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)){
    		return "";
    	}else{
    		return "";
    	}
    	
    	if(value.equals(compareValue))
    		returnStr += " checked ";
    	
    	returnStr += ">";
    	
    	DebugUtil.println("displayInputTag>> " + returnStr);
    	return returnStr;    	    	
    }

    /**
     * Null gives "", otherwise the text with leading and trailing whitespace removed.
     */
    public static String trimSpace(String input){
    	
    	if(input == null) return "";
    	else{
    		return input.trim();
    	}
    	
    }
   	// returns the input in upper case, or an empty string for null
    public static String upperCase(String input){
    	if(input == null) return "";
    	else return input.toUpperCase();
    }
    
    /**
     * function that delete some char in string
     * @param str
     * @param c
     * @return
     */
    public static String stringDelChar(String str, char c){
    	// Removes every occurrence of c: ("1,234,567", ',') gives "1234567"; a null str throws
    	// NullPointerException.
    	String result="";
    	
    	// When c is absent the same String is returned without copying.
    	if(str.indexOf(c) >= 0){
    		for(int i=0; i < str.length(); i++){
	    		if(str.charAt(i) != c){
	    			result += str.charAt(i);	    			
	    		}
	    	}
    	}else
    		result = str;
    	
    	return result;    	
    }
    /**
     * Formats the number without exponent notation and without grouping commas.
     */
    public static String decimalFormatNoE(double d){
    	// US format with up to ten fraction digits and no forced zeros, so 12345678.9 first
    	// formats as "12,345,678.9" and the comma loop then gives "12345678.9"; 2.0 gives "2".
    	NumberFormat nf = NumberFormat.getInstance(Locale.US);
		nf.setMinimumFractionDigits(0);
		nf.setMaximumFractionDigits(10);
		
		String str = nf.format(d);
    	String result="";
    	char c = ',';
    	
    	if(str != null && str.indexOf(c) >= 0){
    		for(int i=0; i < str.length(); i++){
	    		if(str.charAt(i) != c){
	    			result += str.charAt(i);	    			
	    		}
	    	}
    	}else
    		result = str;
    	
    	return result;    	
    }

    /**
     * US-grouped text with minFac to maxFac fraction digits, rounded half-even; 1234.5 with (2, 3)
     * gives "1,234.50".
     */
    public static String getFractionDigit(double d, int minFac, int maxFac){
    	    	    	
    	NumberFormat nf = NumberFormat.getInstance(Locale.US);
		// Maximum is set before minimum because NumberFormat raises the maximum when a larger
		// minimum is set, so with (3, 1) both end up 3 and 1.23456 gives "1.235".
		nf.setMaximumFractionDigits(maxFac);
		nf.setMinimumFractionDigits(minFac);
		
		return nf.format(d);    	
    }
    
    /**
     * Cuts the String.valueOf text to at most two characters after the first point, without
     * rounding: 2.999 gives "2.99" and 2.5 stays "2.5"; minFac is not read.
     */
    public static String subStringDecimalNDigit(double d, int minFac){
    	DebugUtil.println("subStringDecimalNDigit Before = " + d);
    	String tmp = String.valueOf(d);
    	
    	// Any text with a point passes through the cut; text without one is returned as built.
    	int indexOfDecimal = tmp.indexOf(".");
    	if(indexOfDecimal != -1){
	    	int tmpLength = tmp.substring(indexOfDecimal+1,tmp.length()).length();
	    	
	    	if(tmpLength > 2){
	    		tmp = tmp.substring(0, indexOfDecimal+3);
	    	}
	    	DebugUtil.println("subStringDecimalNDigit after = " + tmp);
	    	return tmp;
    	}
    	
    	return tmp;
    	
    }

    /**
     * Formats with getFractionDigit, strips grouping commas and parses back: (1234.567, 2, 2)
     * gives "1,234.57", then 1234.57.
     */
    public static double getFractionDigitDouble(double d, int minFac, int maxFac){
    	
    	return Double.parseDouble(stringDelChar(getFractionDigit(d, minFac, maxFac), ','));
    }
    
    /**
     * Null or "" gives null; commas are removed and any fraction dropped, so "1,234.99" gives
     * 1234; other non-digits throw NumberFormatException.
     */
    public static BigInteger generateBigIntByString(String str) throws NumberFormatException{
    		
    	String result = "";
    	if(str == null || str.equals("")) return null;
		else{
			
			// Commas are stripped before the point is searched for, so grouping never ends up in
			// the integer text.
			result = stringDelChar(str, ',');
			if(result.indexOf(".") != -1){
				result = result.substring(0,result.indexOf("."));
			}					
		}    			
    	
    	return new BigInteger(result);    	
    }
    
    
    /**
     * Checks line length and line count of user text and returns it unchanged when it passes; a
     * failure throws a plain Exception whose message states the limit.
     */
    public static String verifyTextArea(String text, int maxLineLength, int lineLimit) throws Exception{
	
	Vector result_tokenVct = new Vector();	
	// StringTokenizer skips empty tokens, so blank lines count toward neither limit, and a
	// trailing carriage return stays part of its line and counts toward the length.
	StringTokenizer token = new StringTokenizer(text, "\n");
	DebugUtil.println("token size = "+token.countTokens());
	String str;
	int i=1;
	while(token.hasMoreTokens()){
		str = token.nextToken();
		DebugUtil.println("String Size = "+str.length());
		if(str.length() > maxLineLength){
			throw new Exception(maxLineLength+" charecters per line allowed");
		}else{	
			result_tokenVct.add(str);
		}
		i++;
	}
	
	DebugUtil.println("line Size = "+result_tokenVct.size());
	// A lineLimit of 0 turns the line-count check off.
	if(lineLimit != 0 && result_tokenVct.size() > lineLimit){
		throw new Exception("Maximum limit of "+lineLimit+" lines allowed");
	}
	return text;
}
    
    /**
     * Right-pads code with c up to count characters: ("5", '0', 3) gives "500"; unlike addChar, an
     * empty code is padded too, and longer codes come back unchanged.
     */
    public static String addCharAtBack(String code, char c, int count){
		if(code == null) return code;
		
		int len = count - code.length();
		
		// len can exceed count only for a negative length, which no String has, so this test never
		// returns early.
		if(len > count) return code;
		
		for(int i=0; i<len; i++){
			code = code + String.valueOf(c);
		}

		return code;
	}

    /**
     * Cuts or pads the fraction of Double.toString text without rounding: 1.5 with (2, 4) gives
     * "1.50" and 3.14159 with (2, 3) gives "3.141".
     */
    public static String getFractionDigitNotRound(double d, int minFac, int maxFac){
    	String dStr = Double.toString(d);
		String intValue = "";
		String fracValue = "";
		if(dStr.indexOf(".") != -1){
			StringTokenizer token = new StringTokenizer(dStr,".");
			intValue=token.nextToken();
			fracValue=token.nextToken();
			
			// Padding happens only when the fraction is shorter than minFac, cutting only when it
			// is longer than maxFac; lengths in between are kept.
			if(fracValue.length() < minFac){
				fracValue = addCharAtBack(fracValue, '0', minFac);
			}else if(fracValue.length() > maxFac){
				fracValue = fracValue.substring(0,maxFac);
			}
			dStr = intValue+"."+fracValue;
		}else{
			// Text without a point gets one added followed by minFac zeros, since fracValue is
			// still empty here.
			dStr += ".";
			dStr += addCharAtBack(fracValue, '0', minFac);
		}
		return dStr;
    }
    
    /**
     * Rounds half-up on the decimal digits of Double.toString text: 2.345 with maxFac 2 looks at
     * the third digit 5 and gives "2.35".
     */
    public static String getFractionDigitRoundNumber(double d, int minFac, int maxFac){
    	
    	String dStr = Double.toString(d);
		String intValue = "";
		String fracValue = "";
		if(dStr.indexOf(".") != -1){
			StringTokenizer token = new StringTokenizer(dStr,".");
			intValue=token.nextToken();
			fracValue=token.nextToken();
			
			if(fracValue.length() < minFac){
				fracValue = addCharAtBack(fracValue, '0', minFac);
			}else if(fracValue.length() > maxFac){
				// The digit right after the kept ones decides rounding; "3.141" with maxFac 2 sees
				// 1 and keeps "14".
				if(Integer.parseInt(String.valueOf(fracValue.charAt(maxFac))) >= 5){
					// The kept digits are read as an int and incremented, so maxFac must stay at
					// most 9; addChar puts back leading zeros lost by the int, as 0.046 with
					// maxFac 2 goes "04" to 5 to "05".
					fracValue = addChar(String.valueOf(Integer.parseInt(fracValue.substring(0,maxFac))+1), '0', maxFac);
					// A carry past the last kept digit adds one to the integer part: 1.996 with
					// maxFac 2 goes "99" to 100, so the result becomes "2.00".
					if(Integer.parseInt(fracValue) >= Math.pow(10,maxFac)){
						intValue = String.valueOf(Integer.parseInt(intValue)+1);
						fracValue = addChar("0", '0', maxFac);
						DebugUtil.println(fracValue);
					}
				}else{
					fracValue = fracValue.substring(0,maxFac);
				}
			}
			dStr = intValue+"."+fracValue;
		}else{
			dStr += ".";
			dStr += addCharAtBack(fracValue, '0', minFac);
		}
		return dStr;
    }
    
    /**
     * Null in any argument gives null; a delimiter longer than one character is replaced
     * everywhere as a literal by String.replace.
     */
    public static String replace(String inputStr, String delimStr, String replaceStr){
    	
    	if(inputStr == null || delimStr == null || replaceStr == null) return null;    
    	
    	// For a single-character delimiter, ("a,b,,c", ",", ";") gives "a;b;;c".
    	if(delimStr.length() > 1) return inputStr.replace(delimStr, replaceStr);
    	// returnDelims true makes each delimiter its own token, so the loop can swap it out while
    	// keeping the text between.
    	StringTokenizer tokenStr = new StringTokenizer(inputStr, delimStr, true);
    	String returnStr = "", buff; 
    	
    	while(tokenStr.hasMoreTokens()){    		
		    buff = tokenStr.nextToken();
		    
		    // A token equal to the delimiter, ignoring case, is replaced; all others are copied
		    // unchanged.
		    if(buff.equalsIgnoreCase(delimStr)) buff = replaceStr;
		    
		    returnStr += buff;		    
    	}
    	
    	return returnStr;   	
    }
    
	/**
	 * Removes every occurrence of deletedStr, one per recursive call; null in either argument
	 * gives null.
	 */
	public static String deleteString(String inputStr, String deletedStr){
    	
    	if(inputStr == null || deletedStr == null) return null;    
    	
    	StringBuffer returnStr = new StringBuffer(inputStr);    	
    	if(inputStr.indexOf(deletedStr) >= 0){
	    	// Removal can join text into a new match that is removed on the next call, so "aabb"
	    	// with "ab" becomes "ab" and then "".
	    	String tempStr = returnStr.delete(inputStr.indexOf(deletedStr), inputStr.indexOf(deletedStr)+deletedStr.length()).toString();				    
		    return deleteString(tempStr, deletedStr);		    
    	}    	
    	
    	return inputStr;   	
    }
    /**
     * Keeps only upper-case A to Z and the digits 0 to 9, in order: "ab-C1 2" gives "C12"; null
     * gives "".
     */
    public static String cutAtoZand0to9(String input){
    	
    	StringBuffer resultString = new StringBuffer();
    	
    	if(input == null){
    		return "";
    	}
    	char[] char_ar = input.toCharArray();
    	
    	// Lower-case letters, spaces and punctuation are dropped, not converted.
    	for(int i=0;i<char_ar.length;i++){
    		if((char_ar[i]=='A')|| 
    		   (char_ar[i]=='B')|| 
    		   (char_ar[i]=='C')|| 
    		   (char_ar[i]=='D')|| 
    		   (char_ar[i]=='E')||
    		   (char_ar[i]=='F')||
    		   (char_ar[i]=='G')||
    		   (char_ar[i]=='H')||
    		   (char_ar[i]=='I')||
    		   (char_ar[i]=='J')||
    		   (char_ar[i]=='K')||
    		   (char_ar[i]=='L')||
    		   (char_ar[i]=='M')||
    		   (char_ar[i]=='N')||
    		   (char_ar[i]=='O')||
    		   (char_ar[i]=='P')||
    		   (char_ar[i]=='Q')||
    		   (char_ar[i]=='R')||
    		   (char_ar[i]=='S')||
    		   (char_ar[i]=='T')||
    		   (char_ar[i]=='U')||
    		   (char_ar[i]=='V')||
    		   (char_ar[i]=='W')||
    		   (char_ar[i]=='X')||
    		   (char_ar[i]=='Y')||
    		   (char_ar[i]=='Z')||
    		   (char_ar[i]=='0')||
    		   (char_ar[i]=='1')||
    		   (char_ar[i]=='2')||
    		   (char_ar[i]=='3')||
    		   (char_ar[i]=='4')||
    		   (char_ar[i]=='5')||
    		   (char_ar[i]=='6')||
    		   (char_ar[i]=='7')||
    		   (char_ar[i]=='8')||
    		   (char_ar[i]=='9')
    		)
    		{
    			
    			resultString.append(char_ar[i]);
    		}
    	}
    	
   	return resultString.toString();
    	
    }
    
    /**
     * Cuts to digit decimal places by flooring the scaled value: (2.379, 2) gives 2.37, and
     * negatives move down, so -2.371 gives -2.38.
     */
    public static double floorDecimalDigitDouble(double value, double digit){
    	
    	double multiplyer = Math.pow(10,digit);
    	
    	return Math.floor(value*multiplyer)/multiplyer;
    }
    
    /**
     * Math.round rounds halves toward positive infinity, so (2.5, 0) gives 3.0 while (-2.5, 0)
     * gives -2.0.
     */
    public static double roundDecimalDigitDouble(double value, double digit){
    	double multiplyer = Math.pow(10,digit);
    	
    	return Math.round(value*multiplyer)/multiplyer;
    }
    
    /**
     * Drops the fraction of a double by rewriting its Double.toString text, handling both plain
     * text and the exponent form used for large values.
     */
    public static BigInteger doubleToBigInteger(double value){
    	StringBuffer strValue = new StringBuffer(Double.toString(value));
    	
    	
    	if(strValue.toString().indexOf("E") < 0){
    		// Plain text such as "123.9" is cut at the point, giving 123, so the result truncates
    		// toward zero.
    		strValue.replace(strValue.toString().indexOf("."), strValue.toString().length(), "");
    		
    		return new BigInteger(strValue.toString());
    	}else{
    		
    		// Exponent text splits into mantissa and power: "1.2345E7" gives mantissa "1.2345" and
    		// power 7.
    		StringTokenizer tok = new StringTokenizer(strValue.toString(), "E");    	 	
    	 	
    		StringBuffer strReturn = new StringBuffer(tok.nextToken());
    		int pow = Integer.parseInt(tok.nextToken());
    		if(strReturn.toString().indexOf(".") <0){// if not contain .
    			for(int i=0;i<pow;i++){
    				strReturn.append("0");
    			}
    		}else{
    			int decimalDigit = (strReturn.toString().length()-strReturn.toString().indexOf(".")-1);
    			// When the power covers every mantissa decimal, zeros are appended and the point
    			// removed: 1.2345E7 has 4 decimals and power 7, so "1.2345000" becomes 12345000.
    			int noOfZero = pow-decimalDigit;
    			if(noOfZero>=0){
    				for(int i=0;i<noOfZero;i++){
    					strReturn.append("0");
    				}
    				strReturn.deleteCharAt(strReturn.toString().indexOf("."));
    			}else{
    				// When the mantissa has more decimals than the power, the point is moved right
    				// by the power and the rest cut: "1.23456789E7" becomes "12345678.9" and then
    				// 12345678.
    				int indexOfDot = strReturn.toString().indexOf(".");
    				indexOfDot+=pow;
    				strReturn.insert(indexOfDot+1,".");
    				strReturn.deleteCharAt(strReturn.toString().indexOf("."));
    				strReturn = new StringBuffer(strReturn.substring(0,strReturn.toString().indexOf(".")));
    			}
    			
    		}
    	   	
    	 	return new BigInteger(strReturn.toString());
    	}
    }
    
    /**
     * True when the text is null or contains no ampersand.
     */
    public static boolean validateAmbersand(String inputStr){
    	if(inputStr == null || inputStr.indexOf("&") == -1){
    		return true;
    	}else{
    		return false;
    	}
    }    
    /**
     * Rounds to two places by formatting with "0.00" and parsing back; 1.234 gives 1.23 and 2.5
     * gives 2.5, with DecimalFormat's default half-even rounding.
     */
    public static double getNumberDecimal2(double decimal){
	    DecimalFormat decimalFormat = new DecimalFormat("0.00");
	    return Double.parseDouble(decimalFormat.format(decimal));	
    }
    
    /**
     * Builds block-based paging links that post to FrontController, plus an items-per-page
     * selector; it also writes lastPage back into dsp, so callers read the updated paging state
     * after this call.
     */
    public static String displayHtmlValueListHandler(DisplayParameterM dsp, String formName){
    	StringBuffer out = new StringBuffer("");
    	
		// A Back link appears on every block but the first and asks the controller for the
		// previous block number.
		if(dsp.getCurrBlock() != 1){
			out.append("<a href = \"FrontController?action=changeBlock&currentBlock="+(dsp.getCurrBlock()-1)+"\">");
			out.append("&lt;&lt;Back");
			out.append("</a>&nbsp;");
		}
		out.append("<b>Page</b>&nbsp;");
		// Ceiling division of the total row count by items per page, so 45 rows at 10 per page
		// give 5 pages.
		int totalPage = (dsp.getSelectCount()/dsp.getItemPerPage());
		
		if((dsp.getSelectCount()%dsp.getItemPerPage()) != 0)
			totalPage++;
				
		// lastPage is exclusive: with firstPage 1 and 5 pages it becomes 6 and the loop writes
		// pages 1 to 5.
		dsp.setLastPage(dsp.getFirstPage()+totalPage);
			
		for(int i=dsp.getFirstPage();i< dsp.getLastPage();i++){ 
			
			if(i == dsp.getCurrentPage())
				out.append(i+"&nbsp;");
			else{
				out.append("<a href = \"FrontController?action=changePage&currentPage="+i+"\">");
				out.append(i);
				out.append("</a> &nbsp;");
			}
		}
			
			// By operator precedence this tests (selectCount % itemPerPage) * pagePerBlock, so
			// Next shows when the count is an exact multiple of the page size: 40 rows at 10 per
			// page show it, 45 do not.
			if( dsp.getSelectCount() % dsp.getItemPerPage() * dsp.getPagePerBlock() == 0){
				out.append("&nbsp;<a href = \"FrontController?action=changeBlock&currentBlock="+(dsp.getCurrBlock()+1)+"\">");
				out.append("Next&gt;&gt;");
				out.append("</a>&nbsp;");
			}
							
		out.append("&nbsp;&nbsp;&nbsp;");						
		out.append("<br><br><b>Display</b>&nbsp;");
		// Changing the selector writes changeItemPerPage into the form's action field and submits
		// it, so the named form must have a field named action.
		out.append("<select name=\"itemPerPage\" id=\"itemPerPage\" onChange=\"JavaScript:document."+formName+".action.value='changeItemPerPage';document."+formName+".submit();\">");
		out.append("");
		
		// Offers 10, 20, 30 and 40 items per page; a current setting outside these leaves no
		// option marked selected.
		for(int i=10;i<50;i+=10){
			
			if(dsp.getItemPerPage() == i){
				out.append("<option value=\""+i+"\" selected>"+i+"</option>");
			}else{
				out.append("<option value=\""+i+"\">"+i+"</option>");
			}
		}
					
		out.append("</select>");
		out.append("&nbsp;<b>Item/Page</b>");
			
		return out.toString();		
    }
	
	/**
	 * Returns a new array sorted ignoring case; equal-ignoring-case strings keep their input
	 * order, so {"b", "A", "a"} gives {"A", "a", "b"}.
	 */
	public static String[] sortStringArray(String[] texts) {
		
	    Vector v = new Vector();
	    
	    for(int i=0;i<texts.length;i++){
	    	v.add(texts[i]);
	    }
	    
	    // Collections.sort is stable; a null element makes the case-insensitive comparator throw
	    // NullPointerException.
	    Collections.sort(v, String.CASE_INSENSITIVE_ORDER);
	    
	    String[] ret = new String[v.size()];
	    
	    for(int i=0;i<v.size();i++){
	    	ret[i] = (String)v.get(i);
	    }
	    
	    return ret;
	}
	
	/**
	 * 0 gives "" and any other int its decimal text, so a zero field shows blank.
	 */
	public static String displayIntZeroToEmpty(int intZero)
	{
		String EmpString = "";
		if(intZero == 0)
		{
			EmpString = "";
		}
		else {EmpString= Integer.toString(intZero);}
		return EmpString;
	}
	/**
	 * Null or "" gives 0; other text goes to Integer.parseInt, so " 5" or "5.0" throws
	 * NumberFormatException.
	 */
	public static int displayEmptyTOIntZero(String EmptyString)
	{
		int intZero = 0;
		
		if (EmptyString == null)
		{
			intZero = 0;
		}
		else if (EmptyString.equals(""))
		{
			intZero = 0;
		}
		else { intZero = Integer.parseInt(EmptyString);}
		return intZero;
	}
	
	/**
	 * Multi-row list of CacheDataM entries showing five rows; only the one option matching
	 * selectedValue can be marked selected, and there is no placeholder.
	 */
	public static String displaySelectTagMultple(Vector v, String selectedValue, String listName, String mode){

    	if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
    		return "";
    	
          CacheDataM obj = null;
          String value="", name = "";

				// Unlike displaySelectTag, VIEW does not special-case an empty or "null" selected
				// value; a null one finds no match and gives "".
				if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){

        		for (int i=0; i<v.size(); i++){
        			obj = (CacheDataM)v.get(i);
        			if (obj.getCode() != null && selectedValue!=null && obj.getCode().trim().equals(selectedValue.trim())){
        				name = obj.getShortDesc();
        				break;
        			}
        		}
        		return name;

        }

    	// The multiple attribute lets the user pick several options, though this builder
    	// preselects at most one.
    	String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" multiple size=5>";

        for (int i=0; i<v.size(); i++){
			obj = (CacheDataM)v.get(i);
			value = obj.getCode();
			name = obj.getShortDesc();
			if (value != null && selectedValue != null && value.trim().equals(selectedValue.trim())){
				str = str + "<option value = " +'"'+value+'"'+" selected>"+name+"</option>";
			}else{
				str = str + "<option value = " +'"'+value+'"'+">"+name+"</option>";
			}
		}
		return str + "</select disabled>";
	}
	

    /**
     * Same windowed arithmetic as the eight-argument displaySeqList, but the window number travels
     * as pageIndex2 and the jump links are labelled Back and Next.
     */
    public static String displaySeqList2(int listSize, int pagePerPage,
			int pageIndex, int numberPerPage, int startIndex, String url, String startIndexString, String countString) {
 
		StringBuffer urlS = new StringBuffer("Page&nbsp;");
		int totalPage = listSize / numberPerPage;
		if (listSize % numberPerPage > 0) totalPage++;
		int currentPage = startIndex / numberPerPage + 1;		
		if (listSize == 0) {
			currentPage = 0;
		}
		urlS.append(currentPage + "" ).append( "/").append(totalPage + "&nbsp;");

		int pageStartIndex = 0;
		int nextPageIndex = (pageIndex *  pagePerPage);
		int previousPageIndex = ((pageIndex - 1) *  pagePerPage);
		
		int allPageIndex = totalPage / pagePerPage;
		if (totalPage % pagePerPage > 0) allPageIndex++;
		
		int jumpStartIndex;
		// Back jumps to the first item of the previous window, (pageIndex-2) windows of
		// pagePerPage pages each.
		if(pageIndex > 1){// <<back
			jumpStartIndex = (pageIndex - 2) * (numberPerPage * pagePerPage);
			urlS.append("<A href=\"").append(url) ;
			urlS.append("&").append(startIndexString ).append("=" ).append( jumpStartIndex + "" ).append("&" );
			urlS.append(countString).append("=" ).append( numberPerPage+"" ) ;
			urlS.append("&pageIndex2").append("=" ).append( (pageIndex-1) + "" ) ;
			urlS.append("\">").append( "Back" ).append( "</A>&nbsp;") ;
		}
		for (int i = 0; i < totalPage; i++) {
			
			pageStartIndex = i * numberPerPage;
			if(i < nextPageIndex && i >= previousPageIndex){
				if((i + 1)==currentPage)	
					urlS.append(" "+(i + 1)+" "); //current Page
				else{
					urlS.append("<A href=\"").append(url) ;
					urlS.append("&").append(startIndexString ).append("=" ).append( pageStartIndex + "" ).append("&" );
					urlS.append(countString).append("=" ).append( numberPerPage+"" ) ;
					urlS.append("&pageIndex2").append("=" ).append( pageIndex + "" ) ;
					urlS.append("\">").append( (i+1) + "</A>&nbsp;");
				}
			}
	
		}
		
		if(pageIndex < allPageIndex ){// next>>
			jumpStartIndex = (nextPageIndex) * (numberPerPage);
			urlS.append("<A href=\"").append(url) ;
			urlS.append("&").append(startIndexString ).append("=" ).append( jumpStartIndex + "" ).append("&" );
			urlS.append(countString).append("=" ).append( numberPerPage+"" ) ;
			urlS.append("&pageIndex2").append("=" ).append( (pageIndex+1) + "" ) ;
			urlS.append("\">").append( "Next" ).append( "</A>&nbsp;") ;
		}

		return urlS.toString();
	}
    
    /**
	 * Appends the elements of the second vector to the first one.
	 */
	public static Vector concadVector(Vector firstVector , Vector secondVector){
		// Appends into firstVector itself and returns it, so the caller's first Vector changes;
		// either argument null gives null and nothing changes.
		if((firstVector == null)||(secondVector == null)) return  null ;

		for (int i = 0; i < secondVector.size(); i++) {
			firstVector.addElement((secondVector.get(i)));
		}
		return firstVector ;
	}
	
	/**
	 * get Vector from string with token
	 */
	public static Vector getVectorFromTokenString(String inputStr, String token){
		// Null, blank input or a blank token gives an empty Vector.
		if((inputStr == null)||(inputStr.trim().equalsIgnoreCase("")))   return new Vector();
		else if((token == null)||(token.trim().equalsIgnoreCase("")))return new Vector();		
		
		StringBuffer buff = new StringBuffer(inputStr) ;
		if((buff.toString().trim().endsWith(token))){
			buff.delete(buff.toString().lastIndexOf(token), buff.toString().length());
		}
		Vector results = new Vector();
		// StringTokenizer treats token as a set of delimiter characters and skips empty pieces, so
		// "a,b,,c," with "," gives [a, b, c], and a token of "ab" splits on either letter.
		StringTokenizer tokenizer = new StringTokenizer(inputStr, token);
		while(tokenizer.hasMoreTokens()){
			results.addElement(tokenizer.nextToken());
		}
		return results ;
	}
	
	/**
	 * True only when some element equals str exactly, case included; a null or empty Vector gives
	 * false, and every element must be a String.
	 */
	public static boolean IsRegion(Vector Role ,String str){
		boolean result = false ;
		if((Role==null)||(Role.size()<=0)) return false;
		
		for (int i = 0; i < Role.size(); i++) {
			String temp = (String)Role.elementAt(i);
			if((temp.equals(str))){
				result = true;
				break ;
			}
		}
		if(result){
			return  result ;
		}
		
		return result;
	}
	
	/**
	 * Function for convert New FA CODE to Old FA CODE
	 * @param faCode
	 */
	public static String formatNewFACodetoOldFACode(String faCode){
		
		// Removes every 'A' when one is present, otherwise every 'D'; only one letter is removed,
		// so "A12D3" gives "12D3"; null gives null.
		if(faCode != null && faCode.indexOf("A") >= 0){
			return stringDelChar(faCode, 'A');
		}else if(faCode != null && faCode.indexOf("D") >= 0){
			return stringDelChar(faCode, 'D');
		}else
			return faCode;
	}
	
	
	/**
	 * Strips commas and parses the rest as a double: "1,234.5" gives 1234.5; null or "" gives 0.0.
	 */
	public static double replaceComma(String num){
	double d = 0;
	if(num != null && !num.equals("")){
	StringBuffer buf = new StringBuffer(num);
	int size = buf.length();
	for(int i=0; i<buf.length(); i++){
		char c = buf.charAt(i);
		Character cW = new Character(c);
		Character compare = new Character(',');
	
		if(cW.equals(compare)){
		buf.replace(i,i+1,"");
		}
	}
	d = Double.parseDouble(buf.toString());
	}
	return d;
	}
	/**
	 * Removes occurrences of someChar and returns the text; null or "" gives "".
	 */
	public static String removeSomeChar(String num,char someChar){
		if(num != null && !num.equals("")){
		StringBuffer buf = new StringBuffer(num);
		int size = buf.length();
		for(int i=0; i<buf.length(); i++){
			char c = buf.charAt(i);
			Character cW = new Character(c);
			Character compare = new Character(someChar);
		
			if(cW.equals(compare)){
			buf.replace(i,i+1,"");
			}
		}
		
		return buf.toString();
		}
		return "";
		}
	
	/**
	 * PHONE NUMBER
	 */
	public static String addPhonePattern(String num){
		
		// The single | evaluates both sides, which is harmless because "".equals(null) is false
		// rather than throwing.
		if(num == null | "".equals(num)) return "";
		
		StringBuffer buf = new StringBuffer(num);
		int size = buf.length();
		if(size > 0){
			// A dash goes after the first character and, once the text is longer than five,
			// another at index 6 of the already-dashed buffer: "123456789" becomes "1-23456789"
			// and then "1-2345-6789".
			buf.insert(1, '-');
			if(buf.length() > 5){
				buf.insert(6, '-');
			}
			return buf.toString();
		}
	return num;
	}
	/**
	 * Formats with a DecimalFormat pattern under the default locale; with comma grouping and a
	 * point for decimals, ("#,##0.00", 1234.5) gives "1,234.50".
	 */
	public static String formatNumber(String pattern, double number){
		DecimalFormat decp = new DecimalFormat(pattern);
		return decp.format(number);
	}
	/**
	 * 0.0 and -0.0 both compare equal to zero and give ""; other values use Double.toString, so
	 * 1.5 gives "1.5" and 1.0E7 keeps its exponent form.
	 */
	public static String displayDoubleZeroToEmpty(double doubleZero)
	{
		String EmpString = "";
		if(doubleZero == (double)0 )
		{
			EmpString = "";
		}
		else {EmpString= Double.toString(doubleZero);}
		return EmpString;
	}
	
	/**
	 * Only the exact texts "0", "0.00" and ".00" are blanked; "0.0" or " 0" come back unchanged.
	 */
	public static String displayDoubleZeroToEmpty(String doubleZero)
	{
		String EmpString = "";
		if( doubleZero.equals("0")  || doubleZero.equals("0.00") || doubleZero.equals(".00"))
		{
			EmpString = "";
		}
		else {EmpString= doubleZero;}
		return EmpString;
	}
	/**
	 * Null or "" gives 0.0; other text goes to Double.parseDouble, which accepts surrounding
	 * whitespace.
	 */
	public static double displayEmptyTODoubleZero(String EmptyString)
	{
		double doubleZero = (double)0;
		
		if (EmptyString == null)
		{
			doubleZero = (double)0;
		}
		else if (EmptyString.equals(""))
		{
			doubleZero = (double)0;
		}
		else { doubleZero = Double.parseDouble(EmptyString);}
		return doubleZero;
	}
	
	/**
	 * return Vector แยก String ที่มี separator คั่นทุกๆtoken
	 * @param String separator, String str
	 * @return Vector vReuslt
	 */ 
	public static Vector split(String separator, String str){
		// Splits on the separator as literal text and keeps empty pieces, always returning at
		// least one element: split(",", "a,,b,") gives ["a", "", "b", ""].
		Vector vResult = new Vector();
		int start = 0;

		int index = str.indexOf(separator);
		while(index!=-1){		

			vResult.add(str.substring(start,index));
			str = str.substring(index + separator.length());
			index = str.indexOf(separator);
		}
		vResult.add(str);

		return vResult;
	}
	
	/**
	 * Checked when compare equals value; compare must not be null, and it is also the box's
	 * submitted value.
	 */
	public static String displayCheckBox(String value, String name, String compare, String jScript){
		String chk = "";
		if(compare.equals(value)){
				chk = "checked";
		}
		// jScript follows the value attribute with no space, so it should start with one.
		return "<INPUT TYPE=\"checkbox\""+chk+"  NAME=\""+name+"\" value=\""+compare+"\""+jScript+">";
	}
	/**
	 * Keeps the same millisecond instant, now typed for JDBC use.
	 */
	public static java.sql.Date parseDate(java.util.Date uDate){
		return new java.sql.Date(uDate.getTime());
	}
	/**
	 * Converts back to a plain Date with the same millisecond instant.
	 */
	public static java.util.Date parseDate(java.sql.Date sDate){
		return new java.util.Date(sDate.getTime());
	}
	
	/**
	 * Returns name when it is non-empty, otherwise title; the two are never combined.
	 */
	public static String returnTitleandName(String title , String name){
		String reStr = "";
		if(name != null && !(name.equals(""))) reStr = name;
		else reStr = title;
		return reStr;
	}
	// select tag without the "Please Select" option
	public static String displaySelectTagB(Vector v, String selectedValue, String listName, String mode){
	
		// Same behaviour as displaySelectTag apart from the missing placeholder.
		if(mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN))
			return "";
		
		  CacheDataM obj = null;
		  String value="", name = "";
	
		if(mode != null && mode.equals(DISPLAY_MODE_VIEW)){
	
			if (selectedValue != null && !selectedValue.equals("null") && !selectedValue.equals("")){
				for (int i=0; i<v.size(); i++){
					obj = (CacheDataM)v.get(i);
					if (obj.getCode() != null && selectedValue!=null && obj.getCode().trim().equals(selectedValue.trim())){
						name = obj.getShortDesc();
						break;
					}
				}
				return name;
			}else
				return "";
	
		}
	
		// With no placeholder and no match, no option carries selected, so the browser shows the
		// first code as the choice.
		String str = "<select name="+ '"'+listName+'"'+" class=\"ComboBox\" >";
	
			if (v != null){
				try {
					for (int i = 0; i < v.size(); i++) {
						obj = (CacheDataM) v.get(i);
						value = displayHTML(obj.getCode()).trim();
						name = displayHTML(obj.getShortDesc()).trim();
						if (value != null && selectedValue != null
								&& !selectedValue.equals("")
								&& value.trim().equals(selectedValue.trim())) {
							str = str + "<option value = " + '"' + value + '"'
									+ " selected>" + name + "</option>";
						} else {
							str = str + "<option value = " + '"' + value + '"'
									+ ">" + name + "</option>";
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		return str + "</select>";
	}
	/**
	 * Moves the year field forward by 543 and keeps month, day and time; null gives null.
	 */
	public static java.sql.Date parseEngToThaiDate(java.sql.Date sDate){
		if(sDate != null){
			Calendar ca = Calendar.getInstance(Locale.US);
			ca.setTime(sDate);
			int year = ca.get(Calendar.YEAR);
			// The lenient calendar rolls days that do not exist in the new year forward, so 29
			// February 2024 becomes 1 March 2567 because 2567 is not a leap year.
			year+=543;
			ca.set(Calendar.YEAR,year);
			sDate = new java.sql.Date(ca.getTime().getTime());
			return sDate;
		}return null;
	}
	/**
	 * Moves the year field back by 543, undoing parseEngToThaiDate for dates that exist in both
	 * years; null gives null.
	 */
	public static java.sql.Date parseThaiToEngDate(java.sql.Date sDate){
		if(sDate != null){
			Calendar ca = Calendar.getInstance(Locale.US);
			ca.setTime(sDate);
			int year = ca.get(Calendar.YEAR);
			year-=543;
			ca.set(Calendar.YEAR,year);
			sDate = new java.sql.Date(ca.getTime().getTime());
			return sDate;
		}return null;
	}
	/*
	 * Function: Add Slash at front of Special Character
	 * */
	public static String addSlashAtFrontOfSpecialChar(String str){
		// Puts a backslash before each backslash, single quote and double quote: O'Neil becomes
		// O\'Neil, and a"b\ becomes a\"b\\.
		String returnStr = "";
		Vector posi = new Vector();
		for(int i=0;i<str.length();i++){
			char ch = str.charAt(i);
			if(ch == '\\'){
				posi.add(new Integer(i));
			}else if(ch == '\''){
				posi.add(new Integer(i));
			}else if(ch == '"'){
				posi.add(new Integer(i));
			}
		}
		int start = 0;
		int end = 0;
		
		// Each segment ends just before a special character and start is set to that character's
		// index, so the character itself opens the next copied segment after its added backslash.
		for(int t=0;t<posi.size();t++){
			end = ((Integer)posi.get(t)).intValue();
			returnStr += str.substring(start,end);
			returnStr += '\\';
			start = end;
		}
		returnStr += str.substring(start, str.length());
		return returnStr;
	}
	
	/**
	 * Password field: VIEW shows one asterisk per character of the value, and EDIT or a null mode
	 * builds a password INPUT with the escaped value, scriptAction and maxlength.
	 */
	public static String displayPasswordTagScriptAction(String value,
			String mode, String inputSize, String inputFieldName, String inputStyle, String scriptAction, String maxLength) {
		String returnStr = null;

		if(value == null) value = "";
		
		if (mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_VIEW)) {
			// A null value became "" above, so VIEW then shows nothing; a value of 4 characters
			// shows "****".
			int len = value.length(); 
			returnStr = "";
			for(int i=0;i<len;i++){
				returnStr += "*";
			}
			return returnStr;
		} else if (mode == null || mode.equalsIgnoreCase(DISPLAY_MODE_EDIT)) {
			returnStr = "<INPUT size=" + doubleQuote + inputSize + doubleQuote
					+ " type=" + doubleQuote + "password" + doubleQuote
					+ " name=" + doubleQuote + inputFieldName + doubleQuote
					+ " class=" + doubleQuote + inputStyle + doubleQuote
					+ " value=" + doubleQuote + escapeHtmlAttribute(value) + doubleQuote + " "
					+ scriptAction + " maxlength = " + doubleQuote + maxLength
					+ doubleQuote + ">";

		} else if (mode != null && mode.equalsIgnoreCase(DISPLAY_MODE_HIDEN)) {
			return "";
		} else {
			return "";
		}
		DebugUtil.println("displayInputTag>> " + returnStr);
		return returnStr;
	}
}
