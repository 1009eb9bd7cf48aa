package com.belrano.j2ee.pattern.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belrano.cache.data.CacheDataM;

import java.util.Vector;

import org.junit.Test;

/** L4: DisplayFormatUtil's HTML helpers with CacheDataM lists and the paging HTML. */
public class HtmlHelperJobTest {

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
		assertEquals("<select name=\"systemId\" class=\"ComboBox\" ><option value=\"\">Please Select</option>"
				+ "<option value = \"A\">Alpha</option><option value = \"B\" selected>Beta</option></select>",
				DisplayFormatUtil.displaySelectTag(list, "B", "systemId", DisplayFormatUtil.DISPLAY_MODE_EDIT));
		assertEquals("Beta", DisplayFormatUtil.displaySelectTag(list, "B", "systemId", DisplayFormatUtil.DISPLAY_MODE_VIEW));
	}

	@Test
	public void pagingFromDisplayParameterM() {
		DisplayParameterM dsp = new DisplayParameterM();
		dsp.initial();
		Vector items = new Vector();
		for (int i = 0; i < 25; i++) {
			items.add("item" + i);
		}
		dsp.setDisplayList(items);
		dsp.setSelectCount(items.size());
		assertEquals(items.subList(0, 10), dsp.getDisplayList());
		String html = DisplayFormatUtil.displayHtmlValueListHandler(dsp, "searchForm");
		assertTrue(html.startsWith("<b>Page</b>&nbsp;1&nbsp;<a href = \"FrontController?action=changePage&currentPage=2\">2</a> &nbsp;"
				+ "<a href = \"FrontController?action=changePage&currentPage=3\">3</a> &nbsp;&nbsp;&nbsp;&nbsp;<br><br>"));
		assertTrue(html.indexOf("<option value=\"10\" selected>10</option><option value=\"20\">") > 0);
	}

	@Test
	public void seqListLinksCarryPageIndex() {
		// 30 items, 5 a page, 2 pages a block: block 2 holds pages 3 (current) and 4
		String url = "<A href=\"FrontController?action=NextPage_ValueList&startIndex=";
		assertEquals("Page&nbsp;3/6&nbsp;" + url + "0&count=5&pageIndex=1\">Back</A>&nbsp; 3 "
				+ url + "15&count=5&pageIndex=2\">4</A>&nbsp;" + url + "20&count=5&pageIndex=3\">Next</A>&nbsp;",
				DisplayFormatUtil.displaySeqList2(30, 2, 2, 5, 10, "FrontController?action=NextPage_ValueList", "startIndex", "count"));
	}

	@Test
	public void deleteStringRemovesEveryMatch() {
		assertEquals("123", DisplayFormatUtil.deleteString("-1-2-3", "-"));
	}
}
