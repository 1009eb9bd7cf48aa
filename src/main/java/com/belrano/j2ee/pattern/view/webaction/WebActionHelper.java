/*
 * Gives web actions shared storage for the request and the next-action parameter, plus a default
 * reaction to an EventResponse. SUCCESS calls doSuccess and yields true, and FAILED calls doFail
 * and yields false. doSuccess and doFail are empty hooks for subclasses to override.
 */
package com.belrano.j2ee.pattern.view.webaction;

import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.control.event.EventResponseHelper;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;

public class WebActionHelper {

	HttpServletRequest request;
	String nextActionParameter;
	private Logger log = Logger.getLogger(getClass());

	public boolean defaultProcessResponse(EventResponse erp) {

		// Results are compared with ==, so any value other than the two constants returns false
		// without running either hook.
		if(erp.getResult()== EventResponseHelper.SUCCESS){
			log.info("WebActionHelper: Success");
			doSuccess(erp);
			return true;
		}else if(erp.getResult()== EventResponseHelper.FAILED){
			log.info("WebActionHelper: Failed");
			doFail(erp);
			return false;
		}else{
			return false;
		}
	}



	protected void doSuccess(EventResponse response) {

	}

	protected void doFail(EventResponse response) {

	}

	/**
	 * @return the request
	 */
	public HttpServletRequest getRequest() {
		return request;
	}

	/**
	 * @param request the request to set
	 */
	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}

	public String getNextActionParameter() {
		return nextActionParameter;
	}

	public void setNextActionParameter(String nextActionParameter) {
		this.nextActionParameter = nextActionParameter;
	}
}
