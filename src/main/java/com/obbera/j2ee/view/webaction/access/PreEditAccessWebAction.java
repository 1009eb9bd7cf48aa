/*
 * Loads one access record into the session access form so it can be shown before editing.
 * preModelRequest clears the value list, puts the form in view mode and copies an optional status
 * parameter. When an editId parameter is present, it loads that ObjectAccessM through AccessDAO
 * and stores it on the form, where EditAccessWebAction later reads it.
 */
package com.obbera.j2ee.view.webaction.access;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.DisplayFormatUtil;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.AccessDAO;
import com.obbera.j2ee.view.form.IamAccessFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.ObjectAccessM;

public class PreEditAccessWebAction extends WebActionHelper implements WebAction{

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#toEvent()
	 */
	public Event toEvent() {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#requiredModelRequest()
	 */
	public boolean requiredModelRequest() {
		return false;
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
		IamFormUtil iamUtil = new IamFormUtil();
		iamUtil.removeValueListSession(getRequest());
		IamAccessFormHandler iamForm = (IamAccessFormHandler)getRequest().getSession().getAttribute("iamForm");
		// View mode is set before loading, so the form is in view mode even when the load fails.
		iamForm.setDisplayMode(DisplayFormatUtil.DISPLAY_MODE_VIEW);
		String statusStr = getRequest().getParameter("status");
		if (statusStr != null) {
			iamForm.setStatus(statusStr);
		}
		try {
			String editId = getRequest().getParameter("editId");
			// Without editId, the form keeps whatever access model it already held.
			if (editId != null) {
				AccessDAO mAccessDao = IAMDAOFactory.getAccessDAO();
				ObjectAccessM accessM = mAccessDao.loadModelObjectAccessM(editId);
				iamForm.setAccessM(accessM);
			}
			return true;
		} catch (Exception e) {
			// DAO failures are printed and reported as false rather than thrown.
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

}
