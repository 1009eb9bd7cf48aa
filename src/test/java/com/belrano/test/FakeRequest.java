/*
 * Builds an HttpServletRequest proxy from alternating name and value arguments, with its own
 * session proxy backed by a HashMap. Only parameter and session calls are answered; any other
 * method throws UnsupportedOperationException, so a test that reaches unexpected request or
 * session API fails at once.
 */
package com.belrano.test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/** Test helper: a request with the given parameters ("name", "value", ...) and one session in a HashMap. */
public class FakeRequest {
	public static HttpServletRequest create(String... nameValues) {
		final Map<String, String[]> params = new LinkedHashMap<String, String[]>();
		// Arguments are read in pairs, so a trailing name with no value throws
		// ArrayIndexOutOfBoundsException. A repeated name keeps only its last value.
		for (int i = 0; i < nameValues.length; i += 2) {
			params.put(nameValues[i], new String[]{nameValues[i + 1]});
		}
		// Each create() call gets a new, empty attribute map, so sessions are never shared between
		// requests.
		final Map<String, Object> attrs = new HashMap<String, Object>();
		final HttpSession session = (HttpSession) proxy(HttpSession.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				String n = m.getName();
				if (n.equals("getAttribute")) return attrs.get(a[0]);
				if (n.equals("setAttribute")) return attrs.put((String) a[0], a[1]);
				if (n.equals("removeAttribute")) return attrs.remove(a[0]);
				if (n.equals("getAttributeNames")) return Collections.enumeration(attrs.keySet());
				throw new UnsupportedOperationException(n);
			}
		});
		return (HttpServletRequest) proxy(HttpServletRequest.class, new InvocationHandler() {
			public Object invoke(Object p, Method m, Object[] a) {
				String n = m.getName();
				// Every getSession overload returns the same session, whatever create flag is
				// passed.
				if (n.equals("getSession")) return session;
				if (n.equals("getParameterNames")) return Collections.enumeration(params.keySet());
				if (n.equals("getParameterValues")) return params.get(a[0]);
				// Returns the single stored value, or null for a name that was not given.
				if (n.equals("getParameter")) return params.containsKey(a[0]) ? params.get(a[0])[0] : null;
				throw new UnsupportedOperationException(n);
			}
		});
	}

	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(FakeRequest.class.getClassLoader(), new Class[]{type}, handler);
	}
}
