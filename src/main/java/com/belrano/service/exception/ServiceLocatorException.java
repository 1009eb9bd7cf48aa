/*
 * Checked exception thrown by A2MEJBServiceLocator's first getHome when a lookup fails.
 */
package com.belrano.service.exception;

public class ServiceLocatorException extends Exception 
{
    public ServiceLocatorException() 
    {
      super();
    }

    public ServiceLocatorException(String s) 
    {
      super(s);
    }
}
