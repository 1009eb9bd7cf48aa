package com.belrano.utility.valuelist;

import java.util.Vector;

/**
 * Holds the whole result list of a search; DisplayParameterM takes one page of it at a time.
 */
public class ValueListHandler{
	private Vector list = new Vector();

	public void setList(Vector list) {
		this.list = list;
	}

	/**
	 * Elements from index from (inclusive) to index to (exclusive, cut at the end of the list).
	 */
	public Vector getElementsFromTo(int from, int to) {
		return new Vector(list.subList(from, Math.min(to, list.size())));
	}
}
