/*
 * Tests TwoDimensionTable's cell, column and row access and SessionInfo's size check over a
 * FakeRequest session. The size test stores one large serializable string and one object that
 * cannot be serialized, and expects the check to complete.
 */
package com.belrano.j2ee.pattern.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belrano.test.FakeRequest;
import com.belrano.utility.excel.TwoDimensionTable;

import java.util.Arrays;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/** TwoDimensionTable and SessionInfo. */
public class TableAndSessionJobTest {

	@Test
	public void twoDimensionTableCellsHeadersAndRows() {
		TwoDimensionTable t = new TwoDimensionTable();
		t.setValue(2, 3, "x");
		assertEquals("x", t.getValue(2, 3));
		// The coordinates are ordered, so (3, 2) is a different, empty cell from (2, 3).
		assertNull(t.getValue(3, 2));
		HashMap columns = new HashMap(), row = new HashMap();
		// After setTable replaces the storage, a row stored under the String key "1" is what
		// getRow(1) returns.
		t.setTable(new HashMap());
		t.setColumnName(columns);
		t.getTable().put("1", row);
		assertSame(columns, t.getColumnName());
		assertSame(row, t.getRow(1));
	}

	@Test
	public void sessionOverLimitCountsSerializedKilobytes() {
		HttpServletRequest request = FakeRequest.create();
		char[] text = new char[3000];
		Arrays.fill(text, 'a');
		request.getSession().setAttribute("big", new String(text));
		// A non-serializable attribute is in the session, and the size check must still give an
		// answer.
		request.getSession().setAttribute("notSerializable", new Object());
		SessionInfo info = new SessionInfo();
		// Limits 1 and 2 fall on either side of the size the 3000-character string produces, so
		// the result changes between them.
		assertTrue(info.isSessionOverLimit(request, 1));
		assertFalse(info.isSessionOverLimit(request, 2));
		assertEquals(2, info.printInfo(request));
	}
}
