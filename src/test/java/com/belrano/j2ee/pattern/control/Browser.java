/*
 * Test helper that drives FrontController as a servlet container would, with proxy-built request,
 * response, session and config objects. One FrontController is shared by every Browser and is
 * initialised once, with src/main/webapp as its real path. request() parses the query, calls
 * service, reads the redirect target and loops while that target is FrontController. It then marks
 * "iamForm" as the current form handler. The session is a plain map kept on the Browser between
 * requests, so tests can read what the servlet stored.
 */
package com.belrano.j2ee.pattern.control;

import com.belrano.j2ee.pattern.view.form.FormHandleManager;
import com.belrano.j2ee.pattern.view.screen.ScreenFlowManager;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Test helper: a browser driving FrontController as the container calls it (src/main/webapp as the
 * web application), one session kept between requests. A redirect to FrontController is followed; a
 * redirect to index.jsp ends the request, and the page that index.jsp would show is "rendered" by
 * what the console pages do first: FormHandleManager.setCurrentFormHandlerInSession(request, "iamForm").
 */
public class Browser {
	/**
	 * Static, so every Browser instance uses the same servlet and its one-time init.
	 */
	private static FrontController servlet;
	public Map<String, Object> session;
	private String location;

	public Browser() throws Exception {
		// The class lock makes concurrent constructors create and init at most one servlet.
		synchronized (Browser.class) {
			if (servlet == null) {
				FrontController s = new FrontController();
				// Only two ServletConfig calls are answered. getServletContext returns a context
				// proxy whose getRealPath maps, for example, "/WEB-INF/x.xml" to the absolute path
				// of src/main/webapp/WEB-INF/x.xml. getServletName returns "FrontController";
				// every other call returns null.
				s.init((ServletConfig) proxy(ServletConfig.class, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						if (m.getName().equals("getServletContext")) {
							return proxy(ServletContext.class, new InvocationHandler() {
								public Object invoke(Object p, Method m, Object[] a) {
									return m.getName().equals("getRealPath")
											? new File("src/main/webapp" + a[0]).getAbsolutePath() : null;
								}
							});
						}
						return m.getName().equals("getServletName") ? "FrontController" : null;
					}
				}));
				// Assigned only after init returns, so a failed init leaves servlet null and the
				// next Browser tries again.
				servlet = s;
			}
		}
	}

	/** A browser whose sign-in (the stand-in page) has put user in session "currentUser". */
	public static Browser signedIn(String user) throws Exception {
		Browser b = new Browser();
		// The session map must exist before the logon request, so the servlet finds "currentUser"
		// already in it.
		b.session = new HashMap<String, Object>();
		b.session.put("currentUser", user);
		b.request("action=IAMUserLogon");
		return b;
	}

	/** Sends "name=value&..." (values URL-encoded) to FrontController and follows its redirects. */
	public Browser request(String query) throws Exception {
		// Follows at most 10 redirects, and stops once a response does not redirect to
		// FrontController.
		for (int i = 0; query != null && i < 10; i++) {
			location = null;
			// location is cleared before each call, so it holds only the redirect of this
			// response.
			servlet.service(httpRequest(query), response());
			int at = location.indexOf("/FrontController?");
			// 17 is the length of "/FrontController?". For example,
			// ".../FrontController?action=X&y=1" continues with "action=X&y=1".
			query = at < 0 ? null : location.substring(at + 17);
		}
		// Mirrors what the pages behind index.jsp do first. It is skipped when the servlet never
		// created a session.
		if (session != null) {
			FormHandleManager.setCurrentFormHandlerInSession(httpRequest(""), "iamForm");
		}
		return this;
	}

	public String screen() {
		return ((ScreenFlowManager) session.get("screenFlowManager")).getCurrentScreen();
	}

	/** Where the last response redirected. */
	public String location() {
		return location;
	}

	public Object get(String name) {
		return session.get(name);
	}

	private HttpServletRequest httpRequest(String query) throws Exception {
		final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
		// Pairs are split on "&" and then at the first "="; both name and value are URL-decoded.
		// Repeated names keep their values in order, so "a=1&a=2&b" gives a=[1,2] and b=[""].
		for (String pair : query.split("&")) {
			if (pair.length() > 0) {
				String[] nv = pair.split("=", 2);
				String name = URLDecoder.decode(nv[0], "UTF-8");
				if (!params.containsKey(name)) params.put(name, new ArrayList<String>());
				params.get(name).add(URLDecoder.decode(nv.length > 1 ? nv[1] : "", "UTF-8"));
			}
		}
		return (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				String n = m.getName();
				// Parameter values are looked up only when the first argument is a String, so
				// calls with no arguments or with non-String arguments get null.
				List<String> v = a == null || !(a[0] instanceof String) ? null : params.get(a[0]);
				if (n.equals("getParameter")) return v == null ? null : v.get(0);
				if (n.equals("getParameterValues")) return v == null ? null : v.toArray(new String[v.size()]);
				if (n.equals("getParameterNames")) return Collections.enumeration(params.keySet());
				// getSession() with no arguments creates the session; getSession(false) returns
				// null while none exists.
				if (n.equals("getSession")) return session(a == null || (Boolean) a[0]);
				if (n.equals("getServerName")) return "localhost";
				if (n.equals("getServerPort")) return 8080;
				if (n.equals("getContextPath")) return "";
				return null;
			}
		});
	}

	private Object session(boolean create) {
		if (session == null && !create) return null;
		if (session == null) session = new HashMap<String, Object>();
		final Map<String, Object> attrs = session;
		return proxy(javax.servlet.http.HttpSession.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				String n = m.getName();
				if (n.equals("getAttribute")) return attrs.get(a[0]);
				if (n.equals("setAttribute")) return attrs.put((String) a[0], a[1]);
				if (n.equals("removeAttribute")) return attrs.remove(a[0]);
				if (n.equals("getAttributeNames")) return Collections.enumeration(new ArrayList<String>(attrs.keySet()));
				// The id comes from the identity of the map, so it stays the same for one session
				// and changes after invalidate.
				if (n.equals("getId")) return "S" + System.identityHashCode(attrs);
				// Drops the Browser's session only if this proxy still wraps the current map. A
				// proxy left from an earlier session changes nothing.
				if (n.equals("invalidate") && attrs == session) session = null;
				return null;
			}
		});
	}

	private HttpServletResponse response() {
		return (HttpServletResponse) proxy(HttpServletResponse.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				// Only sendRedirect is recorded; every other response call is ignored and returns
				// null.
				if (m.getName().equals("sendRedirect")) location = (String) a[0];
				return null;
			}
		});
	}

	private static Object proxy(Class<?> type, InvocationHandler handler) {
		// The proxy implements just the one interface given, using the test class loader.
		return Proxy.newProxyInstance(Browser.class.getClassLoader(), new Class[] {type}, handler);
	}
}
