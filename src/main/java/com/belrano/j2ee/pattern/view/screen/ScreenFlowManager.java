/*
 * Tracks the current screen for one flow, starting at INDEX_SCREEN. It moves either directly to a
 * given screen, or to the success or failure target configured for an action in LoadXML's forward
 * maps.
 */
package com.belrano.j2ee.pattern.view.screen;

import com.belrano.service.xml.LoadXML;

import org.apache.log4j.Logger;

public class ScreenFlowManager {

	public static final String INDEX_SCREEN = "INDEX_SCREEN";
	private Logger log = Logger.getLogger(getClass());

	private String currentScreen;

	public ScreenFlowManager(){
		currentScreen = INDEX_SCREEN;
	}

	public String getCurrentScreen() {
		return currentScreen;
	}

	public void setCurrentScreen(String _currentScreen) {
		currentScreen = _currentScreen;
		log.debug("Set current screen by Action : " + getCurrentScreen());
	}

	public void setNextScreenByAction(String action, boolean result){
		// When the action has no entry in the chosen map, the lookup gives null and the screen
		// stays unchanged; for example, result false with no fail entry keeps the current screen.
		String screenSuccess = (String)LoadXML.getActionForwardSuccess().get(action);
		String screenFail = (String)LoadXML.getActionForwardFail().get(action);
		if(result){
			if(screenSuccess != null)
			setCurrentScreen(screenSuccess);
		} else{
			if(screenFail != null)
			setCurrentScreen(screenFail);
		}
	}

	public void setNextScreenByPage(String screenSuccess){
			setCurrentScreen(screenSuccess);
	}
}
