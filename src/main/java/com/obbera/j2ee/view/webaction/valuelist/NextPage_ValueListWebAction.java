/*
 * Shows another page of a value list without going to the model. preModelRequest copies the paging
 * parameters startIndex, count and pageIndex from the request into the session, and resets to the
 * first page when changeList is "N". toEvent builds no event, requiredModelRequest reports false,
 * and the next activity is a page. A failure puts a generic error message in the session.
 */
package com.obbera.j2ee.view.webaction.valuelist;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;

import org.apache.log4j.Logger;

public class NextPage_ValueListWebAction extends WebActionHelper implements
		WebAction {

	static Logger log = Logger.getLogger(NextPage_ValueListWebAction.class);

	public Event toEvent() {

		return null;
	}

	public boolean requiredModelRequest() {
		return false;
	}

	public boolean processEventResponse(EventResponse eventResponse) {
		return defaultProcessResponse(eventResponse);
	}

	public boolean preModelRequest() {
		String startIndex = getRequest().getParameter("startIndex");
		String count = getRequest().getParameter("count");
		String pageIndex = getRequest().getParameter("pageIndex");
		String changeList = getRequest().getParameter("changeList");

		// The check ignores case. For example, changeList=n with pageIndex=3 stores pageIndex 1
		// and startIndex 0, while count passes through unchanged.
		if (changeList != null && changeList.equalsIgnoreCase("N")) {
			pageIndex = "1";
			startIndex = "0";
		}

		// A missing parameter gives null, and under the servlet API a null value removes that
		// session attribute rather than storing it.
		getRequest().getSession(true).setAttribute("startIndex", startIndex);
		getRequest().getSession(true).setAttribute("count", count);
		getRequest().getSession(true).setAttribute("pageIndex", pageIndex);
		return true;
	}

	public int getNextActivityType() {
		return FrontController.PAGE;
	}

	public void doSuccess(EventResponse ev) {

	}

	public void doFail(EventResponse ev) {
		String errStr = "Error occurs, please contact administrator.";
		ErrorUtil.setErrorInSession(getRequest(), errStr);
	}
}
