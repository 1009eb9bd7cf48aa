/*
 * Checks the two number formatters against fixed strings. Money.convert groups digits by thousands
 * with commas and always prints two decimals. convertPoint, given a double or its text, prints a
 * whole value without decimals and any other value with two. MoneyConverter.convertToThaiString
 * spells an amount in Thai words.
 */
package com.belrano.utility.money;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money and MoneyConverter. */
public class MoneyJobTest {

	@Test
	public void amountsWithSeparators() {
		assertEquals("1,234,567.50", Money.convert(1234567.5));
		assertEquals("12.34", Money.convert(12.345));
		assertEquals("5", Money.convertPoint(5.0));
		assertEquals("12.50", Money.convertPoint(12.5));
		assertEquals("1.23", Money.convertPoint(1.234));
		assertEquals("1,500", Money.convertPoint("1500"));
		assertEquals("1,500.50", Money.convertPoint("1500.5"));
		assertEquals("1.23", MoneyConverter.convertPoint(1.236));
		assertEquals("1,500", MoneyConverter.convertPoint("1500"));
		// text that already has a point keeps it: no ".0" is added after it
		assertEquals("1,500.50", MoneyConverter.convertPoint("1500.5"));
		// ten million and more, a minus sign, and a rounding that carries
		assertEquals("12,345,678.50", Money.convert(12345678.5));
		assertEquals("1,234,567,890", Money.convertPoint(1234567890.0));
		assertEquals("12,345,678.90", MoneyConverter.convertPoint(12345678.9));
		assertEquals("-123,456.00", Money.convert(-123456.0));
		assertEquals("-123", Money.convertPoint(-123.0));
		// 1.995 rounds up to 2.00, carrying into the whole part. The result still keeps two
		// decimals, so a value that only becomes whole by rounding is not shortened to "2".
		assertEquals("2.00", Money.convertPoint(1.995));
		// Text input takes the same path as a double. The expected 0.30 shows that the text 0.295
		// rounds up at the half.
		assertEquals("0.30", Money.convertPoint("0.295"));
	}

	@Test
	public void amountInThaiWords() {
		String twenty = "\u00c2\u00d5\u00e8\u00ca\u00d4\u00ba", oneAfterTens = "\u00e0\u00cd\u00e7\u00b4";
		String baht = "\u00ba\u00d2\u00b7", satang = "\u00ca\u00b5\u00d2\u00a7\u00a4\u00ec", exact = "\u00b6\u00e9\u00c7\u00b9";
		String five = "\u00cb\u00e9\u00d2", ten = "\u00ca\u00d4\u00ba";
		// Each expected phrase is joined from the named pieces. 21.00 is twenty, oneAfterTens,
		// baht and then exact for the empty fraction. For 21.50, five, ten and satang take the
		// place of exact.
		assertEquals(twenty + oneAfterTens + baht + exact, MoneyConverter.convertToThaiString("21.00"));
		assertEquals(twenty + oneAfterTens + baht + five + ten + satang, MoneyConverter.convertToThaiString("21.50"));
		assertEquals(five + baht + exact, MoneyConverter.convertToThaiString("5.00"));
	}
}
