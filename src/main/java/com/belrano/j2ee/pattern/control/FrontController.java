/*
 * Servlet that handles every request by validating the submitted form, running the requested
 * action and redirecting the browser to the next screen. init loads a properties file into the
 * static prop table that getValue reads. It then configures log4j and the session limit when the
 * SessionSize category is info-enabled, parses the XML config and starts the lookup cache. service
 * keeps a ScreenFlowManager and a FormHandleManager in the session and looks up a WebAction for
 * the action. It either settles the next screen from the action's front-end step or sends the
 * action's event through RequestProcessor, then redirects to index.jsp or back to this servlet.
 */
package com.belrano.j2ee.pattern.control;

import com.belrano.cache.data.TableLookupCache;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.util.SessionInfo;
import com.belrano.j2ee.pattern.view.form.FormHandleManager;
import com.belrano.j2ee.pattern.view.form.error.ErrorUtil;
import com.belrano.j2ee.pattern.view.screen.ScreenFlowManager;
import com.belrano.j2ee.pattern.view.webaction.WebAction;
import com.belrano.j2ee.pattern.view.webaction.WebActionFinder;
import com.belrano.service.xml.LoadXML;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class FrontController extends HttpServlet {
	/**
	 * Values of WebAction.getNextActivityType: PAGE redirects to index.jsp plus the optional
	 * anchor, ACTION redirects back to this servlet with the action's next parameter string.
	 */
	public static final int PAGE = 0;
	public static final int ACTION = 1;

	private static final String INDEX_PAGE = "index.jsp";
	/**
	 * Appended to scheme, host, port and context path in service to build the self-redirect URL;
	 * the trailing ? lets getNextActionParameter supply the query string directly.
	 */
	private static final String FRONT_CONTROLLER = "/FrontController?";
	private static Logger logger;

	/**
	 * Set in init; service checks their info level on each request to decide whether to write
	 * timing lines and whether to measure the session.
	 */
	private Category sessionLog = null;
	private Category servTimeLog = null;
	public static final String SESSION_LOG_CATEGORY = "SessionSize";
	private static final String SERVICE_TIME_LOG_CATEGORY = "ServiceTime";
	private static final String ERROR_PAGE = "error.jsp";
	private static final int DEFAULT_MAX_SESSION_SIZE = 500;

	/**
	 * Session attribute names filled after an over-limit session is replaced, holding the measured
	 * size and the action that was running.
	 */
	public static final String AVA_ERR_SIZE = "AVA_ERR_SIZE";
	public static final String AVA_ERR_ACTION = "AVA_ERR_ACTION";
	public static final String AVA_ERR_00001 = "AVA-00001";
	/**
	 * The hh pattern is the 12-hour clock with no AM/PM marker, so morning and afternoon times
	 * print alike in the timing lines.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yy hh:mm:ss.SSS",
			Locale.US);
	/**
	 * Stays 0 unless the SessionSize category is info-enabled during init.
	 */
	private int maxSessionSize = 0;

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.servlet.Servlet#init()
	 */
	public void init() throws ServletException {
		// Real file-system paths of the two configuration files under WEB-INF, resolved through
		// the servlet context.
		String config = getServletContext().getRealPath(
				"/WEB-INF/struts-config.xml");
		String proConfig = getServletContext().getRealPath(
				"/WEB-INF/a2m.properties");

		System.out.println("config >> " + config);
		System.out.println("proConfig >> " + proConfig);

		logger = Logger.getLogger(getClass());
		logger.debug("init() Log4j Success!!..");
		// ======================= Load Properties
		// ===============================
		load(proConfig);

		// The SessionSize level decides whether log4j is reconfigured from the properties file and
		// maxSessionSize is read; when it is off, maxSessionSize stays 0 and service skips the
		// session check.
		this.sessionLog = Category.getInstance(SESSION_LOG_CATEGORY);
		if (sessionLog.isInfoEnabled()) {
			Properties properties = new Properties();
			try {
				InputStream inputStream = new FileInputStream(new File(
						"C:\\Jar\\log4j.properties"));
				properties.load(inputStream);
				PropertyConfigurator.configure(properties);
				try {
					// A missing key hands null to parseInt, which throws, so a missing and a
					// malformed value both end in the default of 500.
					this.maxSessionSize = Integer.parseInt(properties
							.getProperty("maxSessionSize"));

				} catch (Exception e) {
					this.maxSessionSize = DEFAULT_MAX_SESSION_SIZE;
				}

			} catch (IOException e) {
				// An unreadable file leaves maxSessionSize at 0 and the log4j setup unchanged.
				logger.error(e.getMessage());
			}
		}
		// Its info level is checked per request to decide whether START and END timing lines are
		// written.
		this.servTimeLog = Category.getInstance(SERVICE_TIME_LOG_CATEGORY);

		/// ====================== Load XML
		/// ===========================================================///
		logger.info("===================== initial XML ===================="
				+ config);
		// Failures in the XML load and in cache startup are only logged or printed, so init still
		// completes with whatever did load.
		try {
			new LoadXML(config);
		} catch (Exception ex) {
			logger.error("Error loading " + config, ex);
		}

		// ===================== Load Cache
		// ==================================================
		logger.info("================== build up cache ====================");
		try {
			TableLookupCache.startup();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parts of the timing lines, which read START[session,user,action,page,time,0] and
	 * END[session,user,action,page,time,seconds].
	 */
	private final String COMMA = ",";
	private final String START_SERVICE = "START[";
	private final String END_SERVICE = "END[";
	private final String BRACKET_CLOSE = "]";
	private final String TOTAL_SERVICE_TIME = "TOTAL";

	/**
	 * A public method service
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @throws ServletException
	 * @throws IOException
	 */
	public void service(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// Capture the session log information.
		String page = request.getParameter("page");
		String action = request.getParameter("action");
		// The parameter is copied into the session only while the session holds no value or an
		// empty one, so the first non-empty value stays for the rest of the session.
		String brokerageID = (String) request.getSession().getAttribute("brokerageID");
		if (brokerageID == null || "".equalsIgnoreCase(brokerageID)) {
			brokerageID = request.getParameter("brokerageID");
			request.getSession().setAttribute("brokerageID", brokerageID);
		}
		Date startDateTime = new Date(System.currentTimeMillis());
		// Per-request copy of the shared formatter, since SimpleDateFormat is not thread-safe and
		// service runs on many threads at once.
		SimpleDateFormat formatter = (SimpleDateFormat) this.formatter.clone();
		if (this.servTimeLog.isInfoEnabled()) {

			servTimeLog.info(START_SERVICE + request.getSession().getId()
					+ COMMA + request.getRemoteUser() + COMMA + action + COMMA
					+ page + COMMA + formatter.format(startDateTime) + COMMA
					+ "0" + BRACKET_CLOSE);

			// Clears the size and action left by an earlier over-limit redirect; this happens only
			// when timing logging is on.
			request.getSession().removeAttribute(AVA_ERR_SIZE);
			request.getSession().removeAttribute(AVA_ERR_ACTION);
		}

		// Always uses http and the request's own host and port, whatever scheme the client used.
		String servletString = "http://" + request.getServerName() + ":"
				+ request.getServerPort() + request.getContextPath()
				+ FRONT_CONTROLLER;
		// set field index to next process page
		String id = request.getParameter("id");
		Locale locale = new Locale("en", "US");
		// Sets the JVM-wide default locale on every request, so it applies to all threads, not
		// only this one.
		Locale.setDefault(locale);
		// An id of abc becomes ?#abc and is appended to index.jsp so the page jumps to that
		// anchor; a missing, empty or literal undefined id gives no suffix.
		if (id != null && !id.equals("") && !id.equals("undefined")) {
			id = "?#" + id;
		} else {
			id = "";
		}

		logger
				.info("FrontController>> start service===================================================");
		logger.debug("Server Name >> " + request.getServerName());

		// Removes errors left by a previous request before this request's form validation or
		// action can add new ones.
		ErrorUtil.clearErrorInSession(request);

		// Both managers are created on the first request of a session and reused by later ones;
		// the form manager is stored under the key formHandlerManager.
		ScreenFlowManager screenFlowManager = (ScreenFlowManager) request
				.getSession(true).getAttribute("screenFlowManager");
		if (screenFlowManager == null) {
			screenFlowManager = new ScreenFlowManager();
			request.getSession(true).setAttribute("screenFlowManager",
					screenFlowManager);
		}

		FormHandleManager formHandleManager = (FormHandleManager) request
				.getSession(true).getAttribute("formHandlerManager");
		if (formHandleManager == null) {
			formHandleManager = new FormHandleManager();
			request.getSession(true).setAttribute("formHandlerManager",
					formHandleManager);
		}
		logger.debug("page=" + page);
		// A page parameter sets the next screen before any action runs; an action handled below
		// may then set it again.
		if (page != null && !page.equals("") && screenFlowManager != null) {
			screenFlowManager.setNextScreenByPage(page);
		}

		logger.debug("getSession in screenFlowManager="
				+ request.getSession(true).getAttribute("screenFlowManager"));
		logger.debug("action=" + action);

		if ((action != null) && (action.equalsIgnoreCase("logout"))) {
			// After this, later getSession calls in this request create a fresh session, while the
			// managers fetched above remain the old session's objects.
			request.getSession().invalidate();
		}

		WebAction webAction = null;
		boolean eventResponseResult = false;
		// Without a non-empty action, webAction stays null and the redirect falls through to
		// index.jsp.
		if ((action != null) && (!action.equals(""))) {
			logger.debug("FormHandleManager:" + formHandleManager);
			boolean hasNoFormErrors = false;
			if (formHandleManager != null) {
				logger.debug("validating form");
				// A false result means the form failed validation; no WebAction is looked up, and
				// the redirect goes to index.jsp.
				hasNoFormErrors = formHandleManager.processForm(request);
			} else {
				logger.debug("No FormhandlerManager in session");
				hasNoFormErrors = true;
			}

			logger.debug("hasNoFormErrors=" + hasNoFormErrors);
			if (hasNoFormErrors) {
				webAction = WebActionFinder.find(action);
				logger.debug("WebAction to be found :" + webAction);
				logger.debug("Get Remote User: " + request.getRemoteUser());
				webAction.setRequest(request);
				// preModelRequest runs the front-end step first. If the action needs no model
				// request, or that step failed, its result alone picks the next screen; otherwise
				// the event goes through RequestProcessor and processEventResponse decides.
				boolean frontEndResult = webAction.preModelRequest();
				if ((!webAction.requiredModelRequest())
						|| (frontEndResult == false)) {
					if (frontEndResult) {
						eventResponseResult = true;
					} else {
						eventResponseResult = false;
					}
					if (screenFlowManager == null) {
						screenFlowManager = new ScreenFlowManager();
						logger
								.debug("about to call setNextScreenByAction but screenFlowManager == null. create new screenFlowManager in session");
						request.getSession().setAttribute("screenFlowManager",
								screenFlowManager);
					}
					screenFlowManager.setNextScreenByAction(action,
							eventResponseResult);
				} else {
					// create RequestProcessor
					EventResponse eventResp = new RequestProcessor(request)
							.processRequest(webAction);
					// A null response, from no event or from an exception that RequestProcessor
					// recorded in the session, leaves eventResponseResult false and the next
					// screen unchanged.
					if (eventResp == null) {
						logger.debug("EvenResponse is null");
					} else {
						boolean result = webAction
								.processEventResponse(eventResp);
						eventResponseResult = result;
						logger.debug("ProcessEventResponse: result is "
								+ result);

						if (screenFlowManager == null) {
							screenFlowManager = new ScreenFlowManager();
							request.getSession().setAttribute(
									"screenFlowManager", screenFlowManager);
						}

						logger.debug("RESULT " + result);
						screenFlowManager.setNextScreenByAction(action, result);
					}
				}
			} else {
				logger.debug("Form Error : hasNoFormErrors = false");
			}
		}
		// The WebAction picks PAGE or ACTION only after it succeeded; a missing action, a form
		// error or a failed action all fall back to PAGE.
		int nextActivityType = PAGE;
		if ((webAction != null) && eventResponseResult)
			nextActivityType = webAction.getNextActivityType();

		logger.debug("nextActivityType = " + nextActivityType);
		logger
				.info("end service==================================================");

		// Check session limit size or not
		if (this.sessionLog.isInfoEnabled()) {
			SessionInfo sessionInfo = new SessionInfo();
			final boolean isSessionOverLimit = sessionInfo.isSessionOverLimit(
					request, this.maxSessionSize);
			// An over-limit session is discarded and replaced by a fresh one that carries only the
			// measured size and the action, then the browser goes to error.jsp; the END timing
			// line is skipped in this case.
			if (isSessionOverLimit) {
				logger.fatal(AVA_ERR_00001 + " : SESSION "
						+ request.getSession().getId() + " IS OVER LIMIT!!!!!!");
				final int totalSize = sessionInfo.printInfo(request);
				request.getSession().invalidate();
				request.getSession(true).setAttribute(AVA_ERR_SIZE,
						String.valueOf(totalSize));
				request.getSession().setAttribute(AVA_ERR_ACTION,
						String.valueOf(action));
				response.sendRedirect(ERROR_PAGE);
				return;
			}
		}

		if (servTimeLog.isInfoEnabled()) {
			Date endDateTime = new Date(System.currentTimeMillis());
			// Elapsed time in seconds, measured up to here before the redirect is sent; for
			// example 1250 ms gives 1.25.
			float diffTimeInSec = (endDateTime.getTime() - startDateTime
					.getTime()) / 1000.0f;
			servTimeLog.info(END_SERVICE + request.getSession().getId() + COMMA
					+ request.getRemoteUser() + COMMA + action + COMMA + page
					+ COMMA + formatter.format(endDateTime) + COMMA
					+ diffTimeInSec + BRACKET_CLOSE);
		}

		// The default branch takes any other value from getNextActivityType and behaves like PAGE.
		switch (nextActivityType) {
		case PAGE:
			logger.info(INDEX_PAGE + id);
			response.sendRedirect(INDEX_PAGE + id);
			break;
		case ACTION:
			// webAction is non-null here, because ACTION can only be chosen after a WebAction
			// succeeded.
			String redirectedAction = webAction.getNextActionParameter();
			logger.info("FrontController>> redirecting....."
					+ servletString + redirectedAction);
			response.sendRedirect(servletString + redirectedAction);
			break;
		default:
			response.sendRedirect(INDEX_PAGE + id);
			break;
		}
	}

	private void requestDispatch(ServletContext ctx, HttpServletRequest req,
			HttpServletResponse resp, String page) throws ServletException,
			IOException {
		ctx.getRequestDispatcher(page).forward(req, resp);
	}

	/*****************************************************************************
	 * Properties
	 ****************************************************************************/
	private static Properties prop;

	/**
	 * A public static method load
	 * @param fileName String
	 */
	public static synchronized void load(String fileName) {
		// Each call replaces the shared table; if the file cannot be opened or read, the error is
		// only printed and keys missing from the table read back as null.
		prop = new Properties();
		FileInputStream fis = null;
		try {
			File f = new File(fileName);
			fis = new FileInputStream(f);
			prop.load(fis);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * A static public method getValue
	 * @param key String
	 * @return String
	 */
	public static String getValue(String key) {
		// Empty only while load has never run; once the table exists, a missing key returns null
		// rather than empty.
		String value = "";
		try {
			if (prop != null) {
				value = prop.getProperty(key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
