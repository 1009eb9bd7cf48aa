/*
 * Tests ThaiDate, SystemDate and DisplayFormatUtil on date text: Thai and English long forms,
 * validation, several day formats, and conversion between Christian and Thai years. Every Thai
 * year here is the Christian year plus 543. The month constants are compared as the classes hold
 * them and are not read as text.
 */
package com.belrano.utility.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belrano.j2ee.pattern.util.DisplayFormatUtil;

import java.util.Date;

import org.junit.Test;

/** SystemDate, ThaiDate and the date helpers of DisplayFormatUtil (Thai year = year + 543). */
public class DateJobTest {
	// the month names as the classes hold them (TIS-620 bytes)
	static final String MARCH = "\u00c1\u00d5\u00b9\u00d2\u00a4\u00c1";
	static final String JUNE = "\u00c1\u00d4\u00b6\u00d8\u00b9\u00d2\u00c2\u00b9";

	@Test
	public void thaiAndEnglishDateTexts() {
		// 2020 + 543 = 2563. The day is shown without its leading zero.
		assertEquals("5 " + MARCH + " 2563", ThaiDate.convert("05/03/2020"));
		assertEquals("5 March 2020", ThaiDate.convertEng("05/03/2020"));
		assertTrue(ThaiDate.validate("05/03/2020"));
		// Rejects an out-of-range day (32), the wrong separator, and a letter in place of a digit.
		assertFalse(ThaiDate.validate("32/03/2020"));
		assertFalse(ThaiDate.validate("05-03-2020"));
		assertFalse(ThaiDate.validate("o5/03/2020"));
		// 2004 + 543 = 2547, and the time part is kept unchanged after the date.
		assertEquals("6 " + JUNE + " 2547 10:30", SystemDate.convertDateTime("06/06/2004 10:30"));

		java.sql.Date june6 = java.sql.Date.valueOf("2004-06-06");
		assertEquals("06/06/2004", SystemDate.convertDateTime(june6, SystemDate.DDMMYYYY));
		assertEquals("06-06-2004", SystemDate.convertDateTime(june6, SystemDate.DD_MM_YYYY));
		assertEquals("6 " + JUNE + " 2547", SystemDate.convertDateTime(june6, SystemDate.TH_DATE));
		// The English form uses the short month name and the Christian year.
		assertEquals("6 Jun 2004", SystemDate.convertDateTime(june6, SystemDate.EN_DATE));
	}

	@Test
	public void displayFormatUtilDates() throws Exception {
		// Eight digits with no separators are read as day, month, year.
		Date june6 = DisplayFormatUtil.StringToDate("06062004");
		assertEquals("06/06/2004", DisplayFormatUtil.datetoString(june6));
		// The lower-case patterns "yyyymmdd" and "dd/mm/yyyy" are accepted, and single-digit day
		// and month are parsed.
		assertEquals("06/06/2004", DisplayFormatUtil.datetoString(DisplayFormatUtil.StringToDate("20040606", "yyyymmdd")));
		assertEquals("06/06/2004", DisplayFormatUtil.datetoString(DisplayFormatUtil.StringToDate("6/6/2004", "dd/mm/yyyy")));
		assertEquals("2004-06-06", DisplayFormatUtil.DateToString(june6, "yyyy-MM-dd"));
		// Shifts the year by +543 and keeps month and day; the next line shifts it back by 543.
		assertEquals("2547-06-06", DisplayFormatUtil.parseEngToThaiDate(java.sql.Date.valueOf("2004-06-06")).toString());
		assertEquals("2004-06-06", DisplayFormatUtil.parseThaiToEngDate(java.sql.Date.valueOf("2547-06-06")).toString());
	}
}
