package com.belrano.j2ee.pattern.control.action;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;

/**
 * Business step run by the EventProcessor for the event mapped to it.
 */
public interface Action{
	public EventResponse perform(Event ev);
}
