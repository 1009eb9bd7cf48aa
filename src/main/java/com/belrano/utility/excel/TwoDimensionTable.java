/*
 * Holds tabular data in two independent stores. getValue and setValue use rowH, a flat map keyed
 * "row,column". getRow, getColumnName and setColumnName use table, a map from row-number strings
 * to row maps in which key "0" holds the column names. table and headers stay null until setTable
 * or setHeader is called.
 */
package com.belrano.utility.excel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

public class TwoDimensionTable implements Serializable{
	/**
	 * Null until setTable, so getRow, getColumnName and setColumnName throw NullPointerException
	 * before then.
	 */
	public HashMap table;
	// cell values keyed by "row,column"
	public HashMap rowH = new HashMap();
	public Vector headers;
	
public TwoDimensionTable(){}
	
	public Object getValue(int row, int column){
		String rowNumber = String.valueOf(row);
		String columnNumber = String.valueOf(column);
		// For example (2,5) looks up key "2,5"; a cell never set returns null.
		return rowH.get(rowNumber+","+columnNumber);
	}
	
	public void setValue(int row, int column, Object value){
		String rowNumber = String.valueOf(row);
		String columnNumber = String.valueOf(column);
		
		rowH.put(rowNumber+","+columnNumber, value);
		
		
	}
	
	public String getHeader(int index){
		// Throws if setHeader was never called or the index is out of range, and the cast fails on
		// non-String elements.
		return (String)headers.elementAt(index);
	}
	
	public void setHeader(Vector v){
		headers = v;
	}
	public Vector getHeaderList(){
		return headers;
	}
	public HashMap getColumnName(){
		// Row key "0" is shared, so getRow(0) returns the same map as this.
		return (HashMap)table.get(String.valueOf(0));
	}
	
	public void setColumnName(HashMap colmap){
		table.put(String.valueOf(0), colmap);
	}
	
	public HashMap getRow(int row){
		String rowNumber = String.valueOf(row);
		return (HashMap)table.get(rowNumber);
	}

	public HashMap getTable() {
		return table;
	}

	public void setTable(HashMap table) {
		this.table = table;
	}
	
	
	
}
