/*
 * Checks DisplayFormatUtil's HTML output against exact strings: select tags built from CacheDataM
 * lists, the paging bar of DisplayParameterM, sequence links that carry pageIndex2, and small text
 * and number helpers. Because the expected strings are exact, any change to spacing, quoting or
 * attribute order in the helpers breaks these tests.
 */
package com.belrano.j2ee.pattern.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrano.cache.data.CacheDataM;

import java.math.BigInteger;
import java.util.Vector;

import org.junit.Test;

/** DisplayFormatUtil's HTML helpers with CacheDataM lists and the paging HTML. */
public class HtmlHelperJobTest {

	/**
	 * Fills only code and shortDesc, the two fields the select helpers read here.
	 */
	private static CacheDataM cacheM(String code, String shortDesc) {
		CacheDataM m = new CacheDataM();
		m.setCode(code);
		m.setShortDesc(shortDesc);
		return m;
	}

	@Test
	public void selectTagFromCacheList() {
		Vector list = new Vector();
		list.add(cacheM("A", "Alpha"));
		list.add(cacheM("B", "Beta"));
		// In edit mode an empty "Please Select" option comes first, and only the option whose code
		// equals "B" gets " selected".
		assertEquals("<select name=\"systemId\" class=\"ComboBox\" ><option value=\"\">Please Select</option>"
				+ "<option value = \"A\">Alpha</option><option value = \"B\" selected>Beta</option></select>",
				DisplayFormatUtil.displaySelectTag(list, "B", "systemId", DisplayFormatUtil.DISPLAY_MODE_EDIT));
		// In view mode the tag is replaced by the matching shortDesc alone.
		assertEquals("Beta", DisplayFormatUtil.displaySelectTag(list, "B", "systemId", DisplayFormatUtil.DISPLAY_MODE_VIEW));
		// The multiple variant has no blank option and size=5; a null selection marks no option.
		assertEquals("<select name=\"systemId\" class=\"ComboBox\" multiple size=5><option value = \"A\">Alpha</option>"
				+ "<option value = \"B\">Beta</option></select disabled>",
				DisplayFormatUtil.displaySelectTagMultple(list, null, "systemId", DisplayFormatUtil.DISPLAY_MODE_EDIT));
		// a stored value shows as text in view mode, as it does in the edit field
		assertEquals("Tom &amp; Jerry", DisplayFormatUtil.displayInputTag("Tom & Jerry", DisplayFormatUtil.DISPLAY_MODE_VIEW, "10", "name", "InputBox"));
	}

	@Test
	public void pagingFromDisplayParameterM() {
		DisplayParameterM dsp = new DisplayParameterM();
		// initial() sets the defaults that the page-size checks below rely on.
		dsp.initial();
		Vector items = new Vector();
		for (int i = 0; i < 25; i++) {
			items.add("item" + i);
		}
		dsp.setDisplayList(items);
		dsp.setSelectCount(items.size());
		// The first page holds 10 of the 25 items, so the default page size is 10.
		assertEquals(items.subList(0, 10), dsp.getDisplayList());
		String html = DisplayFormatUtil.displayHtmlValueListHandler(dsp, "searchForm");
		// 25 items at 10 a page make 3 pages. Page 1 is shown as plain text, and pages 2 and 3 as
		// changePage links.
		assertTrue(html.startsWith("<b>Page</b>&nbsp;1&nbsp;<a href = \"FrontController?action=changePage&currentPage=2\">2</a> &nbsp;"
				+ "<a href = \"FrontController?action=changePage&currentPage=3\">3</a> &nbsp;&nbsp;&nbsp;&nbsp;<br><br>"));
		// The page-size combo marks the current size, 10, as selected.
		assertTrue(html.indexOf("<option value=\"10\" selected>10</option><option value=\"20\">") > 0);
	}

	@Test
	public void seqListLinksCarryPageIndex() {
		// 30 items, 5 a page, 2 pages a block: block 2 holds pages 3 (current) and 4; every link of the second list carries pageIndex2
		String url = "<A href=\"FrontController?action=NextPage_ValueList&startIndex=";
		// At 5 items a page, page 4 starts at (4-1)*5 = 15. Next goes to index 20, which is page 5
		// in block 3, and Back goes to index 0 with block 1.
		assertEquals("Page&nbsp;3/6&nbsp;" + url + "0&count=5&pageIndex2=1\">Back</A>&nbsp; 3 "
				+ url + "15&count=5&pageIndex2=2\">4</A>&nbsp;" + url + "20&count=5&pageIndex2=3\">Next</A>&nbsp;",
				DisplayFormatUtil.displaySeqList2(30, 2, 2, 5, 10, "FrontController?action=NextPage_ValueList", "startIndex", "count"));
	}

	@Test
	public void deleteStringRemovesEveryMatch() {
		// Every "-" is removed, not just the first.
		assertEquals("123", DisplayFormatUtil.deleteString("-1-2-3", "-"));
	}

	/**
	 * The timeout turns a helper that never returns into a failure after 10 seconds.
	 */
	@Test(timeout = 10000)
	public void textAndNumberHelpers() {
		// Each "''" gets a space between its quotes.
		assertEquals("a' 'b", DisplayFormatUtil.convertEmptyValueToSpace("a''b", "''"));
		assertEquals("a+b+c", DisplayFormatUtil.replace("a--b--c", "--", "+"));
		// 3000000000 is above Integer.MAX_VALUE (2147483647), so the conversion must not pass
		// through int.
		assertEquals(new BigInteger("3000000000"), DisplayFormatUtil.stringToBigInteger("3000000000"));
		// The third decimal is cut off, not rounded: .919 becomes .91, not .92.
		assertEquals(12345678.91, DisplayFormatUtil.floor2DigitsDecimal(12345678.919), 0);
	}
}
