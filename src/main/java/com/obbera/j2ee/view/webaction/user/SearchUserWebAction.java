/*
 * Runs the user search for whichever form is active and decides where the controller goes next.
 * preModelRequest reads four trimmed search fields, queries the user DAO, and hands the result to
 * the role or user form in the session according to the session's "formFlag"; it also records the
 * requested activity type and next action in instance fields. getNextActivityType and
 * getNextActionParameter read those fields afterwards, so they only make sense after
 * preModelRequest has run on the same instance.
 */
package com.obbera.j2ee.view.webaction.user;

import com.belrano.j2ee.pattern.control.FrontController;
import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionHelper;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.j2ee.view.form.IamRoleFormHandler;
import com.obbera.j2ee.view.form.IamUserFormHandler;
import com.obbera.j2ee.view.form.util.IamFormUtil;

import java.util.Vector;

public class SearchUserWebAction extends WebActionHelper implements WebAction {

	private String activityType;

	private String nextAction;
	
	/**
	 * Set only when nextAction contains "|"; otherwise it keeps its earlier value, null on a new
	 * instance.
	 */
	private String nextActionStr;

	public SearchUserWebAction() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#toEvent()
	 */
	public Event toEvent() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#requiredModelRequest()
	 */
	public boolean requiredModelRequest() {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.belrano.j2ee.pattern.view.webaction.WebAction#processEventResponse(com
	 * .eaf.j2ee.pattern.control.event.EventResponse)
	 */
	public boolean processEventResponse(EventResponse response) {

		return defaultProcessResponse(response);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#preModelRequest()
	 */
	public boolean preModelRequest() {
		IamFormUtil iamUtil = new IamFormUtil();
		iamUtil.removeValueListSession(getRequest());

		String username = ""; // use default
		String status = ""; // use default
		String name = ""; // use default
		String department = ""; // use default

		String flag = (String) getRequest().getSession().getAttribute(
				"formFlag");

		activityType = getRequest().getParameter("activityType");
		nextAction = getRequest().getParameter("nextAction");

		// A piped value is split by IamFormUtil into the action to run now, kept in nextAction,
		// and a remainder, kept in nextActionStr; the remainder is taken first because the next
		// line overwrites nextAction with its current part.
		if (nextAction != null && !nextAction.equals("")
				&& nextAction.indexOf("|") != -1) {
			nextActionStr = iamUtil.getStrNextAction(nextAction);
			nextAction = iamUtil.getCurrentNextAction(nextAction);
		}

		// Each criterion stays the empty string when its parameter is absent, and present values
		// are trimmed before the query.
		if (getRequest().getParameter("txtSeachUser") != null)
			username = getRequest().getParameter("txtSeachUser").trim();

		if (getRequest().getParameter("txtSeachStatus") != null)
			status = getRequest().getParameter("txtSeachStatus").trim();

		if (getRequest().getParameter("txtSeachName") != null)
			name = getRequest().getParameter("txtSeachName").trim();

		if (getRequest().getParameter("txtSeachDepartment") != null)
			department = getRequest().getParameter("txtSeachDepartment").trim();

		try {
			M_UserDAO mUserDao = IAMDAOFactory.getM_UserDAO();

			Vector userMs = mUserDao.selectTableUSERCriteria(username, status, name,
					department);

			// With no flag, or a flag other than the two below, the search still runs but its
			// result is stored nowhere.
			if (flag != null && !flag.equals("")) {
				// Check selected user in role form
				if (flag.equalsIgnoreCase("roleForm")) {
					IamRoleFormHandler iamForm = (IamRoleFormHandler) getRequest()
							.getSession().getAttribute("iamForm");

					// The role's current users go in with the "user" mode, and the returned list,
					// not the raw query result, is what the form receives.
					userMs = iamUtil.checkDupGroup(userMs, iamForm.getRoleM().getUser(), "user");
					iamForm.setUsers(userMs);

				}
				// Add user in user form
				else if (flag.equalsIgnoreCase("userForm")) {
					IamUserFormHandler iamForm = (IamUserFormHandler) getRequest()
							.getSession().getAttribute("iamForm");
					iamForm.setUsers(userMs);
				}
			}

			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.belrano.j2ee.pattern.view.webaction.WebAction#getNextActivityType()
	 */
	public int getNextActivityType() {
		// "action" in any case gives ACTION; any other value, or none, gives PAGE.
		if (activityType != null && !activityType.equals("")) {
			if (activityType.equalsIgnoreCase("action"))
				return FrontController.ACTION;
			else
				return FrontController.PAGE;
		} else
			return FrontController.PAGE;
	}

	/**
	 * Example: nextAction "LoadA" with nextActionStr "B" gives
	 * "action=LoadA&nextAction=B&activityType=action"; with no remainder it gives "action=LoadA",
	 * and a null or empty nextAction gives null.
	 */
	public String getNextActionParameter() {
		if (nextAction == null || nextAction.equals(""))
			return null;
		else {
			if (nextActionStr != null) {
				return "action=" + nextAction + "&nextAction="
						+ nextActionStr + "&activityType=action";
			} else {
				return "action=" + nextAction;
			}
		}
	}

	public String getActivityType() {
		return activityType;
	}

	public String getNextAction() {
		return nextAction;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public void setNextAction(String nextAction) {
		this.nextAction = nextAction;
	}

	public String getNextActionStr() {
		return nextActionStr;
	}

	public void setNextActionStr(String nextActionStr) {
		this.nextActionStr = nextActionStr;
	}

}
