/*
 * Gathers the access records a user ticked before a delete, so that DeleteAccessWebAction can send
 * them. preModelRequest clears the value list in the session and copies an optional status
 * parameter onto the session access form. It then loads each checked chbAccess ID through
 * AccessDAO and stores the resulting vector on the form. No event is sent, and the next step is a
 * page.
 */
package com.obbera.j2ee.view.webaction.access;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.AccessDAO;
import com.obbera.j2ee.view.form.IamAccessFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;
import com.obbera.model.ObjectAccessM;

import java.util.Vector;

public class PreDeleteAccessWebAction extends WebActionHelper implements WebAction{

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
		String statusStr = getRequest().getParameter("status");
		// A missing status parameter leaves the form's current status unchanged.
		if (statusStr != null) {
			iamForm.setStatus(statusStr);
		}
		try {
			String[] selectedAccess = getRequest().getParameterValues("chbAccess");
			Vector accesses = new Vector();
			// If no box is checked, the form still receives an empty vector, which replaces any
			// earlier selection. IDs are loaded in the order getParameterValues returns them, and
			// a repeated ID is loaded twice.
			if(selectedAccess != null){
				for(int i=0;i<selectedAccess.length;i++){
					String accessId = selectedAccess[i];
					AccessDAO mAccessDao = IAMDAOFactory.getAccessDAO();
					ObjectAccessM accessM = mAccessDao.loadModelObjectAccessM(accessId);
					accesses.add(accessM);
				}
			}
			// The vector is stored only after every ID has loaded. If one lookup throws, the form
			// keeps its previous list and the method returns false.
			iamForm.setAccesses(accesses);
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

}
