/*
 * Paging state for a list view, stored in the HTTP session under a single fixed attribute name.
 * initial sets the defaults and creates an empty ValueListHandler. changeItemPerPage resets the
 * same counters for a new page size but keeps the current handler and its list. getDisplayList
 * reads a window of that list and setDisplayList replaces the list. If initial or setListHandler
 * has not run first, the handler is null, so getDisplayList returns an empty Vector and
 * setDisplayList does nothing.
 */
package com.belrano.j2ee.pattern.util;

import com.belrano.utility.valuelist.ValueListHandler;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class DisplayParameterM{
	private int currentPage;// page ปัจจุบันที่กำลังแสดงอยู่
	private int currBlock;// Block ปัจจุบัน
	private int pagePerBlock;
	private int itemPerPage;
	private int firstPage;
	private int lastPage;
	private int displayForm;
	private int displayCount;
	/**
	 * selectFrom and selectTo span one block of items; initial sets them to 1 and itemPerPage
	 * times pagePerBlock.
	 */
	private int selectFrom;
	private int selectTo;
	/**
	 * Neither initial nor changeItemPerPage sets this, so it stays 0 until setSelectCount is
	 * called.
	 */
	private int selectCount;
	private ValueListHandler listHandler;
	private String nextSearchAction;

	/**
	 * Defaults: 10 items per page and 5 pages per block, with paging back at page 1 of block 1.
	 */
	public void initial() {
		setItemPerPage(10);//กำหนด Item ที่แสดงในแต่ละ Page
		setPagePerBlock(5);//กำหนด Page ที่แสดงในแต่ละ Block
		setSelectFrom(1);
		// Current Page นี้
		setCurrentPage(1);
		//  Current Block นี้
		setCurrBlock(1);
		// หน้าแรก
		setFirstPage(1);			
		// displayForm and displayCount are the two arguments getDisplayList passes to
		// getElementsFromTo.
		setDisplayForm(0);
		setDisplayCount(getItemPerPage());
		// With the defaults this gives lastPage 5 + 1 = 6.
		setLastPage(getPagePerBlock()+getFirstPage());
		// With the defaults this gives 10 * 5 = 50 items for one block.
		setSelectTo(getItemPerPage()*getPagePerBlock());
		setListHandler(new ValueListHandler()); //สร้าง list รอไว้
	}
	
	/**
	 * Returns paging to the first page and block for a new page size; for example 20 items gives
	 * displayCount 20, lastPage 6 and selectTo 100. Unlike initial, it does not replace the list
	 * handler, so rows already loaded stay.
	 */
	public void changeItemPerPage(int itemPerPage) {		
		setItemPerPage(itemPerPage);//กำหนด Item ที่แสดงในแต่ละ Page
		setPagePerBlock(5);//กำหนด Page ที่แสดงในแต่ละ Block
		setSelectFrom(1);
		// Current Page นี้
		setCurrentPage(1);
		//  Current Block นี้
		setCurrBlock(1);
		// หน้าแรก
		setFirstPage(1);
		setDisplayForm(0);
		setDisplayCount(getItemPerPage());
		setLastPage(getPagePerBlock()+getFirstPage());
		setSelectTo(getItemPerPage()*getPagePerBlock());
	}
	
	public static String getSessionAttributeName(){
		return "DisplayParameterM";
	}
	
	public static void removeMeFromSession(HttpServletRequest request){
		// getSession(true) creates a session if there is none, so these helpers always have a
		// session to work on.
		request.getSession(true).removeAttribute(getSessionAttributeName());
	}
	
	public static DisplayParameterM getMeFromSession(HttpServletRequest request){
		// Returns null if nothing has been stored under the attribute name.
		return (DisplayParameterM) request.getSession(true).getAttribute(getSessionAttributeName());
	}
	
	public static void putMeInSession(HttpServletRequest request, DisplayParameterM dsp){
		request.getSession(true).setAttribute(getSessionAttributeName(),dsp);
	}
		
	public int getCurrBlock() {
		return currBlock;
	}

	public void setCurrBlock(int currBlock) {
		this.currBlock = currBlock;
	}

	public int getPagePerBlock() {
		return pagePerBlock;
	}

	public void setPagePerBlock(int pagePerBlock) {
		this.pagePerBlock = pagePerBlock;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getItemPerPage() {
		return itemPerPage;
	}

	public void setItemPerPage(int itemPerPage) {
		this.itemPerPage = itemPerPage;
	}

	public int getDisplayForm() {
		return displayForm;
	}

	public void setDisplayForm(int displayForm) {
		this.displayForm = displayForm;
	}

	public int getDisplayCount() {
		return displayCount;
	}

	public void setDisplayCount(int displayCount) {
		this.displayCount = displayCount;
	}

	public int getSelectFrom() {
		return selectFrom;
	}

	public void setSelectFrom(int selectFrom) {
		this.selectFrom = selectFrom;
	}

	public int getSelectTo() {
		return selectTo;
	}

	public void setSelectTo(int selectTo) {
		this.selectTo = selectTo;
	}
	public int getSelectCount() {
		return selectCount;
	}

	public void setSelectCount(int selectCount) {
		this.selectCount = selectCount;
	}

	public int getLastPage() {
		return lastPage;
	}

	public void setLastPage(int lastPage) {
		this.lastPage = lastPage;
	}
		

	public int getFirstPage() {
		return firstPage;
	}

	public void setFirstPage(int firstPage) {
		this.firstPage = firstPage;
	}

	public String getNextSearchAction() {
		return nextSearchAction;
	}

	public void setNextSearchAction(String nextSearchAction) {
		this.nextSearchAction = nextSearchAction;
	}

	public Vector getDisplayList(){
		try{
			// Copies the slice from the handler into a new Vector. Any exception, including one
			// from a null handler, gives an empty Vector instead.
			return new Vector(getListHandler().getElementsFromTo(getDisplayForm(), getDisplayCount()));
		}catch(Exception e){
			return new Vector();
		}
	}
	
	public void setDisplayList(Vector displayList){
		try{
			// Any failure, including a null handler, is swallowed without logging.
			getListHandler().setList(displayList);
		}catch(Exception e){
		}
	}

	public ValueListHandler getListHandler() {
		return listHandler;
	}

	public void setListHandler(ValueListHandler listHandler) {
		this.listHandler = listHandler;
	}	
}
