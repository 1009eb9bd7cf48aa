/*
 * Singleton that looks up EJB home objects through JNDI in two ways. The first getHome uses the
 * default InitialContext and derives the local ejb/ reference name from the simple name of a fully
 * qualified class. It then narrows to that class and wraps failures in ServiceLocatorException.
 * The second builds a context with the WebSphere initial context factory and the provider URL and
 * lookup prefix from IamConstants. It narrows to the given class and wraps failures in plain
 * Exception. Both close their context in finally.
 */
package com.belrano.service;

import com.obbera.service.IamConstants;
import com.belrano.service.exception.ServiceLocatorException;

import javax.ejb.EJBHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * A2MEJBServiceLocator This class is a simple service locator. It looks up EJB homes by name.
 */

public class A2MEJBServiceLocator 
{
	private static final String WS_INITIAL_CONTEXT = "com.ibm.websphere.naming.WsnInitialContextFactory";
	private static final String EJB_ENV = "java:comp/env/ejb/";
	private static final String JAVA_ENV = "java:comp/env/";

	private static final transient Logger logger = Logger.getLogger(A2MEJBServiceLocator.class);

	/**
	 * Created eagerly when the class loads, so getInstance always returns this one instance
	 * without any locking.
	 */
	private static A2MEJBServiceLocator me = new A2MEJBServiceLocator();

	private A2MEJBServiceLocator() 
	{


	}

	public static A2MEJBServiceLocator getInstance() 
	{
		return me;

	}
	
	public EJBHome getHome(String ejbName) throws ServiceLocatorException
	{
		EJBHome home = null;
		InitialContext ic = null;
		try
		{
			ic = new InitialContext();
			// For example, "com.x.AccountHome" gives the lookup name
			// "java:comp/env/ejb/AccountHome"; a name with no dot has lastIndexOf -1, so the whole
			// string is used.
			Object objref = ic.lookup(EJB_ENV
					+ ejbName.substring(ejbName.lastIndexOf(".") + 1));
			// Class.forName loads the home interface named by ejbName. narrow converts the remote
			// reference to that type and throws ClassCastException if it does not match, which the
			// general catch wraps.
			home = (EJBHome) javax.rmi.PortableRemoteObject.narrow(objref, Class.forName(ejbName));
		} catch (NamingException ne)
		{
			ne.printStackTrace();
			throw new ServiceLocatorException("Exception in getHome : "
					+ ne.getMessage());
		} catch (Exception e)
		{
			e.printStackTrace();
			throw new ServiceLocatorException("Exception in getHome : "
					+ e.getMessage());
		} finally
		{
			// Errors while closing are only printed, so a successful lookup still returns its
			// home.
			try
			{
				if (ic != null)
				{
					ic.close();
				}
			} catch (NamingException ne)
			{
				ne.printStackTrace();
			}
		}
		return home;
	}

	public Object getHome(String ejbName,java.lang.Class javaClass) throws Exception
    {
        java.lang.Object home = null;
        Context ctx = null;
        try
        {
            // These environment entries replace the default factory and provider for this one
            // context only.
            java.util.Hashtable env = new java.util.Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, WS_INITIAL_CONTEXT);
            env.put(Context.PROVIDER_URL, IamConstants.PROVIDER_URL);

            ctx = new javax.naming.InitialContext(env);
            logger.info("initial context success");
            Object objref = ctx.lookup(IamConstants.LOOK_UP_PATH
                    + ejbName);
            logger.info("lookup success");
            home = javax.rmi.PortableRemoteObject.narrow(objref, javaClass);
        } catch (NamingException ne)
        {
            logger.error(ne.getMessage());
            throw new Exception("Exception in getHome : " + ne.getMessage());
        } catch (Exception e)
        {
            logger.error(e.getMessage());
            throw new Exception("Exception in getHome : " + e.getMessage());
        } finally
        {
            try
            {
                // the context is null when it could not be created
                if (ctx != null)
                {
                    ctx.close();
                }
            } catch (Exception e)
            {
                logger.error(e.getMessage());

                // Throwing from finally replaces any pending return value or earlier exception
                // with this close failure.
                throw new Exception(e.getMessage());
            }
        }
        return home;

    }
}
