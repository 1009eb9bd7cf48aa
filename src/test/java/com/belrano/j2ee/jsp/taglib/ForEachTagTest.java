/*
 * Tests ForEachTag's start step the way a JSP page drives it. One handler is reused for two arrays
 * in a row, as a container pool would reuse it, and a second handler is given no array at all. The
 * nested Page is a minimal PageContext that keeps attributes in a map, so the test can read what
 * the tag publishes.
 */
package com.belrano.j2ee.jsp.taglib;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;

/** The ForEach tag as a page starts it, one pooled handler used twice, and with no array at all. */
public class ForEachTagTest {

	/**
	 * Each pass must publish its own first element under the tag's id and reset "index" to 0. A
	 * value left over from the earlier pass would fail the second run.
	 */
	@Test
	public void eachUseStartsAtIndexZeroUnderTheTagsId() throws Exception {
		Page page = new Page();
		ForEachTag tag = new ForEachTag();
		// The page context is set once, before the loop. Both starts write into the same attribute
		// map.
		tag.setPageContext(page);
		tag.setId("role");
		for (String first : new String[] {"admin", "guest"}) {
			// The id stays "role" across both passes; only the array changes between starts.
			tag.setArray(Arrays.asList(first, "other"));
			// EVAL_BODY_BUFFERED means the tag asks for its body to be evaluated, so a non-empty
			// array must give this value.
			assertEquals(BodyTag.EVAL_BODY_BUFFERED, tag.doStartTag());
			assertEquals(first, page.attributes.get("role"));
			// The literal 0 autoboxes to Integer, so the tag must store the index as an Integer. A
			// Long would not be equal.
			assertEquals(0, page.attributes.get("index"));
		}
		// This handler never gets a page context. A null array must therefore give SKIP_BODY
		// without the start touching the page.
		ForEachTag empty = new ForEachTag();
		empty.setArray(null);
		assertEquals(Tag.SKIP_BODY, empty.doStartTag());
	}

	/** Page attributes in a map; the rest of the page is not needed by the tag's start. */
	static class Page extends PageContext {
		Map<String, Object> attributes = new HashMap<String, Object>();
		public void setAttribute(String name, Object value) { attributes.put(name, value); }
		public void setAttribute(String name, Object value, int scope) { attributes.put(name, value); }
		public Object getAttribute(String name) { return attributes.get(name); }
		public Object getAttribute(String name, int scope) { return attributes.get(name); }
		public Object findAttribute(String name) { return attributes.get(name); }
		public void removeAttribute(String name) { attributes.remove(name); }
		public void removeAttribute(String name, int scope) { attributes.remove(name); }
		public int getAttributesScope(String name) { return PAGE_SCOPE; }
		public Enumeration<String> getAttributeNamesInScope(int scope) { return null; }
		public JspWriter getOut() { return null; }
		public javax.servlet.jsp.el.ExpressionEvaluator getExpressionEvaluator() { return null; }
		public javax.servlet.jsp.el.VariableResolver getVariableResolver() { return null; }
		public javax.el.ELContext getELContext() { return null; }
		public void initialize(Servlet s, ServletRequest q, ServletResponse r, String e, boolean n, int b, boolean f) {}
		public void release() {}
		public HttpSession getSession() { return null; }
		public Object getPage() { return null; }
		public ServletRequest getRequest() { return null; }
		public ServletResponse getResponse() { return null; }
		public Exception getException() { return null; }
		public ServletConfig getServletConfig() { return null; }
		public ServletContext getServletContext() { return null; }
		public void forward(String path) {}
		public void include(String path) {}
		public void include(String path, boolean flush) {}
		public void handlePageException(Exception e) {}
		public void handlePageException(Throwable t) {}
	}
}
