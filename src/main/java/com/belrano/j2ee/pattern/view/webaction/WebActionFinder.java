/*
 * Maps an action name to a class name through LoadXML and instantiates that class reflectively as
 * a WebAction, returning null if any step fails.
 */
package com.belrano.j2ee.pattern.view.webaction;

import com.belrano.service.xml.LoadXML;

import java.util.HashMap;

import org.apache.log4j.Logger;

public class WebActionFinder
{
  static HashMap actionMap;

  public static WebAction find(String actionName)
  {
    String className = null;
    HashMap map = LoadXML.getActionClassName();
    if ((map != null) && (map.get(actionName) != null)) {
      className = (String)map.get(actionName);
    }

    Logger.getLogger(WebActionFinder.class).info(
      "WebActionFinder: class name is = " + className);

    WebAction webAction = null;

    if (actionMap == null) {
      actionMap = new HashMap();
    }

    try
    {
      // The class needs a public no-argument constructor. An unknown name leaves className null,
      // so Class.forName throws, and the catch turns that into a null result.
      webAction = (WebAction) Class.forName(className).newInstance();
    }
    catch (Exception ex)
    {
      webAction = null;
    }
    return webAction;
  }
}
