/*
 * Default Event whose event name is null, so processEvent ignores it.
 */
package com.belrano.j2ee.pattern.control.event;

public class EventHelper implements Event{
	public EventHelper() {
		super();
	}

	public String getEventName(){
		return null;
	}
			
}
