/*
 * Declares the contract for a pluggable web action: it receives the request, may turn it into an
 * Event, handles the EventResponse, and names the next activity type and parameter.
 */
package com.belrano.j2ee.pattern.view.webaction;

import com.belrano.j2ee.pattern.control.event.Event;
import com.belrano.j2ee.pattern.control.event.EventResponse;

import javax.servlet.http.HttpServletRequest;

public abstract interface WebAction
{
  public abstract int getNextActivityType();

  public abstract String getNextActionParameter();

  public abstract void setRequest(HttpServletRequest request);

  public abstract Event toEvent();

  public abstract boolean requiredModelRequest();

  public abstract boolean processEventResponse(EventResponse response);

  public abstract boolean preModelRequest();
}
