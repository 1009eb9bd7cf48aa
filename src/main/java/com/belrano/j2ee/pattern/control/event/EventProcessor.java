/*
 * Routes an event to an action class and returns that action's response. The event name is looked
 * up in the map returned by LoadXML.getEventClassName to get a class name. That class is then
 * created through its no-argument constructor and its perform method handles the event. A null
 * event name, an unmapped name, or a class that cannot be loaded or cast gives a null response,
 * and load failures are logged.
 */
package com.belrano.j2ee.pattern.control.event;

import com.belrano.j2ee.pattern.control.action.Action;
import com.belrano.service.xml.LoadXML;

import java.io.Serializable;
import java.util.HashMap;

import javax.ejb.SessionContext;

import org.apache.log4j.Logger;

public class EventProcessor implements Serializable{
	
	private Logger log = Logger.getLogger(getClass());
	private SessionContext sc;		
	private HashMap actionMap = new HashMap();
	
	public EventResponse processEvent(Event ev){
		String eventName = ev.getEventName();
		String actionName = null;
		EventResponse evResponse = null;

		log.debug("EventProcessor: processEvent");
		if(eventName!=null){
			
			HashMap eventClassNameHash = LoadXML.getEventClassName();
						
			if(eventClassNameHash != null && eventClassNameHash.get(eventName) != null ){
				actionName = (String)eventClassNameHash.get(eventName);
			}
																	
			log.info("EventProcessor: getActionName returned = "+actionName);		
	
			Action action = null;		
			try{
				// An unmapped name leaves actionName null, so Class.forName throws; the catch logs
				// it and action stays null.
				action = (Action) Class.forName(actionName).newInstance();
			}catch(Exception ex){
				log.error("EventProcessor: error loading "+actionName, ex);							
			}
			
			if(action != null){
				log.debug("EventProcessor: action is not null, Start calling action class");
				evResponse = action.perform(ev);
			}
			
		}
		return evResponse;
	}
}
