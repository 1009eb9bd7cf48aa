/*
 * Loads WEB-INF/struts-config.xml through LoadXML and checks the configuration as a whole. Every
 * action must resolve to a web action, every forward must name a screen, and every JSP file a
 * screen names must exist. Each userDetail event must reach an Action that answers it, and a
 * ScreenFlowManager is walked through a sequence of actions. LoadXML's getters are static, so the
 * constructor call must come first.
 */
package com.belrano.j2ee.pattern.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventProcessor;
import com.belrano.j2ee.pattern.control.event.EventResponse;
import com.belrano.j2ee.pattern.view.screen.ScreenDefinition;
import com.belrano.j2ee.pattern.view.screen.ScreenFlowManager;
import com.belrano.j2ee.pattern.view.webaction.WebActionFinder;
import com.belrano.service.xml.LoadXML;
import com.obbera.j2ee.view.webaction.system.PreDeleteSystemWebAction;

import java.io.File;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/** WEB-INF/struts-config.xml as LoadXML reads it: actions, events and the screen flow. */
public class StrutsConfigTest {

	@Test
	public void mappingsReachWebActionsActionsAndScreens() throws Exception {
		// Building the object fills the static maps that the LoadXML getters below read.
		new LoadXML(new File("src/main/webapp/WEB-INF/struts-config.xml").getAbsolutePath());
		Map screens = LoadXML.getScreenDefinitionMap();
		for (Iterator i = LoadXML.getActionClassName().keySet().iterator(); i.hasNext();) {
			String action = (String) i.next();
			// The action name is the failure message, so a name with no web action is reported by
			// name.
			assertNotNull(action, WebActionFinder.find(action));
		}
		// Both the success and the fail forward targets must be keys of the screen map.
		assertTrue(screens.keySet().containsAll(LoadXML.getActionForwardSuccess().values()));
		assertTrue(screens.keySet().containsAll(LoadXML.getActionForwardFail().values()));
		for (Iterator i = screens.values().iterator(); i.hasNext();) {
			ScreenDefinition def = (ScreenDefinition) i.next();
			for (String part : new String[] {def.getTopNav(), def.getSubHeader(), def.getHtmlBody()}) {
				// Each screen part is a path from the web root. For example, "/jsp/signin.jsp" is
				// checked as src/main/webapp/jsp/signin.jsp.
				assertTrue(part, new File("src/main/webapp" + part).isFile());
			}
		}
		assertEquals("/jsp/signin.jsp", ((ScreenDefinition) screens.get("INDEX_SCREEN")).getHtmlBody());
		assertTrue(WebActionFinder.find("PreDeleteSystem") instanceof PreDeleteSystemWebAction);

		// every event reaches its Action, which answers it (event type 0 asks for nothing)
		for (String name : new String[] {"User", "Role", "Object", "ObjectType", "Access", "System"}) {
			// The six event classes are loaded by name, so renaming one breaks this test rather
			// than the compile.
			Event event = (Event) Class.forName("com.obbera.j2ee.control.event.userDetail." + name + "Event").newInstance();
			EventResponse response = new EventProcessor().processEvent(event);
			assertEquals(name, 0, response.getResult());
		}

		// Traced sequence: PreDeleteSystem success goes to SYSTEM_DELETE_SCREEN. ChangeDisplayMode
		// and a failed DeleteSystem both leave it there. A failed PreDeleteSystem goes to
		// SYSTEM_SEARCH_SCREEN, and a failed IAMUserLogon goes to LOGOUT_SCREEN.
		ScreenFlowManager flow = new ScreenFlowManager();
		flow.setNextScreenByAction("PreDeleteSystem", true);
		assertEquals("SYSTEM_DELETE_SCREEN", flow.getCurrentScreen());
		flow.setNextScreenByAction("ChangeDisplayMode", true);
		assertEquals("SYSTEM_DELETE_SCREEN", flow.getCurrentScreen());
		flow.setNextScreenByAction("DeleteSystem", false);
		assertEquals("SYSTEM_DELETE_SCREEN", flow.getCurrentScreen());
		flow.setNextScreenByAction("PreDeleteSystem", false);
		assertEquals("SYSTEM_SEARCH_SCREEN", flow.getCurrentScreen());
		flow.setNextScreenByAction("IAMUserLogon", false);
		assertEquals("LOGOUT_SCREEN", flow.getCurrentScreen());
	}
}
