package com.belrano.j2ee.pattern.control.event;

import java.io.Serializable;

/**
 * An event sent from a web action to the EventProcessor, which maps its name to an Action.
 */
public interface Event extends Serializable{
	public String getEventName();
}
