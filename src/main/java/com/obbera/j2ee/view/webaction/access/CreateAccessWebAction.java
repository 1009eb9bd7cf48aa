/*
 * Creates a new object access record from the access form held in the session. preModelRequest
 * gives the form's ObjectAccessM a fresh ID from the unique-ID generator. toEvent wraps that same
 * model in a CREATE_ACCESS AccessEvent along with the session's userName. The response hooks then
 * switch the form to view mode on success, or store a generic error message in the session on
 * failure.
 */
package com.obbera.j2ee.view.webaction.access;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.util.ErrorUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.util.UniqueIDIAMGeneratorDAO;
import com.obbera.j2ee.control.event.userDetail.AccessEvent;
import com.obbera.j2ee.view.form.IamAccessFormHandler;

public class CreateAccessWebAction extends WebActionHelper implements WebAction{

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#toEvent()
	 */
	public Event toEvent() {
		AccessEvent event = new AccessEvent();
		IamAccessFormHandler iamForm = (IamAccessFormHandler)getRequest().getSession().getAttribute("iamForm");
		event.setEventType(AccessEvent.CREATE_ACCESS);
		event.setAccessM(iamForm.getAccessM());
		event.setUserName((String)getRequest().getSession().getAttribute("userName"));
		return event;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#requiredModelRequest()
	 */
	public boolean requiredModelRequest() {
		return true;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#processEventResponse(com.belrano.j2ee.pattern.control.event.EventResponse)
	 */
	public boolean processEventResponse(EventResponse response) {
		return defaultProcessResponse(response);
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#preModelRequest()
	 */
	public boolean preModelRequest() {
		try {
			IamAccessFormHandler iamForm = (IamAccessFormHandler)getRequest().getSession().getAttribute("iamForm");
			UniqueIDIAMGeneratorDAO uniqueDAO =
				IAMDAOFactory.getUniqueIDIAMGeneratorDAO();
			// The ID is drawn under the OBJECT_ACCESS_ID key and written onto the same model
			// object that toEvent later sends. The created record carries this ID only if this
			// method runs before toEvent.
			iamForm.getAccessM().setAccessID(uniqueDAO.getUniqueID("OBJECT_ACCESS_ID"));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#getNextActivityType()
	 */
	public int getNextActivityType() {
		return FrontController.PAGE;
	}

	public void doSuccess(EventResponse ev) {
		IamAccessFormHandler iamForm = (IamAccessFormHandler)getRequest().getSession().getAttribute("iamForm");			
		// The form goes to view mode with the CreateCmf status. EditAccessWebAction sets EditCmf
		// in the same way, so the two outcomes can be told apart.
		iamForm.setStatus("CreateCmf");
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
		
	}

	public void doFail(EventResponse ev) {
		String errStr = "Error occurs, please contact administrator.";

		// The message is fixed, and nothing from the failed response is passed on.
		ErrorUtil.setErrorInSession(getRequest(), errStr);
	}

}
